/*
 * Binds a list of file paths and native ad objects to rows, where each existing PDF shows its
 * name, with the search term highlighted, and its modified date. Tapping a row starts
 * ViewPDFFilesActivity for a result, with request code 1997, and first shows the application's
 * interstitial if one is loaded. The share, rename and delete buttons do no work themselves: they
 * pass an action code and the File to FileAdapterListioner. The adapter keeps the caller's list by
 * reference and edits it in place, notifying the RecyclerView for each change, while setSearchData
 * only affects rows bound afterwards.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.ViewPDFFilesActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FilesAdapter(private val mContext: Activity, private var mFeedItems: ArrayList<Any>, val fileAdapterListioner: FileAdapterListioner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var MENU_ITEM_VIEW_TYPE = 0
    private var mRecyclerViewItems: ArrayList<Any>? = null

    private var searchData = ""

    /**
     * pos is an action code, not a list position: onBindViewHolder sends 0 for share, 1 for rename
     * and 2 for delete.
     */
    interface FileAdapterListioner {
        fun onItemSelectMenu(pos: Int, file: File)
    }

    /**
     * Parsed once in init so each bind reuses the same opaque red int.
     */
    private val highlightColor: Int

    init {
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        highlightColor = Color.parseColor("#FFF44336")
    }

    /**
     * lastModified returns 0 for a missing file, so such a file formats as the epoch rather than
     * failing.
     */
    private fun getDate(file: File): String {
        val date = file.lastModified()
        val simpleDateFormat: SimpleDateFormat
        simpleDateFormat = SimpleDateFormat("dd-MM-yy HH:mm a", Locale.getDefault())
        return simpleDateFormat.format(Date(date))

    }

    /**
     * Matching is case-insensitive because both strings are lowercased in the default locale, and
     * only the first match is coloured; e.g. "Scan_Report.pdf" with "report" finds index 5 and
     * colours 5 to 11, "Report". A null view or empty text leaves the view untouched.
     */
    private fun highLightText(mTextView: TextView?, mText: String, highlightText: String) {
        if (mTextView == null || TextUtils.isEmpty(mText))
            return

        if (TextUtils.isEmpty(highlightText)) {
            mTextView.text = mText
            return
        }

        val updatedString = SpannableString(mText)
        val search = mText.lowercase(Locale.getDefault())
        val subString = highlightText.lowercase(Locale.getDefault())
        val startPostition = search.indexOf(subString)
        if (startPostition != -1) {
            updatedString.setSpan(ForegroundColorSpan(highlightColor), startPostition,
                    startPostition + highlightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTextView.text = updatedString
        } else {
            mTextView.text = mText
        }
    }

    private fun openFile(name: String) {
        val file = File(name)
        val i = Intent(mContext, ViewPDFFilesActivity::class.java)
        i.putExtra("imagePath", file.absolutePath)
        i.putExtra("fromto", "FilesAdapter")
        // A null storageCommon or an ad that isn't loaded sends control to the else branch, which
        // opens the viewer at once.
        val storageCommon = MainApplication.getInstance()!!.storageCommon
        val mInterstitialAd = storageCommon?.viewFileInterstitial
        if (mInterstitialAd != null && mInterstitialAd.isLoaded) {
            Admod.getInstance().forceShowInterstitial(mContext, mInterstitialAd, object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // The launch waits until the ad closes, so the result still reaches mContext's
                    // onActivityResult with 1997.
                    mContext.startActivityForResult(i, 1997)
                }
            })
        } else {
            mContext.startActivityForResult(i, 1997)
        }
    }

    /**
     * Renders page 0 into a fixed 120x120 bitmap; with null clip and transform the page is scaled
     * to the whole bitmap. It also closes the renderer, so the caller can't reuse it. After a
     * failure it returns null, or a blank bitmap if allocation had succeeded.
     */
    private fun pdfToBitmap(renderer: PdfRenderer): Bitmap? {
        var bitmaps: Bitmap? = null
        try {
            val mPdfPage = renderer.openPage(0)
            bitmaps = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
            mPdfPage.render(bitmaps!!, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            mPdfPage.close()
            renderer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmaps
    }

    private fun shareFile(name: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        var uri: Uri? = null
        val file = File(name)
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file)
        } else {
            uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".fileprovider", file)
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            mContext.startActivity(Intent.createChooser(shareIntent, "Share PDF file"))
        } catch (ex: Exception) {
            Toast.makeText(mContext, "Error: Cannot open or share created PDF report.", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getItemViewType(position)
        val holder = viewHolder as FileHolder
        // An ad item has no file row here: its empty path leaves the row blank.
        val documentModel = mFeedItems[position] as? String ?: ""
        val fileuri = File(File(documentModel).absolutePath)
        // The name is the last "/" segment, e.g. "/storage/docs/a.pdf" gives "a.pdf"; limit 0
        // drops trailing empty segments.
        val splitedFileName = documentModel.split("/".toRegex(), 0).toTypedArray()
        Log.e("documentModel path", File(documentModel).absolutePath.toString() + "")
        // A recycled row may hold another file's text and listeners, so they are cleared first.
        holder.textView.text = ""
        holder.tvDate.text = ""
        holder.mRipple.setOnClickListener(null)
        holder.btnShare.setOnClickListener(null)
        holder.btnRename.setOnClickListener(null)
        holder.btnDelete.setOnClickListener(null)
        // A missing file or a name without a ".pdf" ending keeps the blank row cleared above.
        if (fileuri.exists()) {
            if (fileuri.name.endsWith(".pdf")) {
                try {
                    holder.textView.text = splitedFileName[splitedFileName.size - 1]
                    highLightText(holder.textView, splitedFileName[splitedFileName.size - 1], searchData)
                    holder.tvDate.text = getDate(File(documentModel))
                    // Each lambda captures this bind's path and File, not the position.
                    holder.mRipple.setOnClickListener { openFile(documentModel) }
                    holder.btnShare.setOnClickListener { fileAdapterListioner.onItemSelectMenu(0, fileuri) }
                    holder.btnRename.setOnClickListener { fileAdapterListioner.onItemSelectMenu(1, fileuri) }
                    holder.btnDelete.setOnClickListener { fileAdapterListioner.onItemSelectMenu(2, fileuri) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.file_list_item, parent, false)
        return FileHolder(view)
    }

    /**
     * Counts every entry, ad objects included, since each one gets a row.
     */
    override fun getItemCount(): Int {
        return mFeedItems.size
    }

    /**
     * An out-of-range pos leaves the list unchanged but still notifies. The removal is notified,
     * then the rows from pos onward are rebound so the listeners of shifted rows capture the right
     * paths.
     */
    fun removeItem(pos: Int) {
        if (pos >= 0 && pos < mFeedItems.size) {
            mFeedItems.removeAt(pos)
            notifyItemRemoved(pos)
        }
        notifyItemRangeChanged(pos, itemCount)
    }

    /**
     * A position at or past the end appends, e.g. size 3 and position 7 inserts at index 3 and
     * notifies index 3.
     */
    fun addItem(mTextFile: UnifiedNativeAd, position: Int) {
        if (position < mFeedItems.size) {
            mFeedItems.add(position, mTextFile)
            notifyItemInserted(position)
        } else {
            mFeedItems.add(mTextFile)
            notifyItemInserted(mFeedItems.size - 1)
        }
    }

    /**
     * Inserts the path back at pos, then refreshes every row so each row's captured path matches
     * its new position.
     */
    fun restoreItem(pos: Int, file: String) {
        mFeedItems.add(pos, file)
        notifyDataSetChanged()
    }

    /**
     * Counts directory entries whose path ends in ".pdf", case-sensitively. A missing path, or a
     * non-directory where listFiles returns null, gives 0.
     */
    fun getNumberOfImage(file: File): Int {
        var count = 0
        if (file.exists()) {
            val f = file.listFiles()
            if (f != null) {
                for (entry in f) {
                    if (entry.absolutePath.endsWith(".pdf")) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Replaces the reference, so later edits made through this adapter also change the caller's
     * list.
     */
    fun setData(mFeedItems: ArrayList<Any>) {
        this.mFeedItems = mFeedItems;
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified here: rows already on screen keep their old highlight until something
     * rebinds them.
     */
    fun setSearchData(searchData: String) {
        this.searchData = searchData
    }

    /**
     * The list is emptied in place, so the caller's list, being the same object, becomes empty
     * too.
     */
    fun clear() {

        mFeedItems.clear();
        notifyDataSetChanged();

    }


    /**
     * Looks up each child view once per inflated row; a layout missing any of these ids fails when
     * the holder is created.
     */
    class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewForeground: RelativeLayout = itemView.findViewById(R.id.view_foreground)!!
        var textView: TextView = itemView.findViewById(R.id.tvName)!!
        var imageFile: AppCompatImageView = itemView.findViewById(R.id.imageFile)!!
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)!!
        var tvPage: TextView = itemView.findViewById(R.id.tvPage)!!
        var mRipple: RelativeLayout = itemView.findViewById(R.id.ripple)!!
        var btnRename: LinearLayout = itemView.findViewById<View>(R.id.btnRename) as LinearLayout
        var btnDelete: LinearLayout = itemView.findViewById<View>(R.id.btnDelete) as LinearLayout
        var btnShare: LinearLayout = itemView.findViewById<View>(R.id.btnShare) as LinearLayout

    }

    companion object {

        private lateinit var inflater: LayoutInflater
    }
}
