package com.zenbenix.simplescan.scanpdf.interfaces;

import com.zenbenix.simplescan.scanpdf.model.DocumentModel;

import java.util.List;

/** The page grid of one document folder (activity/DocumentActivity) and its presenter. */
public interface DocumentContract {

    interface DocumentView {
        void setFolderName(String folderName);

        String getDefaultName();

        void setNameFile(String nameFile);

        void onAddItem();

        void onItemClick(int position, List<DocumentModel> list);

        void onItemLongClick(int position, List<DocumentModel> list);
    }

    interface IDocumentPresenter {
        /** The pages (image files) of [folder], oldest first. */
        List<DocumentModel> getListDocument(String folder);

        void onAddItem();

        void onItemClick(int position, List<DocumentModel> list);

        void onItemLongClick(int position, List<DocumentModel> list);
    }
}
