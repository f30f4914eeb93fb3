/*
 * Hosts the main screen. It switches among three fragments from a bottom navigation bar, builds a
 * side drawer and a toolbar menu, and starts camera or gallery capture once CAMERA or
 * WRITE_EXTERNAL_STORAGE is granted. Capture results return through onActivityResult and are
 * routed by StyleCamera to the crop or image-to-text screens. Permission answers arrive in
 * onRequestPermissionsResult, which resumes the step that asked, using isClickDocument and
 * selectAction to tell a document load from a photo import. A Timer counts minutes of use,
 * onDestroy folds them into a stored weekly record, and install-referrer data is fetched on a
 * background executor until one lookup succeeds.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.Admod
import com.ads.control.AppPurchase
import com.ads.control.funtion.AdCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.PremiumActivity
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.menu.MenuItem as LeftMenuItem
import com.zenbenix.simplescan.scanpdf.activity.main.menu.adapter.MenuLeftAdapter
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.activity.setting.ScanSettingActivity as SettingActivity
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.firebase.FirebaseExtension
import com.zenbenix.simplescan.scanpdf.fragment.main.DocumentFragment
import com.zenbenix.simplescan.scanpdf.fragment.main.PdfFilesFragment
import com.zenbenix.simplescan.scanpdf.fragment.main.TxtFilesFragment
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import com.zenbenix.simplescan.scanpdf.utils.PermissionUtil
import com.zenbenix.simplescan.scanpdf.utils.share.ShareUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.gms.tagmanager.InstallReferrerReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.PhotoActivity
import com.talroza.egcamera.listioner.CallbackImage
import com.talroza.egcamera.model.StyleCamera
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.cyrilix.control.CallbackListioner
import com.cyrilix.control.funtion.AppUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Acts as its own bottom-navigation listener and drawer-menu listener, so onNavigationItemSelected
 * and onItemClick share the fragment and permission state held in the fields below.
 */
@SuppressLint("ClickableViewAccessibility", "RestrictedApi", "SetTextI18n")
class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, MenuLeftAdapter.OnItemClickListener {

    /**
     * lateinit and created in initView; reading it before initView runs throws
     * UninitializedPropertyAccessException. showFragment reuses this same instance on every visit
     * to the tab.
     */
    lateinit var documentFragment: DocumentFragment
    /**
     * Also lateinit from initView; onStart, the PDF tab, the search listener and the permission
     * and result callbacks all call into this one instance.
     */
    lateinit var pdfFilesFragment: PdfFilesFragment
    /**
     * Drawer built in addSliding; onItemClick closes it before acting on any entry.
     */
    lateinit var result: Drawer
    private var menuLeftAdapter: MenuLeftAdapter? = null
    var rvMenu: RecyclerView? = null
    /**
     * 0 while DocumentFragment is shown and 1 for PdfFilesFragment; the search listener reads it
     * to choose which fragment filters. Selecting the text tab does not change it.
     */
    var fragmentCurrent = 0
    private var isRequestPermissionAndroid11 = false
    private val ACTION_DOCUMENT = "ACTION_DOCUMENT"
    private val ACTION_SHOW_PHOTO = "ACTION_SHOW_PHOTO"
    /**
     * Set to ACTION_DOCUMENT by the PDF tab and to ACTION_SHOW_PHOTO by the gallery button;
     * onStart compares it with ACTION_DOCUMENT to choose between reloading PDFs and importing
     * photos.
     */
    private var selectAction = ""
    /**
     * Exit dialog from showNativeAds; onDestroy dismisses it if it is still showing, so the window
     * does not outlive the activity.
     */
    var dialog: Dialog? = null
    /**
     * Set by the second native-ad load and null until that load finishes; showNativeAds hides the
     * whole ad area while it is null.
     */
    var unifiedNativeAd: UnifiedNativeAd? = null
    var styleCurrent: StyleCamera? = null
    /**
     * Request code passed to PhotoActivity.start; onActivityResult matches it and reads the chosen
     * image paths from the "image" extra.
     */
    var RESULT_IMAGE_CATEGORY = 20
    /**
     * Purchase state read once in initViews; menu_ocr sets it to true if a purchase is found
     * later, and it is passed to the camera on that path and the create path.
     */
    private var isPurchased = false
    /**
     * Records which floating button opened the intro overlay, so tvNext knows to open the camera
     * (true) or the gallery (false).
     */
    private var isCreate = false
    /**
     * Tells the REQUEST_IMAGE_STORAGE result whether storage was requested for the PDF tab (true)
     * or for a photo import (false). checkPermission uses the same request code for both.
     */
    var isClickDocument = false
    /**
     * Result code compared under REQUEST_CAMERA; when it comes back, the premium screen opens with
     * FROM_CAMERA2_ACTIVITY set.
     */
    var RESULT_OCR = 105
    private var mSortDialog: AlertDialog? = null
    /**
     * Timer of the latest search; each text change cancels the previous one before scheduling a
     * new one.
     */
    var timerSearch: Timer? = null
    /**
     * Crown menu item; it stays null until onCreateOptionsMenu runs, which is why onResume uses a
     * safe call.
     */
    var menuCrown: MenuItem? = null
    /**
     * Whole minutes counted by the usage timer. It is incremented on the Timer thread and read on
     * the main thread in onDestroy.
     */
    var minute = 0
    var timer: Timer? = null
    /**
     * Two-digit day of the month captured in initViews, e.g. "07"; onDestroy parses it with toInt,
     * giving 7.
     */
    var day: String? = ""
    var countDownTimer: CountDownTimer? = null
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd")

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Order matters: initView runs first because addEvent shows documentFragment, which initView
     * creates. The native-ad callback also looks up fr_ads from the inflated layout.
     */
    override fun initViews() {
        isPurchased = AppPurchase.getInstance().isPurchased(this)
        initView()

        val admod = Admod.getInstance()
        admod.setOpenActivityAfterShowInterAds(true)

        // The first native ad is inflated into fr_ads as soon as it loads, and ad clicks are
        // reported to analytics.
        Admod.getInstance().loadUnifiedNativeAd(this@MainActivity, "YOUR_AD_UNIT_ID_NATIVE_MAIN", object : AdCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                FirebaseAnalyticsUtils.eventClickAds()
            }

            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                // Inflated with no parent; frAds supplies the layout params when the view is
                // added.
                val adView =
                    LayoutInflater.from(this@MainActivity).inflate(R.layout.custom_native_ads, null) as UnifiedNativeAdView
                val frAds = findViewById<FrameLayout>(R.id.fr_ads)
                frAds.addView(adView)
                Admod.getInstance().populateUnifiedNativeAdView(unifiedNativeAd, adView)
            }
        })

        // The second native ad is only stored, not shown. showNativeAds places it in the exit
        // dialog later, so a back press before it loads gives a dialog without an ad.
        Admod.getInstance().loadUnifiedNativeAd(this@MainActivity, "YOUR_AD_UNIT_ID_NATIVE_DIALOG", object : AdCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                FirebaseAnalyticsUtils.eventClickAds()
            }

            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                super.onUnifiedNativeAdLoaded(unifiedNativeAd)
                this@MainActivity.unifiedNativeAd = unifiedNativeAd
            }
        })
        addEvent()
        // While ShareUtils.isFirstTime returns true for "creates", a tap shows the intro overlay
        // with fab2 hidden and opens no camera. Otherwise it opens the camera or requests CAMERA,
        // and onRequestPermissionsResult opens the camera when the request is granted.
        findViewById<FloatingActionButton>(R.id.floatingCreate).setOnClickListener {
            isCreate = true
            if (ShareUtils.isFirstTime(this@MainActivity, "creates")) {
                findViewById<View>(R.id.rlIntro).visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.fab2).visibility = View.GONE
                (findViewById<View>(R.id.tvHeader) as TextView).text = getString(R.string.start_scanning)
                (findViewById<View>(R.id.tvContent) as TextView).text = getString(R.string.contentstart_scanning)
            } else {
                if (ActivityCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    findViewById<View>(R.id.rlIntro).visibility = View.GONE
                    // This start passes 1 and isPurchased as well as numberOCR; the tvNext,
                    // scan-type button and permission-result paths pass only numberOCR.
                    Camera2Activity.start(this@MainActivity, 1, SpManager.with(this@MainActivity).numberOCR, isPurchased)
                } else {
                    findViewById<View>(R.id.rlIntro).visibility = View.GONE
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                }
            }
        }
        // Closing the intro only restores both secondary buttons and starts no capture.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            findViewById<View>(R.id.rlIntro).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.fab2).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab1).visibility = View.VISIBLE
        }
        // Continues from the intro into whichever action isCreate recorded, then restores the
        // buttons the intro hid.
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            findViewById<View>(R.id.rlIntro).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.fab2).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab1).visibility = View.VISIBLE
            if (isCreate) {
                if (ActivityCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
                } else {
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                }
            } else {
                // When storage is missing, checkPermission requests it under REQUEST_IMAGE_STORAGE
                // and returns false. The import then resumes in onRequestPermissionsResult, which
                // uses isClickDocument to choose between the import and a PDF reload.
                if (checkPermission()) {
                    importPhoto(10)
                }
            }
        }
        findViewById<FloatingActionButton>(R.id.floatingGallery).setOnClickListener {
            isCreate = false
            selectAction = ACTION_SHOW_PHOTO
            // While ShareUtils.isFirstTime returns true for "gallerys", the gallery intro text is
            // shown instead of the picker.
            if (ShareUtils.isFirstTime(
                    this@MainActivity,
                    "gallerys"
                )
            ) {
                findViewById<View>(R.id.rlIntro).visibility = View.VISIBLE
                findViewById<FloatingActionButton>(R.id.fab1).visibility = View.INVISIBLE
                (findViewById<View>(R.id.tvHeader) as TextView).text = getString(R.string.import_from_gallery)
                (findViewById<View>(R.id.tvContent) as TextView).text = getString(R.string.content_import_fr_gallery)
            } else {
                // Cleared so that a storage grant started from this button imports photos instead
                // of reloading the PDF tab.
                isClickDocument = false
                if (checkPermission()) {
                    importPhoto(10)
                }
            }
        }
        // btnDoc, btnIdCard, btnBook and btnPhoto each start the camera in the same way, with only
        // numberOCR, or request CAMERA; they differ only in which view was tapped.
        findViewById<LinearLayout>(R.id.btnDoc).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    this@MainActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
            } else {
                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        findViewById<LinearLayout>(R.id.btnIdCard).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this@MainActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
            } else {
                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        findViewById<LinearLayout>(R.id.btnBook).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this@MainActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
            } else {
                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        findViewById<LinearLayout>(R.id.btnPhoto).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this@MainActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
            } else {
                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        // fisrtStart is true until the first onPause, and its initializer runs at construction, so
        // this check is true whenever initViews runs before any pause.
        if (fisrtStart) {
            // When the stored isStartCamera setting is on, the camera opens at launch, or CAMERA
            // is requested and the camera opens on grant.
            if (SpManager.with(this).isStartCamera) {
                if (ActivityCompat.checkSelfPermission(this@MainActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Camera2Activity.start(this@MainActivity, SpManager.with(this@MainActivity).numberOCR)
                } else {
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                }
            }
        }
        checkInstallReferrer()
        FirebaseAnalyticsUtils.init(this)
        val date = Calendar.getInstance().time
        // Only the day of the month is kept; onDestroy compares it with the stored record's start
        // day.
        day = simpleDateFormat.format(date)
        // Counts the minutes spent in the app for usage analytics
        timer = Timer()
        // The first tick comes after 60000 ms, then one every 60000 ms on the Timer's own thread.
        // Events fire only at minutes 1 and 2, and later ticks just count; for example, 150 s on
        // screen gives minute = 2 and both events.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                minute += 1
                if (minute == 1) {
                    FirebaseAnalyticsUtils.eventTimeUsingApp(FirebaseAnalyticsUtils.EVENT_IN_APP_1MIN)
                } else if (minute == 2) {
                    FirebaseAnalyticsUtils.eventTimeUsingApp(FirebaseAnalyticsUtils.EVENT_IN_APP_2MIN)
                }
            }
        }, 60000, 60000)
    }

    /**
     * Cleared on the first pause and never set back, so it stays false for the rest of this
     * instance's life.
     */
    var fisrtStart = true
    override fun onPause() {
        super.onPause()
        fisrtStart = false
    }

    override fun onResume() {
        super.onResume()
        // Hides the crown once a purchase is found, for example after returning from
        // PremiumActivity. If the menu has not been created, menuCrown is null and nothing
        // happens.
        if (AppPurchase.getInstance().isPurchased(this)) {
            menuCrown?.isVisible = false
        }
    }

    /**
     * Shows the rating dialog. "Maybe later" finishes the activity. Any rating sets isRatingSucces
     * and sends the feedback; a rating below 4 (e.g. 3.5) then finishes, while 4 or more calls
     * ShareUtils.onGoToPackageName with this package and keeps the screen open.
     */
    private fun dialogRating() {
        AppUtils.showRateDialog(this@MainActivity, object : CallbackListioner {
            override fun onMaybeLaster() {
                finish()
            }

            override fun onRating(rating: Float, feedback: String) {
                SpManager.with(this@MainActivity).isRatingSucces = true
                FirebaseExtension.sendFeedback(feedback, rating)
                if (rating < 4) {
                    finish()
                } else {
                    ShareUtils.onGoToPackageName(this@MainActivity, packageName)
                }
            }
        })
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * request and returns false, so callers act now or wait for onRequestPermissionsResult with
     * REQUEST_IMAGE_STORAGE. It hides the intro overlay in both cases.
     */
    private fun checkPermission(): Boolean {
        return if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            findViewById<RelativeLayout>(R.id.rlIntro).visibility = View.GONE
            true
        } else {
            findViewById<RelativeLayout>(R.id.rlIntro).visibility = View.GONE
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_IMAGE_STORAGE)
            false
        }
    }

    private fun addEvent() {
        // Makes the documents fragment the starting tab before the bottom bar can switch tabs.
        showFragment(documentFragment, "DocumentFragment")
        findViewById<BottomNavigationView>(R.id.main_navigation).setOnNavigationItemSelectedListener(this)
    }

    /**
     * super is not called, so back never closes the screen directly. It shows the rating dialog
     * while no rating is saved and isRatingCount is set; otherwise it shows the exit dialog, whose
     * Exit button calls finish.
     */
    override fun onBackPressed() {
        if (!SpManager.with(this@MainActivity).isRatingSucces && SpManager.with(this@MainActivity).isRatingCount) {
            dialogRating()
        } else {
            showNativeAds()
        }
    }

    /**
     * Creates both fragments and the drawer content. The drawer view is inflated against
     * mainParent with attachToRoot false, so it takes that parent's layout params but is passed to
     * the drawer instead of being added.
     */
    private fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        documentFragment = DocumentFragment.newInstance()
        pdfFilesFragment = PdfFilesFragment.newInstance()
        val mContext: Context = this
        val mView = LayoutInflater.from(mContext)
            .inflate(R.layout.menu_left_drawer, findViewById<View>(R.id.mainParent) as ViewGroup, false)
        val tvVersion = mView.findViewById<TextView>(R.id.tvVersion)
        val packageInfo = this.packageManager.getPackageInfo(packageName, 0)
        val version = packageInfo.versionName
        // Fills the drawer's version label with this package's versionName through the
        // text_version format string.
        tvVersion!!.text = getString(R.string.text_version, version)
        val rvMenu = mView.findViewById<RecyclerView>(R.id.rvMenu)
        this.rvMenu = rvMenu
        rvMenu!!.layoutManager = LinearLayoutManager(mContext)
        this.menuLeftAdapter = MenuLeftAdapter(mContext, this)

        rvMenu!!.adapter = menuLeftAdapter
        setListMenu()
        addSliding(mView)
    }

    /**
     * The ids 0 to 3 set here are the values onItemClick switches on, so an id changed here must
     * also be changed there.
     */
    private fun setListMenu() {
        val list = ArrayList<LeftMenuItem>()
        list.add(LeftMenuItem(0, R.drawable.ic_msg, "Send Feedback"))
        list.add(LeftMenuItem(1, R.drawable.ic_like, "Write Review"))
        list.add(LeftMenuItem(2, R.drawable.ic_check_update, "Check for Update"))
        list.add(LeftMenuItem(3, R.drawable.ic_setting, "Settings"))
        menuLeftAdapter!!.setItems(list)
    }

    /**
     * Opens the overflow popup at the top-end of the window that holds the anchor view; a null
     * anchor does nothing. A touch on the popup view outside its buttons dismisses it, and each
     * button dismisses it before acting.
     */
    private fun showMoreDialog(view: View?) {
        if (view != null) {
            val popupWindow: PopupWindow
            val popupView = LayoutInflater.from(this).inflate(R.layout.view_menu_home, null)
            val marginRight: Int = resources.getDimensionPixelSize(R.dimen.size_15)
            popupView.setPadding(0, 0, 0, 0)
            // Passing true makes the popup focusable.
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.showAtLocation(view, Gravity.TOP or Gravity.END, 0, 0)
            popupView.setOnTouchListener { v: View, event: MotionEvent ->
                popupWindow.dismiss()
                true
            }
            popupView.findViewById<LinearLayout>(R.id.btnImport)!!.setOnClickListener {
                popupWindow.dismiss()
                // Cleared so that a storage grant from this entry imports photos instead of
                // reloading PDFs.
                isClickDocument = false
                if (checkPermission()) {
                    importPhoto(10)
                }
            }

            popupView.findViewById<LinearLayout>(R.id.btnFeedback)!!.setOnClickListener {
                popupWindow.dismiss()
                ShareUtils.goToFeedBack(this)
            }
            popupView.findViewById<LinearLayout>(R.id.btnRate)!!.setOnClickListener {
                popupWindow.dismiss()
                dialogRating()
            }
            popupView.findViewById<LinearLayout>(R.id.btnCheckUpdate)!!.setOnClickListener {
                popupWindow.dismiss()
                ShareUtils.onGoToPackageName(this, "com.zenbenix.simplescan.scanpdf")
            }
            popupView.findViewById<LinearLayout>(R.id.btnShare)!!.setOnClickListener {
                popupWindow.dismiss()
                ShareUtils.shareApp(this)
            }
            popupView.findViewById<LinearLayout>(R.id.btnPolicy)!!.setOnClickListener {
                popupWindow.dismiss()
                dialogPolicy()
            }
            popupView.findViewById<LinearLayout>(R.id.btnSetting)!!.setOnClickListener {
                popupWindow.dismiss()
                startActivity(Intent(this, SettingActivity::class.java))
            }
        }
    }

    /**
     * Runs each time the screen becomes visible. On API levels above Q, when
     * PermissionUtil.isExternalStorageManager() is true, it reloads the PDF list. The
     * isRequestPermissionAndroid11 branch instead resumes the action in selectAction once, then
     * clears the flag.
     */
    override fun onStart() {
        super.onStart()
        if (isRequestPermissionAndroid11) {
            if (selectAction == ACTION_DOCUMENT) {
                pdfFilesFragment.loadFile()
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (PermissionUtil.isExternalStorageManager()) {
                    importPhoto(10)
                }
            }
            isRequestPermissionAndroid11 = false
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (PermissionUtil.isExternalStorageManager()) {
                    pdfFilesFragment.loadFile()
                }
            }
        }

        // Preloads the view-file interstitial into the application's shared storageCommon only
        // when none is loaded, so later starts do not request another one.
        val mainApplication = MainApplication.getInstance()
        val storageCommon = mainApplication!!.storageCommon
        if (!storageCommon!!.interViewFileIsLoaded()) {
            MainApplication.getInstance()!!.storageCommon?.setViewFileInterstitial(
                Admod.getInstance().getInterstitalAds(this@MainActivity, "YOUR_AD_UNIT_ID_INTERSTITIAL_VIEW_FILE")
            )
        }
    }


    /**
     * Builds a new exit dialog on each call, sized to 80% of the screen width; 1080 px gives 864
     * px. With a stored ad it replaces the shimmer placeholder with the ad view. Without one it
     * hides the title, content and ad areas, leaving only Exit and Cancel.
     */
    private fun showNativeAds() {
        dialog = Dialog(this@MainActivity)
        val viewNativeAd = LayoutInflater.from(this@MainActivity).inflate(R.layout.dialog_native, null, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(viewNativeAd)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val flAdplaceholder = viewNativeAd.findViewById<FrameLayout>(R.id.fl_adplaceholder)
        val shimmerContainerNative = viewNativeAd.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
        val tvExit = viewNativeAd.findViewById<TextView>(R.id.tvExit)
        val tvCancel = viewNativeAd.findViewById<TextView>(R.id.tvCancel)
        if (unifiedNativeAd != null) {
            val adView = LayoutInflater.from(this@MainActivity).inflate(R.layout.native_admob_ad, null) as UnifiedNativeAdView
            flAdplaceholder!!.visibility = View.VISIBLE
            shimmerContainerNative!!.stopShimmer()
            shimmerContainerNative!!.visibility = View.GONE
            flAdplaceholder!!.removeAllViews()
            flAdplaceholder!!.addView(adView)
            Admod.getInstance().populateUnifiedNativeAdView(unifiedNativeAd, adView)
        } else {
            shimmerContainerNative!!.visibility = View.GONE
            viewNativeAd.findViewById<View>(R.id.tvTitle)!!.visibility = View.GONE
            viewNativeAd.findViewById<View>(R.id.frame_content)!!.visibility = View.GONE
            flAdplaceholder!!.visibility = View.GONE
        }
        tvExit!!.setOnClickListener { view: View? -> finish() }
        tvCancel!!.setOnClickListener { view: View? -> dialog!!.dismiss() }
        dialog?.show()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Passes the referrer string to CampaignTrackingReceiver by building an INSTALL_REFERRER
     * intent and calling onReceive directly. Posting to mainLooper moves that call from the
     * referrer executor thread to the main thread.
     */
    fun trackInstallReferrer(referrerUrl: String?) {
        Handler(mainLooper).post {
            val receiver = CampaignTrackingReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            receiver.onReceive(applicationContext, intent)
        }
    }

    /**
     * Does the same hand-off as trackInstallReferrer, but to the Tag Manager
     * InstallReferrerReceiver.
     */
    private fun trackInstallReferrerforGTM(referrerUrl: String) {
        Handler(mainLooper).post {
            val receiver = InstallReferrerReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", referrerUrl)
            receiver.onReceive(applicationContext, intent)
        }
    }

    /**
     * The drawer is three quarters of the screen wide, converted to dp because the builder takes
     * dp. For example, 1080 px gives 810 px, which at 440 dpi is 810 / 2.75 = 294.5, truncated to
     * 294 dp.
     */
    fun addSliding(viewCustom: View) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val width = 3 * screenWidth / 4f
        val w = convertPixelsToDp(width)
        val drawer = DrawerBuilder().withActivity(this)
            .withCustomView(viewCustom)
            .withDrawerWidthDp(w.toInt())
            .withSliderBackgroundColorRes(R.color.colorPrimary)
            .build()
        result = drawer
    }

    /**
     * A single thread, so referrer lookups run one at a time and off the main thread.
     */
    private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Flag kept in this activity's private preferences. Once it is true, checkInstallReferrer
     * returns early and the referrer service is not contacted again.
     */
    private val prefKey = "checkedInstallReferrer"
    /**
     * The early return makes this a no-op after one successful lookup. Otherwise it builds a
     * client and hands the connection work to backgroundExecutor.
     */
    fun checkInstallReferrer() {
        if (getPreferences(MODE_PRIVATE).getBoolean(prefKey, false)) {
            return
        }

        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        backgroundExecutor.execute { getInstallReferrerFromClient(referrerClient) }
    }

    /**
     * Computes dp = px / (densityDpi / 160); for example, 480 px at 320 dpi gives 480 / 2 = 240
     * dp.
     */
    fun convertPixelsToDp(px: Float): Float {
        return px / (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Shows the policy page in a WebView inside a plain dialog. shouldOverrideUrlLoading loads
     * each followed link in the same WebView and returns true, so navigation stays inside the
     * dialog.
     */
    fun dialogPolicy() {
        val alertDialog = android.app.AlertDialog.Builder(this)
        alertDialog.setTitle("Policy " + getString(R.string.app_name))
        val myWebView = WebView(this)
        myWebView.loadUrl("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/Privacy_Policy.html?alt=media&token=YOUR_TOKEN")
        myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url!!)
                return true
            }
        }
        alertDialog.setView(myWebView)
        alertDialog.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, id -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Connects to the install-referrer service. On OK it reads the details, logs them, sends the
     * referrer as app_install_referrer to analytics and to trackInstallReferrer, and sets prefKey.
     * FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE only close the connection, leaving prefKey
     * false so the next launch tries again.
     */
    fun getInstallReferrerFromClient(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Log.d("ReferrerFromClient", "onInstallReferrerSetupFinished: OK")
                        var response: ReferrerDetails? = null
                        // A RemoteException closes the connection and returns before prefKey is
                        // saved, so a later launch retries.
                        response = try {
                            referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            referrerClient.endConnection()
                            return
                        }
                        val referrerUrl = response?.installReferrer
                        val referrerClickTime = response?.referrerClickTimestampSeconds
                        val appInstallTime = response?.installBeginTimestampSeconds
                        val instantExperienceLaunched = response?.googlePlayInstantParam
                        Log.d("ReferrerFromClient", referrerUrl.toString())
                        Log.d("ReferrerFromClient", referrerClickTime.toString())
                        Log.d("ReferrerFromClient", appInstallTime.toString())
                        Log.d("ReferrerFromClient", instantExperienceLaunched.toString())
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@MainActivity)
                        val bundle = Bundle()
                        bundle.putString("value", referrerUrl)
                        mFirebaseAnalytics.logEvent("app_install_referrer", bundle)
                        trackInstallReferrer(referrerUrl)
                        // commit writes the flag synchronously on the callback's thread before the
                        // connection is closed.
                        getPreferences(MODE_PRIVATE).edit().putBoolean(prefKey, true).commit()
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.d("ReferrerFromClient", "onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED")
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.d("ReferrerFromClient", "onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE")
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    /**
     * Merges this session's minutes into the stored usage record. With no record, it saves today's
     * day and the session minutes. It also closes the dialog and stops the usage timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Incremented each time this activity is destroyed.
        SpManager.with(this).coutBackPress = SpManager.with(this).coutBackPress + 1
        if (SpManager.with(this).usingApp == null) {
            SpManager.with(this).setUsingApp(day!!.toInt(), minute)
        } else {
            val timeUsingApp = SpManager.with(this).usingApp!!
            var minute = timeUsingApp.timeUsing
            // The range is inclusive of both ends. For example, a stored date of 10 with 5
            // minutes, today 14 and a session of 3 gives date 10 with 8 minutes. For today 20, it
            // logs an event from the stored total (3 or less, 4 to 6, or 7 or more) and restarts
            // at day 20 with 0 minutes, dropping this session's count.
            if (day!!.toInt() in timeUsingApp.date..timeUsingApp.date + 7) {
                minute += this.minute
                SpManager.with(this).setUsingApp(timeUsingApp.date, minute)
            } else {
                if (minute <= 3) {
                    FirebaseAnalyticsUtils.eventUsingApp(FirebaseAnalyticsUtils.EVENT_USING_SOMETIME)
                } else if (minute < 7) {
                    FirebaseAnalyticsUtils.eventUsingApp(FirebaseAnalyticsUtils.EVENT_USING_OFENLY)
                } else {
                    FirebaseAnalyticsUtils.eventUsingApp(FirebaseAnalyticsUtils.EVENT_USING_USUALLY)
                }
                SpManager.with(this).setUsingApp(day!!.toInt(), 0)
            }
        }
        // Resets the count and cancels the timer so no further ticks arrive after the total is
        // saved.
        minute = 0
        timer!!.cancel()
        timer = null
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Every result first goes to Camera2Activity.handleActivityResult, which may call
     * onResultImage; the request-code checks below run in either case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Camera2Activity.handleActivityResult(requestCode, resultCode, data, this, object : CallbackImage {
            override fun onResultImage(dataImage: ArrayList<String>, styleCamera: StyleCamera?, isImageCamera: Boolean) {
                try {
                    styleCurrent = styleCamera
                    // DOC results open the crop screen with every path, and OCR results open the
                    // image-to-text screen with only the first path. Any other style is ignored,
                    // and both branches of isImageCamera make the same call.
                    when (styleCurrent) {
                        StyleCamera.DOC -> {
                            if (isImageCamera) {
                                ImageCropActivity.start(this@MainActivity, dataImage, "", isImageCamera)
                            } else {
                                ImageCropActivity.start(this@MainActivity, dataImage, "", isImageCamera)
                            }
                        }
                        StyleCamera.OCR -> {
                            if (isImageCamera) {
                                CropImageToTextActivity.start(this@MainActivity, dataImage[0])
                            } else {
                                CropImageToTextActivity.start(this@MainActivity, dataImage[0])
                            }
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // An empty path list makes dataImage[0] throw on the OCR path; the exception
                    // is caught and printed, and no screen opens.
                    e.printStackTrace()
                }
            }
        })

        if (requestCode == RESULT_IMAGE_CATEGORY) {
            // A null data means the picker returned nothing, so no crop screen opens.
            if (data != null) {
                val listImages = data.getStringArrayListExtra("image")
                ImageCropActivity.start(this@MainActivity, listImages!!, "", false)
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // With RESULT_OK this restarts the screen by finishing it and starting a fresh
            // MainActivity.
            if (resultCode == Activity.RESULT_OK) {
                finish()
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OCR) {
                val intent = Intent(this, PremiumActivity::class.java)
                intent.putExtra("FROM_CAMERA2_ACTIVITY", true)
                startActivity(intent)
            }
        } else if (requestCode == 1997) {
            pdfFilesFragment.onRefresh()
        }
    }

    /**
     * Rechecks the permission instead of reading grantResults, then resumes the step that asked.
     * REQUEST_STORAGE reloads PDFs, REQUEST_IMAGE_STORAGE reloads PDFs or imports photos depending
     * on isClickDocument, and REQUEST_CAMERA_PERMISSION opens the camera. A refusal shows the same
     * toast in each case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pdfFilesFragment.loadFile()
            } else {
                Toast.makeText(this, getString(R.string.you_cant_use_that_feature), Toast.LENGTH_SHORT).show()
            }
        }
        if (requestCode == REQUEST_IMAGE_STORAGE) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (isClickDocument) {
                    pdfFilesFragment.loadFile()
                } else {
                    importPhoto(10)
                }
            } else {
                Toast.makeText(this, getString(R.string.you_cant_use_that_feature), Toast.LENGTH_SHORT).show()
            }
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Camera2Activity.start(this@MainActivity, SpManager.with(this).numberOCR)
            } else {
                Toast.makeText(this, getString(R.string.you_cant_use_that_feature), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        val searchItem = menu?.findItem(R.id.menu_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The non-null cast requires the search item's action view to be the AndroidX SearchView;
        // anything else throws.
        val searchView = searchItem?.actionView as SearchView
        menuCrown = menu?.findItem(R.id.menu_crown)
        if (AppPurchase.getInstance().isPurchased(this)) {
            menuCrown?.isVisible = false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // Cancelling the previous timer stops its scheduled search from running if it has
                // not fired yet.
                if (timerSearch != null) {
                    timerSearch!!.cancel()
                }
                // Runs the search once on a background timer, then cancels itself
                timerSearch = Timer()
                val searchTimer = timerSearch!!
                // Delay 0 means the search starts at once rather than after typing stops.
                // searchFile is then posted to the main thread.
                searchTimer.schedule(object : TimerTask() {
                    // Runs on the Timer thread, so the fragment call is posted with runOnUiThread.
                    // Cancelling after the first run turns the repeating 1000 ms schedule into a
                    // single call.
                    override fun run() {
                        if (newText != null) {
                            runOnUiThread {
                                // fragmentCurrent picks the target: 0 filters the documents list
                                // and 1 filters the PDF list; any other value posts nothing.
                                if (fragmentCurrent == 0) {
                                    documentFragment.searchFile(newText)
                                } else if (fragmentCurrent == 1) {
                                    pdfFilesFragment.searchFile(newText)
                                }
                            }
                            searchTimer.cancel()
                        }
                    }
                }, 0, 1000)

                return false
            }
        })
        return true
    }

    /**
     * Crown opens PremiumActivity with FROM_MAIN and finishes this screen. OCR first sets
     * isPurchased to true if a purchase is now found, then starts the camera with the same
     * arguments in both branches. super is always called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_crown -> {
                val intent = Intent(this, PremiumActivity::class.java)
                intent.putExtra("FROM_MAIN", true)
                startActivity(intent)
                finish()
            }
            R.id.menu_more -> showMoreDialog(findViewById(R.id.toolbar))
            R.id.menu_ocr ->
            if (AppPurchase.getInstance().isPurchased(this)) {
                isPurchased = true
                Camera2Activity.start(this, 1, SpManager.with(this).numberOCR, isPurchased)
            } else {
                Camera2Activity.start(this, 1, SpManager.with(this).numberOCR, isPurchased)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the fragment already added under tag, or adds homeFragment under that tag if the
     * manager has none. It then hides every other added fragment, so only one is visible.
     */
    fun showFragment(homeFragment: Fragment, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val fragment1: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (fragment1 != null && fragment1.isAdded) {
            fragmentTransaction.show(fragment1)
        } else {
            if (!homeFragment.isAdded) {
                fragmentTransaction.add(R.id.flMain, homeFragment, tag)
            }
        }
        val listFragment = supportFragmentManager.fragments
        if (listFragment.size > 0) {
            for (fragment in listFragment) {
                if (fragment !== fragment1 && fragment.isAdded) {
                    fragmentTransaction.hide(fragment)
                }
            }
        }
        // commitAllowingStateLoss lets the switch happen even after the activity state has been
        // saved, at the cost that the change may be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Returning true marks the tapped item as selected. The PDF tab records selectAction and
     * isClickDocument before checkPermission, so a later storage grant reloads PDFs. If storage is
     * already granted, it loads them at once.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.nav_home -> {
                showFragment(documentFragment, "DocumentFragment")
                fragmentCurrent = 0
            }
            R.id.nav_pdf_files -> {
                showFragment(pdfFilesFragment, "PdfFilesFragment")
                fragmentCurrent = 1
                selectAction = ACTION_DOCUMENT
                isClickDocument = true
                if (checkPermission()) {
                    pdfFilesFragment.loadFile()
                }
            }
            // A new instance is built on every tap, but showFragment finds any fragment already
            // added under this tag first, so a new instance is added only on the first visit.
            R.id.nav_txt_files -> showFragment(TxtFilesFragment.newInstance(), "TxtFilesFragment")
        }
        return true
    }

    /**
     * Passes maxImage and RESULT_IMAGE_CATEGORY to PhotoActivity; the returned paths reach
     * onActivityResult under that code and go to the crop screen. Every call shown passes 10.
     */
    fun importPhoto(maxImage: Int) {
        PhotoActivity.start(this, RESULT_IMAGE_CATEGORY, maxImage)
    }

    fun hideFloatingButton() {
        findViewById<FloatingActionButton>(R.id.floatingGallery).hide()
        findViewById<FloatingActionButton>(R.id.floatingCreate).hide()
    }

    fun showFloatingButton() {
        findViewById<FloatingActionButton>(R.id.floatingGallery).show()
        findViewById<FloatingActionButton>(R.id.floatingCreate).show()
    }

    /**
     * The ids come from setListMenu, and each branch closes the drawer first. Ids 1 and 2 make the
     * same call with this app's package name, and 3 opens settings.
     */
    override fun onItemClick(item: LeftMenuItem?) {
        val id: Int = item!!.id
        if (id == 0) {
            result.closeDrawer()
            ShareUtils.goToFeedBack(this@MainActivity)
        } else if (id == 1) {
            result.closeDrawer()
            ShareUtils.onGoToPackageName(this@MainActivity, "com.zenbenix.simplescan.scanpdf")
        } else if (id == 2) {
            result.closeDrawer()
            ShareUtils.onGoToPackageName(this@MainActivity, "com.zenbenix.simplescan.scanpdf")
        } else if (id == 3) {
            result.closeDrawer()
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    /**
     * Request codes for permission requests and activity results; REQUEST_CAMERA_PERMISSION is
     * checked in both onActivityResult and onRequestPermissionsResult.
     */
    companion object {
        const val REQUEST_DOCUMENT = 1992
        const val REQUEST_STORAGE = 212
        const val REQUEST_IMAGE_STORAGE = 1995
        const val REQUEST_CAMERA_PERMISSION = 2
        const val REQUEST_CAMERA = 69
    }
}
