/*
 * Shows a scrolling list that mixes text-file paths with native ads, telling them apart only by
 * each element's type. A String becomes a file row with its name, last-modified date and
 * thumbnail, and a UnifiedNativeAd becomes an ad row. getItemViewType picks the view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the same element
 * back to fill it. Tapping a file row shows a loaded interstitial first and opens the viewer once
 * it closes, or opens the viewer at once when no ad is loaded.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.Glide
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.text.ViewTextFilesActivity
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TextAdapter(private val mContext: Activity, var mTextFileList: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    private var MENU_ITEM_VIEW_TYPE = 0

    companion object {
        private lateinit var inflater: LayoutInflater
    }

    init {
        inflater = mContext.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * File.lastModified returns 0 for a missing path, so such a row shows the epoch in local time,
     * for example 01/01/1970 00:00 in UTC.
     */
    private fun getDate(position: Int): String {
        val lastModDate = File(mTextFileList[position] as String).lastModified()
        val date = Date(lastModDate)
        // "HH" is a 24-hour hour, so 13:05 and 01:05 show as 13:05 and 01:05.
        return SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(date)
    }

    private fun openFile(name: String) {
        val file = File(name)

        val intent = Intent(mContext, ViewTextFilesActivity::class.java).apply {
            putExtra("extra_path", file.absolutePath)
        }
        // The `!!` throws if MainApplication.instance is null, while a null storageCommon or
        // interstitial falls through to opening the viewer directly.
        val admob = MainApplication.instance!!.storageCommon?.doneImageInterstitial
        if (admob != null && admob.isLoaded) {
            Admod.getInstance().forceShowInterstitial(mContext, admob, object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // The viewer starts inside onAdClosed, so it opens only after the ad is
                    // dismissed. Request code 1998 is what the host Activity receives back in
                    // onActivityResult.
                    mContext.startActivityForResult(intent, 1998)
                }
            })


        } else {
            mContext.startActivityForResult(intent, 1998)
        }

    }

    private fun populateNativeAdView(
        nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView
    ) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        val icon = nativeAd.getIcon()

        // INVISIBLE rather than GONE keeps the missing asset's space reserved, so the rest of the
        // ad layout does not shift between ads.
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.getDrawable())
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Inserting shifts every later item down by one, and a position outside 0..size throws
     * IndexOutOfBoundsException. notifyItemInserted refreshes only the new row instead of the
     * whole list.
     */
    fun addItem(mTextFile: UnifiedNativeAd, position: Int) {
        mTextFileList.add(position, mTextFile)
        notifyItemInserted(position)
    }

    override fun getItemCount(): Int = mTextFileList.size

    /**
     * Any element that is not a UnifiedNativeAd gets type 0, and binding then casts it to String,
     * so the list may hold only paths and ads.
     */
    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem = mTextFileList[position]
        return if (recyclerViewItem is UnifiedNativeAd) {
            UNIFIED_NATIVE_AD_VIEW_TYPE
        } else MENU_ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            UNIFIED_NATIVE_AD_VIEW_TYPE -> {
                val nativeAd = mTextFileList[position] as UnifiedNativeAd
                populateNativeAdView(nativeAd, (viewHolder as UnifiedNativeAdViewHolder).adView)
            }
            else -> {
                val holder = viewHolder as FileHolder
                val path = mTextFileList[position] as String
                // The text after the last "/" is the file name: "/storage/docs/note.txt" splits
                // into "", "storage", "docs" and "note.txt", and the row shows "note.txt".
                val splitName = path.split("/".toRegex())

                holder.textView.text = splitName[splitName.size - 1]
                holder.tvDate.text = getDate(position)
                // The placeholder drawable is shown in the image view while Glide loads the path.
                Glide.with(mContext).load(path).placeholder(R.drawable.ic_txt_default)
                        .into(holder.imageFile)
                // The listener captures this binding's path, and rebinding a recycled holder
                // replaces it, so a tap always opens the row's current file.
                holder.mRipple.setOnClickListener { openFile(path) }

            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The else branch inflates the same file layout as type 0, so an unexpected view type
        // still yields a FileHolder.
        return when (viewType) {
            UNIFIED_NATIVE_AD_VIEW_TYPE -> {
                val adView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.native_item_list, parent, false)
                UnifiedNativeAdViewHolder(
                        adView
                )
            }
            MENU_ITEM_VIEW_TYPE -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_txt, parent, false)
                FileHolder(
                        view
                )
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_txt, parent, false)
                FileHolder(
                        view
                )
            }

        }

    }

    /**
     * The adapter keeps the passed list itself rather than a copy, so later changes to it by the
     * caller show up here. notifyDataSetChanged then rebinds every row.
     */
    fun setItem(mTextFileList: ArrayList<Any>) {
        this.mTextFileList = mTextFileList
        notifyDataSetChanged()
    }

    /**
     * The four child views are looked up once when the holder is created, and binding then reuses
     * them. The `!!` throws at creation if item_txt lacks any of these ids.
     */
    class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tvName)!!
        var imageFile: AppCompatImageView = itemView.findViewById(R.id.imageFile)!!

        var tvDate: TextView = itemView.findViewById(R.id.tvDate)!!
        var mRipple: MaterialRippleLayout = itemView.findViewById(R.id.ripple)!!
    }
}
