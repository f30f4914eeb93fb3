/*
 * Pages through a list of DocumentModel items in a ViewPager2, starting at the position passed to
 * start. initViews reads the extras, builds the PaperAdapter, and keeps the visible page in
 * posTab. posTab feeds the page counter and the recognize button. A banner ad is loaded, and its
 * clicks are logged to Firebase Analytics.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.pager.PaperAdapter
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar

class ShowDocumentActivity : BaseActivity() {
    companion object {
        /**
         * The list travels as a Parcelable extra; pos is the page index shown first.
         */
        fun start(context: Context, pos: Int, list: ArrayList<DocumentModel>) {
            val intent = Intent(context, ShowDocumentActivity::class.java)
            intent.putParcelableArrayListExtra("list", list)
            intent.putExtra("pos", pos)
            context.startActivity(intent)
        }
    }

    var pos = 0
    /**
     * Index of the page currently in view, updated while scrolling and read by the recognize
     * button.
     */
    var posTab = 0
    var list: ArrayList<DocumentModel>? = null
    lateinit var paperAdapter: PaperAdapter
    private fun initData() {
        // Stays null if the activity is opened without start, and initView then fails on list!!.
        list = intent.getParcelableArrayListExtra("list")
        pos = intent.getIntExtra("pos", 0)
    }


    private fun initView() {
        findViewById<CustomToolbar>(R.id.toolbar).setOnActionToolbarFull(object :
            CustomToolbar.OnActionToolbarFull {
            override fun onAction() {

            }

            override fun onBack() {
                onBackPressed()
            }

        })
        paperAdapter = PaperAdapter(this, list!!)
        findViewById<ViewPager2>(R.id.vpDocumentShow).adapter = paperAdapter
        findViewById<ViewPager2>(R.id.vpDocumentShow).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // During a swipe this fires repeatedly with the leftmost visible page, so posTab
                // and the counter follow it. On index 2 of 5 the counter reads "3/5".
                posTab = position

                findViewById<TextView>(R.id.tvNumberPager).text = "${position + 1}/${list!!.size}"
            }
        })
        // The jump to pos runs 100 ms after setup, once the adapter is set. With smooth scroll the
        // pager animates from page 0 to pos.
        findViewById<ViewPager2>(R.id.vpDocumentShow).postDelayed({
            findViewById<ViewPager2>(R.id.vpDocumentShow).setCurrentItem(pos, true)
        }, 100)

        findViewById<LinearLayout>(R.id.btnRecognize).setOnClickListener {
            // Uses posTab, so text recognition applies to the page in view; that item's path must
            // be non-null.
            CropImageToTextActivity.start(this, list!![posTab].path!!)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_show_document
    }

    override fun initViews() {
        initData()
        initView()
        Admod.getInstance().loadBanner(this,"ca-app-pub-0000000000000000/0000000002",object : AdCallback(){
            override fun onAdClicked() {
                super.onAdClicked()
                FirebaseAnalyticsUtils.eventClickAds()
            }
        })
    }
}
