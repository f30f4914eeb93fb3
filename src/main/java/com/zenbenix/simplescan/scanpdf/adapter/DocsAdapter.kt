/*
 * Shows a list of scanned documents in a RecyclerView, each row built from a DocumentModel whose
 * path points at a single file or at a group. Rows are bound through the presenter, which supplies
 * dates, thumbnail paths, page counts and child lists, and which receives item clicks and menu
 * actions. loadData fills the backing list and then puts it in newest-first order. setTypeSortBy
 * can reorder the list in place by file time or by locale-aware name, and every change ends with a
 * full notifyDataSetChanged. Search text set through setSearchData takes effect only on the next
 * bind, where the matching part of the name is coloured.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.interfaces.DocsContract
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.CustomImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.newsoft.winwin.extension.hide
import com.newsoft.winwin.extension.show

import java.io.File
import java.text.Collator
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.Collections
import java.util.Locale

class DocsAdapter(private val context: Context, private val presenter: DocsContract.IDocsPresenter) :
    RecyclerView.Adapter<DocsAdapter.ViewHolder>() {


    private var MENU_ITEM_VIEW_TYPE = 0
    private val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    var nativeAdmod: UnifiedNativeAd? = null
    /**
     * Toggled by changeFormat and read by callers through useV2. Binding fills both row layouts
     * whatever its value.
     */
    private var mUseV2 = false
    val useV2: Boolean
        get() = mUseV2
    val data: MutableList<DocumentModel> = ArrayList()

    companion object {
        const val SORT_BY_CREATE_TIME_NTO = 1
        const val SORT_BY_CREATE_TIME_OTN = 2
        const val SORT_BY_DOC_NAME_ATZ = 3
        const val SORT_BY_DOC_NAME_ZTA = 4
    }

    /**
     * Starts from the stored preference, but loadData overwrites it with newest-first and
     * setTypeSortBy overwrites it with whatever it is given.
     */
    private var mTypeSortBy = SpManager().typeSortBy
    private val highlightColor = Color.parseColor("#FFF44336")
    /**
     * Empty means no highlight. A new value shows only when rows are rebound, since the setter
     * does not notify.
     */
    private var searchData: String = ""
    fun setSearchData(searchData: String) {
        this.searchData = searchData
    }

    /**
     * Sorts data in place and refreshes all rows. An unknown value only records the type and
     * refreshes without reordering.
     */
    fun setTypeSortBy(typeSortBy: Int) {
        mTypeSortBy = typeSortBy
        when (typeSortBy) {
            SORT_BY_CREATE_TIME_NTO -> {
                // File.lastModified gives 0 for a missing file, so such files sort as oldest. A
                // null path gives a null key, which sortByDescending places last.
                if (data.size > 1) {
                    data.sortByDescending {
                        it.path?.let { path ->
                            File(path).lastModified()
                        }
                    }
                }
            }

            SORT_BY_CREATE_TIME_OTN -> {
                if (data.size > 1) {
                    // Here null keys sort first, ahead of even the oldest file.
                    data.sortBy {
                        it.path?.let { path ->
                            File(path).lastModified()
                        }
                    }
                }
            }

            SORT_BY_DOC_NAME_ATZ -> {
                // Sorting is done on names only, and each name is then matched back to its models.
                // For files b.pdf and a.pdf, lst becomes [a.pdf, b.pdf] and data2 is filled in
                // that order. A model with a null path gives no name, so it is not carried into
                // data2 and drops out of data.
                val lst = ArrayList<String>()
                val data2 = ArrayList<DocumentModel>()
                data.forEach { docModel ->
                    docModel.path?.let { it ->
                        val name = File(it).name
                        lst.add(name)
                    }
                }
                // Collator uses the default locale, so the order follows language rules rather
                // than raw character codes.
                Collections.sort(lst, Collator.getInstance())
                lst.forEach {
                    data.forEach { docModel ->
                        val fileName = docModel.path?.let { it1 -> File(it1) }
                        val name = fileName?.name ?: return@forEach
                        // When several models share a name, the first pass over that name adds all
                        // of them in their current order. The contains check stops the repeated
                        // name from adding them again.
                        if (TextUtils.equals(name, it) && !data2.contains(docModel)) {
                            data2.add(docModel)
                        }
                    }
                }
                data.clear()
                data.addAll(data2)
            }
            SORT_BY_DOC_NAME_ZTA -> {
                val lst = ArrayList<String>()
                val data2 = ArrayList<DocumentModel>()
                data.forEach { docModel ->
                    docModel.path?.let { it ->
                        val name = File(it).name
                        lst.add(name)
                    }
                }
                Collections.sort(lst, Collator.getInstance())
                lst.forEach {
                    data.forEach { docModel ->
                        val fileName = docModel.path?.let { it1 -> File(it1) }
                        val name = fileName?.name ?: return@forEach
                        if (TextUtils.equals(name, it) && !data2.contains(docModel)) {
                            data2.add(docModel)
                        }
                    }
                }
                // Descending order is the ascending result reversed, so models with equal names
                // also come out in the reverse of their ascending order.
                data2.reverse()
                data.clear()
                data.addAll(data2)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Colours the first case-insensitive match of highlightText inside text. For text "Scan (3)"
     * and search "sc", the span covers 0 to 2. Both strings are lowercased with the default
     * locale, but the span length comes from the original search string.
     */
    private fun highLightText(textView: TextView?, text: String, highlightText: String) {
        textView ?: return
        // An empty text returns without touching the view, so the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(text)) return
        if (TextUtils.isEmpty(highlightText)) {
            textView.text = text
        } else {
            val spannable = SpannableString(text)
            val locale = Locale.getDefault()
            val tempText: String = text.lowercase(locale)
            val locale1 = Locale.getDefault()
            val subText = highlightText.lowercase(locale1)
            val index = tempText.indexOf(subText)
            if (index == -1) {
                textView.text = text
            } else {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    index,
                    index + highlightText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
            }
        }
    }

    /**
     * Flips the row style and rebinds all rows; callers read the result through useV2.
     */
    fun changeFormat() {
        mUseV2 = !mUseV2
        notifyDataSetChanged()
    }

    /**
     * Return the count of rows that should be displayed
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only stores the ad; nothing here rebinds rows.
     */
    fun loadAds(ad: UnifiedNativeAd) {
        nativeAdmod = ad
    }

    /**
     * Replaces the whole list and always resets the order to newest-first, whatever sort type was
     * chosen earlier.
     */
    fun loadData(lstDocs: List<DocumentModel>) {
        data.clear()
        data.addAll(lstDocs)
        setTypeSortBy(SORT_BY_CREATE_TIME_NTO)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A model with a null path skips all binding, so a recycled holder keeps the previous
        // row's content and listeners.
        val documentModel: DocumentModel = data[position]
        val path = documentModel.path
        path?.let {
            Log.e("documentModel path", it)
            val file = File(it)
            holder.tvName.text = file.name
            holder.tvDate.text = presenter.bindLastModify(file.lastModified())
            holder.tvDateV2.text = presenter.bindLastModify(file.lastModified())
            val imagePath = presenter.getImagePath(file)
            // 0 for a group file, 1 for an image file
            var styleFile = 0
            var numberOfPdf = 0
            // An empty image path marks a group. Its thumbnail and count come from the first
            // document the presenter lists under the group's path. When the group is empty, the
            // thumbnail is cleared and the count stays 0.
            if (imagePath.isEmpty()) {
                //case group file
                val lstDocs = presenter.getListDocs(file.absolutePath)
                if (lstDocs.size > 0) {
                    val outFile: File = File(lstDocs[0].path!!)
                    val imgPdfPath = presenter.getImagePath(outFile)
                    numberOfPdf = presenter.getNumberOfImage(outFile)
                    holder.imgThumbV2.setImageURI(
                        Uri.fromFile(File(imgPdfPath)).toString()
                    )
                } else {
                    holder.imgThumbV2.setImageURI(null as Uri?)
                }
                holder.viewImageFile.hide()
                holder.viewPdfFile.show()

            } else {
                styleFile = 1
                //case image file
                holder.viewImageFile.show()
                holder.viewPdfFile.hide()
                // Both Glide caches are bypassed, so each bind decodes the file afresh and a file
                // rewritten at the same path shows its new content.
                Glide.with(context).load(File(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(holder.imgThumb)
                holder.imgThumbV2.setImageURI(Uri.fromFile(File(imagePath)).toString())
                numberOfPdf = presenter.getNumberOfImage(file)
            }
            // For a file named Doc with 3 images, the V2 name reads "Doc (3)". highLightText then
            // sets it again, coloured when searchData matches.
            val text = file.name + " (" + numberOfPdf + ")"
            holder.tvNameV2.text = text
            highLightText(holder.tvNameV2, text, searchData)
            // The page count always comes from the row's own file. The V2 count differs: for a
            // group it comes from the group's first document.
            holder.tvPage.text = presenter.getNumberOfImage(file).toString()
            // styleFile tells the presenter which case the row is. Menu actions pass 0 for share,
            // 1 for rename, 2 for delete and 3 for save.
            holder.llV2.setOnClickListener { presenter.onItemClick(file, styleFile) }
            holder.btnShare.setOnClickListener {
                presenter.onItemSelectMenu(
                    0,
                    file,
                    styleFile
                )
            }
            holder.btnRename.setOnClickListener {
                presenter.onItemSelectMenu(
                    1,
                    file,
                    styleFile
                )
            }
            holder.btnDelete.setOnClickListener {
                presenter.onItemSelectMenu(
                    2,
                    file,
                    styleFile
                )
            }
            holder.btnSave.setOnClickListener {
                presenter.onItemSelectMenu(
                    3,
                    file,
                    styleFile
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // SimpleDraweeView needs Fresco initialised before the layout holding it is inflated.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false)

        return ViewHolder(view)
    }


    /**
     * pos must lie within data or removeAt throws. Calling restoreItem with the same pos and model
     * puts the item back where it was.
     */
    fun removeItem(pos: Int) {
        data.removeAt(pos)
        notifyDataSetChanged()
    }

    fun restoreItem(pos: Int, file: DocumentModel) {
        data.add(pos, file)
        notifyDataSetChanged()
    }

    /**
     * Every id must exist in item_folder, since each lookup is forced non-null and a missing view
     * throws while the holder is built.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgThumb: CustomImageView = view.findViewById(R.id.imgThumb)!!
        var tvPage: TextView = view.findViewById(R.id.tvPage)!!
        var tvDate: TextView = view.findViewById(R.id.tvDate)!!
        var tvName: TextView = view.findViewById(R.id.tvName)!!
        var imgThumbV2: SimpleDraweeView = view.findViewById(R.id.imgThumbV2)!!
        var tvPageV2: TextView = view.findViewById(R.id.tvPageV2)!!
        var tvDateV2: TextView = view.findViewById(R.id.tvDateV2)!!
        var tvNameV2: TextView = view.findViewById(R.id.tvNameV2)!!
        var viewPdfFile: TextView = view.findViewById(R.id.viewPdfFile)!!
        var viewImageFile: TextView = view.findViewById(R.id.viewImageFile)!!

        var btnShare: LinearLayout = view.findViewById(R.id.btnShare)!!
        var btnRename: LinearLayout = view.findViewById(R.id.btnRename)!!
        var btnDelete: LinearLayout = view.findViewById(R.id.btnDelete)!!
        var btnSave: LinearLayout = view.findViewById(R.id.btnSave)!!

        var llV2: FrameLayout = view.findViewById(R.id.llV2)!!
        var llFull: LinearLayout = view.findViewById(R.id.llFull)!!
        var ripple: MaterialRippleLayout = view.findViewById(R.id.ripple)!!
        var rippleV2: LinearLayout = view.findViewById(R.id.rippleV2)!!
        var swipeLayout: ViewGroup = view.findViewById(R.id.swipeLayout)!!
        var viewForeground: RelativeLayout = view.findViewById(R.id.view_foreground)!!
    }

}
