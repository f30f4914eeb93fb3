package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.model.FileConnect

/**
 * The files and folders of a Google Drive folder, one row each (its name, and a file's size); the
 * row being downloaded is marked. A tap goes to the [callback] with the row's file and position.
 */
class FileListAdapter(private val context: Context, private val callback: Callback) :
    RecyclerView.Adapter<FileListAdapter.RowHolder>() {

    interface Callback {
        fun onFileClick(file: FileConnect?, position: Int)
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val files = ArrayList<FileConnect>()
    private var selectedId: String? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<FileConnect>) {
        val copy = ArrayList(list)
        files.clear()
        files.addAll(copy)
        notifyDataSetChanged()
    }

    /** Marks the row of the file [id] ("" or null for none). */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: String?) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val text = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.BLACK)
        }
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val file = files[position]
        holder.text.text = if (file.isFolder || file.size.isEmpty()) file.name else file.name + "\n" + file.size
        holder.text.setBackgroundColor(if (!selectedId.isNullOrEmpty() && file.id == selectedId) 0x2200A0FF else Color.TRANSPARENT)
        holder.text.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) callback.onFileClick(files[pos], pos)
        }
    }
}
