/*
 * Keeps its own copy of the pages given to updateItems. Each page is shown in a plain, selectable
 * TextView built in code, with no layout file.
 */
package model

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** List of the text of each converted page, headed by its page number. */
class PageTextAdapter(private val context: Context) : RecyclerView.Adapter<PageTextAdapter.PageHolder>() {

    /**
     * A separate list, so later changes to the caller's list only show after updateItems runs
     * again.
     */
    private val items = ArrayList<PageText>()

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Replaces the shown pages. */
    fun updateItems(pages: List<PageText>) {
        items.clear()
        items.addAll(pages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // 12dp in pixels for this screen's density, for example 36 px at density 3.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        return PageHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextIsSelectable(true)
        })
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = items[position]
        // Page 2 with the text "Hi" shows "2" on one line and "Hi" below it.
        holder.text.text = "${page.page}\n${page.text}"
    }

    override fun getItemCount(): Int = items.size
}
