package com.zenbenix.simplescan.scanpdf.model

import android.content.Context
import com.zenbenix.simplescan.scanpdf.interfaces.DocumentContract
import document.DocumentListPresenter
import document.DocumentListView
import o4.DocumentDetailPresenter
import o4.DocumentDetailView
import o4.DocumentView
import java.io.File

/**
 * Reads the pages of a document folder for the page screens of every generation, and hands taps
 * on a page to the screen that shows them.
 */
class DocumentPresenter private constructor(
    private val context: Context,
    private val onClick: (Int, List<DocumentModel>) -> Unit,
    private val onLongClick: (Int, List<DocumentModel>) -> Unit,
    private val onAdd: () -> Unit
) : DocumentContract.IDocumentPresenter, DocumentDetailPresenter, DocumentListPresenter {

    constructor(context: Context, view: DocumentContract.DocumentView) :
        this(context, { i, list -> view.onItemClick(i, list) }, { i, list -> view.onItemLongClick(i, list) }, { view.onAddItem() })

    constructor(context: Context, view: DocumentView) :
        this(context, { i, list -> view.onItemClick(i, list) }, { i, list -> view.onItemLongClick(i, list) }, { view.onAddItem() })

    constructor(context: Context, view: DocumentDetailView) :
        this(context, { i, list -> view.onItemClick(i, list) }, { i, list -> view.onItemLongClick(i, list) }, { view.onAddItem() })

    constructor(context: Context, view: DocumentListView) :
        this(context, { i, list -> view.onItemClick(i, list.toMutableList()) }, { i, list -> view.onItemLongClick(i, list.toMutableList()) }, { view.onAddItem() })

    /**
     * The page images of [folder] in page order (pages are named by number, as "1700000000000.png");
     * their total size goes to the detail screen.
     */
    override fun getListDocument(folder: String?): List<DocumentModel> =
        DocumentModel(folder).getLstPathImage(folder).sortedWith(
            compareBy({ File(it.path!!).nameWithoutExtension.toLongOrNull() ?: Long.MAX_VALUE }, { it.path })
        )

    override fun onAddItem() = onAdd()

    override fun onItemClick(position: Int, list: List<DocumentModel>) = onClick(position, list)

    override fun onItemLongClick(position: Int, list: List<DocumentModel>) = onLongClick(position, list)
}
