package x3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import java.io.File

/** One page of a document in a grid: its image, its number and, when chosen, a check mark. */
class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val ivPage: ImageView = view.findViewById<ImageView>(R.id.ivPage)!!
    private val tvPageNumber: TextView = view.findViewById<TextView>(R.id.tvPageNumber)!!
    private val ivCheck: ImageView = view.findViewById<ImageView>(R.id.ivCheck)!!

    fun bind(document: DocumentModel, position: Int, checked: Boolean) {
        // An ID card page is shown whole; other pages fill their cell.
        ivPage.scaleType = if (document.isIdCard) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        document.path?.let {
            // The page file may have been rewritten under the same name, so no cache is used.
            Glide.with(ivPage).load(File(it)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivPage)
        } ?: run {
            Glide.with(ivPage).clear(ivPage)
            ivPage.setImageDrawable(null)
        }
        tvPageNumber.text = (position + 1).toString()
        ivCheck.visibility = if (checked) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): PageHolder =
            PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.legacy_c_item_page, parent, false))
    }
}
