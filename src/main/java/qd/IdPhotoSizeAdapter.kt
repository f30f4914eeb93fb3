/*
 * Builds each row in code as a TextView showing the size's label with its icon drawn above it, and
 * passes taps to the listener by position.
 */
package qd

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import td.IdPhotoSize

/** List of ID photo sizes, each with its icon; a tap reports the size's position. */
open class IdPhotoSizeAdapter(
    private val sizes: List<IdPhotoSize>,
    private val listener: IdPhotoSizeClickListener
) : RecyclerView.Adapter<IdPhotoSizeAdapter.SizeHolder>() {

    /** Hears which size, by position, the user picked. */
    interface IdPhotoSizeClickListener {
        fun onIdPhotoSizeChanged(idx: Int)
    }

    class SizeHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeHolder {
        /**
         * Converts 8 dp to pixels; at a density of 2.0 this is 16 px, used for the padding and the
         * gap between icon and text.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        return SizeHolder(TextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        })
    }

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        val size = sizes[position]
        holder.text.text = size.size
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, size.icon, 0, 0)
        // Reads the position at tap time, so a row moved since binding reports its current place.
        holder.text.setOnClickListener { listener.onIdPhotoSizeChanged(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = sizes.size
}
