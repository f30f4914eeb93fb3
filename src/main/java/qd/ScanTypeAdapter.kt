/*
 * Draws each mode as a TextView built in code with 12 dp padding, and keeps one selected index,
 * starting at 0, that only setSelectedPosition changes; binding reads it to choose bold or normal
 * type, and taps report the row's position to the listener.
 */
package qd

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import td.ScanItem

/** Horizontal list of scan modes; the selected one is bold, premium ones are marked for free users. */
class ScanTypeAdapter(
    private val context: Context,
    private val items: List<ScanItem>,
    private val listener: ScanTypeClickListener,
    private val purchased: Boolean
) : RecyclerView.Adapter<ScanTypeAdapter.ItemHolder>() {

    /** Hears which mode, by position, the user tapped. */
    interface ScanTypeClickListener {
        fun onScanTypeSelected(idx: Int)
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        // Refreshes the old and new rows so the bold type moves between them: selecting 3 while 0
        // is selected rebinds rows 0 and 3, and selecting the same row rebinds it twice.
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        return ItemHolder(TextView(context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        // purchased is fixed at construction, so rebinding alone never adds or drops the star.
        holder.text.text = if (item.isPro && !purchased) item.title + " \u2605" else item.title
        holder.text.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener { listener.onScanTypeSelected(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
