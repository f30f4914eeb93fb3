package com.zenbenix.simplescan.scanpdf.interfaces;

import com.zenbenix.simplescan.scanpdf.model.DocumentModel;

import java.io.File;
import java.util.List;

/** The list of document folders (homes, PDF viewer) and its presenter. */
public interface DocsContract {

    interface IDocsView {
        /** styleFile: 0 for a group of documents, 1 for a document of images. */
        void onItemClick(File file, int styleFile);

        void onItemLongClick(File folder);

        /** selected: 0 share, 1 rename, 2 delete, 3 save. */
        void onItemSelectMenu(int selected, File file, int styleFile);
    }

    interface IDocsPresenter {
        /** The document folders directly inside [path], newest first. */
        List<DocumentModel> getListDocs(String path);

        /** [time] (ms) as a date and time to show. */
        String bindLastModify(long time);

        /** The first page image of the document [folder], or "" when it holds none (a group). */
        String getImagePath(File folder);

        /** How many page images the document [folder] holds. */
        int getNumberOfImage(File folder);

        void onItemClick(File file, int styleFile);

        void onItemLongClick(File folder);

        void onItemSelectMenu(int selected, File file, int styleFile);
    }
}
