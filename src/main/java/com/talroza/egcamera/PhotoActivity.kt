/*
 * Shows the device's photos in a grid, lets the user pick some, and returns their paths to the
 * calling activity as a result. onCreate asks PhotoViewModel to load photos and reads the launch
 * extras. It then builds MediaAdapter around the shared mediaItems list and collects the view
 * model's photos flow into that list. MediaAdapter reports selection changes through onSelected.
 * Next and Complete check the selected count for new ID card captures before returnSelectedPhotos
 * puts the paths in the "image" extra. The companion's startPhotoActivity writes every extra that
 * readIntentExtras and the lazy banner properties read back.
 */
package com.talroza.egcamera

import com.zenbenix.simplescan.scanpdf.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import f.CmpDialog
import g.ActivityBase
import g.AdController
import kotlinx.coroutines.launch
import re.EventTracker
import re.PhotoViewModel
import re.StatusBarHelper
import se.PhotoBinding
import w.AdsManager
import w.BannerConfig
import x.AdPosition
import ve.ActivityHelper

class PhotoActivity : AppCompatActivity(), MediaAdapter.MediaListioner {
    /**
     * Read from the "size" extra, defaulting to 0, and passed unchanged to MediaAdapter.
     */
    private var size: Int = 0

    private lateinit var adapter: MediaAdapter
    private lateinit var binding: PhotoBinding

    private var isBackPage: Boolean = false
    private var bannerId: String? = null
    /**
     * The adapter holds this same list instance, so observeData fills the grid by appending here
     * and notifying. Nothing clears it, so a second emission adds its items after the first.
     */
    private val mediaItems = arrayListOf<Media>()
    private var isIdCard: Boolean = false
    private var typeIdCard: String? = ""
    /**
     * When isBackPage is set, this path goes first in the returned list, ahead of the newly picked
     * photos.
     */
    private var fontPage: String = ""
    /**
     * Defaults to true when the extra is absent, which skips every ID card count check; start()
     * passes false by default.
     */
    private var fromRetake = true
    val photoViewModel: PhotoViewModel by lazy { ViewModelProvider(this, defaultViewModelProviderFactory).get(PhotoViewModel::class.java) }

    /**
     * The non-null assertion throws if the extra is missing; startPhotoActivity always writes a
     * non-null string for it.
     */
    val bannerSelectPhotoAllPrice : String by lazy { intent.getStringExtra("banner_select_photo_all_price")!! }
    val bannerSelectPhoto2Floor : String by lazy { intent.getStringExtra("banner_select_photo_2floor")!! }
    /**
     * Picks the banner route in onCreate: true uses AdsManager, false falls back to loadAdsBanner.
     */
    val bannerSelectPhoto2FloorEnabled : Boolean by lazy { intent.getBooleanExtra("banner_select_photo_2_floor_enabled", true) }

    /**
     * Built on first access, which only showBannerAds triggers, so the banner properties above are
     * read only on that route.
     */
    private val adsManager: AdsManager by lazy {
        AdsManager(
            this,
            this,
            BannerConfig(
                bannerSelectPhotoAllPrice,
                bannerSelectPhoto2Floor,
                bannerSelectPhoto2FloorEnabled,
                true
            )).also { it.setPlacement("BannerSelectPhoto2Floor") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventTracker.track("select_photo_scr")

        StatusBarHelper.setEdgeToEdge(window)
        StatusBarHelper.setStatusBarColor(window = window)

        ActivityHelper.setup(this)

        binding = PhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // readIntentExtras must run before initAdapter because the adapter receives size.
        // initAdapter must run before observeData and setupRecyclerView, which both touch the
        // lateinit adapter.
        loadMedia()
        readIntentExtras()
        initAdapter()
        observeData()
        setupRecyclerView()
        setupViews()
        setupClickListeners()

        if (bannerSelectPhoto2FloorEnabled) showBannerAds()
        else loadAdsBanner()
    }

    private fun showBannerAds() {
        adsManager.attachTo(binding.frAds)
        adsManager.showBanner(AdPosition.default())
    }

    private fun readIntentExtras() {
        bannerId = intent.getStringExtra("BANNER_ID_ADS_SELECT_PHOTO")
        size = intent.getIntExtra("size", 0)
        isIdCard = intent.getBooleanExtra("isIDCard", false)
        fromRetake = intent.getBooleanExtra("fromRetake", true)
        typeIdCard = intent.getStringExtra("typeIdCard")
        isBackPage = intent.getBooleanExtra("is_back_page", false)
        fontPage = intent.getStringExtra("font_page").toString()
    }

    private fun initAdapter() {
        adapter = MediaAdapter(this, mediaItems, this, size)
    }

    private fun setupViews() {
        binding.tvTitle.text = getString(R.string.a)
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.a))
        binding.btnComplete.visibility = View.GONE
        binding.btnBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.f))
    }

    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener { onNextClick(it) }
        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.btnComplete.setOnClickListener { onCompleteClick(it) }
    }

    /**
     * Example: with "two_sides" the front page needs 2 photos, but the back page needs only 1
     * because the front image is already carried in fontPage. Any other typeIdCard, or a non-ID
     * flow, skips the count check, and returnSelectedPhotos still rejects an empty result.
     */
    private fun onNextClick(view: View) {
        EventTracker.track("select_photo_scr_next")
        // A new ID card capture needs enough photos for the chosen document type
        if (!fromRetake && isIdCard) {
            when (typeIdCard) {
                "single_side", "passport" -> {
                    if (adapter.getSelectedItems().size < 1) {
                        Toast.makeText(this, getString(R.string.u),Toast.LENGTH_LONG).show()
                        return
                    }
                }
                "two_sides" -> {
                    if (isBackPage) {
                        if (adapter.getSelectedItems().size < 1) {
                            Toast.makeText(this, getString(R.string.u),Toast.LENGTH_LONG).show()
                            return
                        }
                    } else {
                        if (adapter.getSelectedItems().size < 2) {
                            Toast.makeText(this, getString(R.string.v),Toast.LENGTH_LONG).show()
                            return
                        }
                    }
                }
            }
        }
        returnSelectedPhotos()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Unlike Next, this requires at least 2 selections for any new ID card capture, whatever
     * typeIdCard is.
     */
    private fun onCompleteClick(view: View) {
        if (!fromRetake && isIdCard) {
            if (adapter.getSelectedItems().size < 2) {
                Toast.makeText(this, getString(R.string.v),Toast.LENGTH_LONG).show()
                return
            }
        }
        returnSelectedPhotos()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.itemAnimator = null
        // Three columns; MediaAdapter is given the activity as its MediaListioner, so selections
        // reach onSelected.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Reruns itself from onAdFinished, so each finished banner is followed by a fresh load.
     * Example: start() leaves bannerId null, so the else branch hides frAds and no ad loads.
     */
    private fun loadAdsBanner() {
        val id = bannerId
        if (!id.isNullOrEmpty() && CmpDialog.canShowAds(this)) {
            val bannerLayout = binding.frAds.findViewById<FrameLayout>(R.id.a)
            bannerLayout?.removeAllViews()
            AdController.instance().loadBanner(this, id, object : ActivityBase() {
                override fun onAdFinished() {
                    super.onAdFinished()
                    loadAdsBanner()
                }
            })
        } else {
            binding.frAds.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onSelected(itemChecked : ArrayList<Media>) {
        if (itemChecked.size == 0) {
            binding.btnComplete.background = ContextCompat.getDrawable(this, R.drawable.p)
            binding.btnComplete.text = getString(R.string.i)
        } else {
            binding.btnComplete.background = ContextCompat.getDrawable(this, R.drawable.q)
            binding.btnComplete.text = getString(R.string.h, itemChecked.size.toString())
        }
    }

    /**
     * Example: on the back page with 1 photo picked, the result is [fontPage, that photo's path].
     * Because fontPage is always added on the back page, the empty-list toast can only appear when
     * isBackPage is false and nothing is selected.
     */
    private fun returnSelectedPhotos() {
        val selectedImagePaths = ArrayList<String>()
        if (isBackPage) {
            selectedImagePaths.add(fontPage)
        }
        for (item in adapter.getSelectedItems()) {
            // Sample items point to the bundled sample drawable
            if (item.type == "image_sample") {
                selectedImagePaths.add(
                    Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                + packageName + "/" + R.drawable.o
                    ).toString()
                )
            } else {
                selectedImagePaths.add(item.data)
            }
        }
        if (selectedImagePaths.isEmpty()) {
            Toast.makeText(this, getString(R.string.l),Toast.LENGTH_LONG).show()
            return
        }
        val resultIntent = Intent()
        // The paths travel as a string ArrayList under "image", the key the caller reads in its
        // result handler.
        resultIntent.putExtra("image", selectedImagePaths)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun observeData() {
        lifecycleScope.launch {
            // The collection lives as long as lifecycleScope. The first emission hides the loading
            // view, and later emissions only append more items.
            photoViewModel.photos.collect { items ->
                binding.loadingView.visibility = View.GONE
                mediaItems.addAll(items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun loadMedia() {
        lifecycleScope.launch { photoViewModel.loadPhotos(this@PhotoActivity) }
    }

    companion object {
        fun startPhotoActivity(
            activity: Activity,
            requestCode: Int,
            size: Int,
            isIdCard: Boolean,
            fromRetake: Boolean,
            typeIdCard: String? = null,
            isBackPage: Boolean? = null,
            fontPage: String? = null,
            bannerId: String? = null,
            bannerSelectPhotoAllPrice: String,
            bannerSelectPhoto2Floor: String,
            bannerSelectPhoto2FloorEnabled: Boolean,
            ) {
            // All picker settings travel as intent extras, whose keys must match those read in
            // readIntentExtras and by the lazy banner properties.
            val intent = Intent(activity, PhotoActivity::class.java)
            intent.putExtra("size", size)
            intent.putExtra("isIDCard", isIdCard)
            intent.putExtra("fromRetake", fromRetake)
            intent.putExtra("BANNER_ID_ADS_SELECT_PHOTO", bannerId)
            intent.putExtra("typeIdCard", typeIdCard)
            intent.putExtra("is_back_page", isBackPage)
            intent.putExtra("font_page", fontPage)
            intent.putExtra("banner_select_photo_all_price", bannerSelectPhotoAllPrice)
            intent.putExtra("banner_select_photo_2floor", bannerSelectPhoto2Floor)
            intent.putExtra("banner_select_photo_2_floor_enabled", bannerSelectPhoto2FloorEnabled)
            // The result arrives in the caller's onActivityResult under requestCode, with
            // RESULT_OK only when returnSelectedPhotos finishes with at least one path.
            activity.startActivityForResult(intent, requestCode)
        }

        /** The older callers' form: no ID card type, no banner. The picker has one layout, so useNewLayout changes nothing. */
        fun start(activity: Activity, requestCode: Int, size: Int, isIdCard: Boolean = false, fromRetake: Boolean = false, useNewLayout: Boolean = false) {
            // Passing false for the two-floor flag routes onCreate to loadAdsBanner, and the null
            // bannerId then hides the ad frame.
            startPhotoActivity(activity, requestCode, size, isIdCard, fromRetake, bannerSelectPhotoAllPrice = "", bannerSelectPhoto2Floor = "", bannerSelectPhoto2FloorEnabled = false)
        }
    }

}
