package x3

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import o4.DocumentPresenterApi

/**
 * The pages of a document folder in a grid. A tap or long press on a page goes to the presenter
 * with the shown pages; when [selectable], a tap also chooses or unchooses the page.
 */
class DocumentAdapter(
    private val presenter: DocumentPresenterApi,
    private val selectable: Boolean
) : RecyclerView.Adapter<PageHolder>() {

    constructor(context: Context, presenter: DocumentPresenterApi) : this(presenter, false)

    private val documents: MutableList<DocumentModel> = ArrayList()
    private val selected = LinkedHashSet<Int>()
    private var fromIdCard = false

    fun getDocuments(): MutableList<DocumentModel> = documents

    /** Pages of an ID card are shown whole. */
    fun setFromIdCard(fromIdCard: Boolean) {
        this.fromIdCard = fromIdCard
        documents.forEach { it.isIdCard = fromIdCard }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDocuments(list: List<DocumentModel>) {
        documents.clear()
        documents.addAll(list)
        documents.forEach { it.isIdCard = fromIdCard }
        selected.clear()
        notifyDataSetChanged()
    }

    fun setData(list: List<DocumentModel>) = setDocuments(list)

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
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selectable) {
                if (!selected.remove(pos)) selected.add(pos)
                notifyItemChanged(pos)
            }
            presenter.onItemClick(pos, ArrayList(documents))
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) presenter.onItemLongClick(pos, ArrayList(documents))
            true
        }
    }
}
