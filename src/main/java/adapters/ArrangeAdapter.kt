/*
 * Shows the pages of the open process screen as a grid the user can reorder. Each item pairs a
 * page's index in ImageProcessNewActivity.fragments with its bitmap, and the list is taken once
 * when the adapter is built. moveItem reorders that list and tells the RecyclerView, so each shown
 * number is still the page's original position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessFragment
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity

/**
 * The pages of the open process screen as a grid of pictures with their original page numbers,
 * in the order the user drags them to.
 */
class ArrangeAdapter(private val context: Context) : RecyclerView.Adapter<ArrangeAdapter.PageHolder>() {

    /**
     * A fragment that is not an ImageProcessFragment still gets an item, with a null bitmap.
     */
    private val pages = ImageProcessNewActivity.fragments.mapIndexed { index, fragment ->
        index to (fragment as? ImageProcessFragment)?.bitmap
    }.toMutableList()

    /** Moves the page at [from] to [to]. */
    fun moveItem(from: Int, to: Int) {
        if (from !in pages.indices || to !in pages.indices) return
        // Removing first and then inserting at to shifts the others: moving 0 to 2 in [A,B,C]
        // gives [B,C,A].
        pages.add(to, pages.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(context).inflate(R.layout.item_arrange, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val (number, bitmap) = pages[position]
        holder.image.setImageBitmap(bitmap)
        // Indexes start at zero, so the first page shows 1.
        holder.number.text = (number + 1).toString()
    }

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_arrange)!!
        val number: TextView = itemView.findViewById(R.id.txt_arrange)!!
    }
}
