package adapters

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * List of language names, one row each, the chosen row marked with a check. A tap marks the row
 * and reports its position to [onRowTapped].
 */
open class LanguageListAdapter : RecyclerView.Adapter<LanguageListAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Number of rows. */
    protected open fun rowCount(): Int = 0

    /** Name shown on row [position]. */
    protected open fun rowTitle(position: Int): String = ""

    /** Whether row [position] is the chosen language. */
    protected open fun isRowChosen(position: Int): Boolean = false

    /** Called when row [position] is tapped. */
    protected open fun onRowTapped(position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val chosen = isRowChosen(position)
        holder.text.text = if (chosen) "\u2713 " + rowTitle(position) else rowTitle(position)
        holder.text.setBackgroundColor(if (chosen) CHOSEN_BACKGROUND else Color.TRANSPARENT)
        holder.text.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onRowTapped(index)
        }
    }

    override fun getItemCount(): Int = rowCount()

    private companion object {
        val CHOSEN_BACKGROUND = Color.parseColor("#1A2962FF")
    }
}
