/*
 * Keeps the current page list and binds each page to a PageHolder. Taps and long presses go to the
 * presenter with the tapped position and the whole list.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.interfaces.DocumentContract
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import x3.PageHolder

/** The pages of a document folder in a grid; taps and long presses go to the presenter. */
class DocumentAdapter(
    context: Context,
    private val presenter: DocumentContract.IDocumentPresenter
) : RecyclerView.Adapter<PageHolder>() {

    /** The pages shown, as last loaded. */
    var lstDocument: ArrayList<DocumentModel> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(list: List<DocumentModel>) {
        // Copied, so later changes to the caller's list reach the adapter only through another
        // loadData.
        lstDocument = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lstDocument.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder.create(parent)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(lstDocument[position], position, false)
        holder.itemView.setOnClickListener {
            // Read at tap time; NO_POSITION, for a row being removed, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) presenter.onItemClick(pos, lstDocument)
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) presenter.onItemLongClick(pos, lstDocument)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
