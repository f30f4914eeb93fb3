package x3

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import o4.DocumentPresenterApi

/**
 * The pages of a document in the share sheet. When [selectable] (sharing images), a tap chooses or
 * unchooses a page and the presenter hears the chosen pages, in page order; otherwise (the PDF
 * preview) the pages are only shown.
 */
class SharePageAdapter(
    context: Context,
    private val presenter: DocumentPresenterApi,
    private val selectable: Boolean
) : RecyclerView.Adapter<PageHolder>() {

    private val documents: MutableList<DocumentModel> = ArrayList()
    private val selected = sortedSetOf<Int>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DocumentModel>) {
        documents.clear()
        documents.addAll(list)
        selected.retainAll { it < documents.size }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder = PageHolder.create(parent)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(documents[position], position, position in selected)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (!selectable || pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!selected.remove(pos)) selected.add(pos)
            notifyItemChanged(pos)
            presenter.onItemClick(pos, selected.map { documents[it] })
        }
    }
}
