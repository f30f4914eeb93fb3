package com.zenbenix.simplescan.scanpdf.model

import com.zenbenix.simplescan.scanpdf.interfaces.DocsContract
import listener.FileActionListener
import presenter.ViewFilePresenter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads the document folders for the lists of documents and hands row taps to the list's screen. */
class DocsPresenter(private val view: DocsContract.IDocsView?) : DocsContract.IDocsPresenter, ViewFilePresenter {

    /** The PDF viewer only reads the document list; its row listener hears nothing from here. */
    constructor(listener: FileActionListener) : this(null as DocsContract.IDocsView?)

    override fun getListDocs(path: String?): List<DocumentModel> =
        DocumentModel(path).getLstDocs(path).sortedByDescending { File(it.path!!).lastModified() }

    override fun bindLastModify(time: Long): String =
        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(time))

    override fun getImagePath(folder: File): String = images(folder).firstOrNull()?.absolutePath ?: ""

    override fun getNumberOfImage(folder: File): Int = images(folder).size

    private fun images(folder: File): List<File> =
        folder.listFiles { f -> f.isFile && f.extension.lowercase() in IMAGE_EXTENSIONS }?.sortedBy { it.name } ?: emptyList()

    override fun onItemClick(file: File, styleFile: Int) {
        view?.onItemClick(file, styleFile)
    }

    override fun onItemLongClick(folder: File) {
        view?.onItemLongClick(folder)
    }

    override fun onItemSelectMenu(selected: Int, file: File, styleFile: Int) {
        view?.onItemSelectMenu(selected, file, styleFile)
    }

    private companion object {
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg")
    }
}
