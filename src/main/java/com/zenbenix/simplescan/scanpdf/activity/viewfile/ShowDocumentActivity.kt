/*
 * Shows a list of documents from the intent in a swipeable pager, starting at a requested page,
 * with a page counter and a crop button. The crop button sends the current page's image to the
 * crop-to-text screen. initViews reads the extras before building the pager, because the adapter
 * is made from the received list. A banner is shown only when the device is online, the user is
 * not premium, native ads are enabled and AdGate allows it.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import ads.AdController
import databinding.ActivityShowDocumentBinding
import com.zenbenix.simplescan.scanpdf.activity.pager.PaperAdapter
import billing.PremiumManager
import utils.AdGate
import utils.DebugFlags
import utils.DialogHelper
import config.AdIdRepository

class ShowDocumentActivity : BaseActivity<ActivityShowDocumentBinding>() {
    lateinit var paperAdapter: PaperAdapter
    /**
     * Stays null until readIntentExtras fills it from the "list" extra.
     */
    var documents: ArrayList<DocumentModel>? = null
    /**
     * The page to open on, from "pos"; it is not updated as the user swipes.
     */
    private var position = 0
    /**
     * Tracks the page in view and decides which document the crop button uses.
     */
    var currentPage = 0

    override fun getLayoutId() = R.layout.activity_show_document

    /**
     * AdIdRepository supplies a test id for debug builds and the real id otherwise.
     */
    private val adUnitId: String
        get() = if (MainApplication.isDebugBuild()) {
            AdIdRepository.getInstance()!!.getTestAdUnitId()
        } else {
            AdIdRepository.getInstance()!!.getAdUnitId()
        }

    override fun initViews() {
        // Must run first: setupPager dereferences documents with !!.
        readIntentExtras()
        setupPager()
        if (!DialogHelper.isOnline(this) || PremiumManager.get().isPremium() ||
            !DebugFlags.isNativeAdsEnabled() ||
            !AdGate.canShow(this)
        ) {
            binding.frAds.visibility = View.GONE
        } else {
            AdController.getInstance().showBanner(this, adUnitId)
        }
    }

    private fun setupPager() {
        binding.toolbar.setOnActionToolbarFull(object : CustomToolbar.ToolbarListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onAction() {
                // Not implemented
            }

        })

        // Requires the "list" extra; the adapter shares the same list used for the counter.
        paperAdapter = documents?.let { PaperAdapter(this, it) }!!
        binding.viewPager.adapter = paperAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Fires during drags and settles, so the counter follows the visible page, e.g.
                // position 2 with 5 documents shows "3/5".
                currentPage = position
                binding.pageCounter.text = (position + 1).toString() + "/" + documents!!.size
            }
        })
        // The jump to the start page is posted 100 ms later and animated, so it runs after the
        // adapter has been attached.
        binding.viewPager.postDelayed({ this.scrollToPosition() }, 100)

        binding.cropButton.setOnClickListener { onCropClicked() }
    }

    private fun scrollToPosition() {
        binding.viewPager.setCurrentItem(position, true)
    }

    private fun onCropClicked() {
        // Requires the current document to have a non-null path.
        CropImageToTextActivity.start(this, documents!![currentPage].path!!)
    }

    private fun readIntentExtras() {
        documents = intent.getParcelableArrayListExtra("list")
        position = intent.getIntExtra("pos", 0)
    }

    companion object {
        /**
         * pos is a zero-based index into list.
         */
        fun start(context: Context, pos: Int, list: ArrayList<DocumentModel>) {
            Intent(context, ShowDocumentActivity::class.java).apply {
                putParcelableArrayListExtra("list", list)
                putExtra("pos", pos)
            }.also { context.startActivity(it) }
        }
    }
}
