/*
 * Runs the home screen. A bottom bar swaps the document, PDF, OCR-history and settings fragments,
 * and a search box filters the current list. Tool buttons open the camera or image picker, and
 * banner, native and interstitial ads load around them. Each tool button sets scanType, gets
 * camera or storage permission, and then calls launchCamera or openImagePicker. Their results come
 * back through onActivityResult and go on to crop, text, ID-card or ID-photo screens. Refused
 * permissions and trips to the all-files settings page resume the pending step through
 * pendingAction, pendingPdfOpen and returnedFromSettings. A per-minute timer counts usage that
 * onDestroy folds into a weekly record, and the companion opens files handed in from other apps.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import base.BaseActivity
import callback.ScanCallback
import com.ads.control.admob.AppOpenManager
import com.android.installreferrer.api.InstallReferrerClient
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.iap.PremiumActivityV1
import com.zenbenix.simplescan.scanpdf.activity.card.IdCardActivity
import com.zenbenix.simplescan.scanpdf.activity.idphoto.ProcessIdPhotoActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.DocReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.ExcelReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.PowerPointReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.offciereader.TxtReaderActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCrop2Activity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropV1Activity
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.activity.viewfile.ViewPDFFilesActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.PhotoActivity
import databinding.MainBinding
import extensions.hide
import extensions.show
import com.zenbenix.simplescan.scanpdf.fragment.main.DocumentFragment
import com.zenbenix.simplescan.scanpdf.fragment.main.PdfFilesFragment
import intro.IntroHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import login.AuthManager
import loginmodel.LoginData
import loginmodel.LoginResult
import network.ApiResponse
import ocrhistory.OcrHistoryFragment
import prefs.AppPrefs
import prefs.LanguagePrefs
import ads.ActivityBase
import ads.AdController
import admodel.NativeAd
import com.ads.control.Admod
import com.ads.control.AppPurchase
import com.cyrilix.control.CallbackListioner
import com.cyrilix.control.funtion.AppUtils
import setting.SettingFragment
import td.ScanType
import te.ScanEventListener
import util.AnalyticsTracker
import util.AppConfig
import util.AppSession
import util.LocaleHelper
import util.StorageUtils
import util.UiHelper

@Suppress(
    "IfThenToSafeAccess",
    "FoldInitializerAndIfToElvis",
    "UNUSED_PARAMETER",
    "PropertyName"
)
/**
 * The activity itself is passed as the listener to authManager.attachView and to
 * Camera2Activity.startWithStyle, which is why it carries the empty session, scan and login
 * callbacks below.
 */
class MainV2Activity : BaseActivity<MainBinding>(), BottomNavigationView.OnNavigationItemSelectedListener,
    ScanEventListener,
    ScanCallback {
    /**
     * All four fragments are created in setupVersionLabel, which initViews calls before
     * setupBottomNav. SearchTask, onStart and the tab methods read them, so any use before
     * setupVersionLabel throws on the uninitialized lateinit.
     */
    lateinit var documentFragment: DocumentFragment
    lateinit var pdfFilesFragment: PdfFilesFragment
    lateinit var settingFragment: SettingFragment
    lateinit var ocrHistoryFragment: OcrHistoryFragment
    /**
     * Only hidden in onResume once the app is purchased; the safe call skips it while it is still
     * null.
     */
    var proMenuItem: MenuItem? = null


    /**
     * Minutes of use in this session: usageTimer adds one each minute, and onDestroy adds the
     * total to the weekly record before setting it back to zero.
     */
    var usageCount = 0
    var usageTimer: Timer? = null
    /**
     * Kept so onDestroy can dismiss it if it is still showing; each showExitDialog call builds a
     * new dialog and overwrites this reference.
     */
    private var exitDialog: Dialog? = null
    /**
     * Filled by the native-ad callback set up in initViews; showExitDialog shows it when set and
     * otherwise hides the dialog's ad views.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set by each start method before launchCamera maps it to a camera mode; onActivityResult
     * overwrites it with the type the camera returns.
     */
    var scanType: ScanType? = null
    private var isPremium: Boolean = false

    /**
     * Each keystroke cancels the previous timer and makes a new one, and SearchTask cancels its
     * own timer after its single run.
     */
    var searchTimer: Timer? = null

    /**
     * Tells the intro's fab3 button what to continue with: the camera when true, the image picker
     * when false.
     */
    private var pendingCameraRequest = false
    /**
     * Set when the user confirms the all-files dialog in checkStoragePermission; the next onStart
     * resumes the pending step and clears it.
     */
    private var returnedFromSettings = false
    /**
     * pendingAction is compared against actionDocument in onStart: a match reloads the PDF list,
     * and any other value opens the image picker instead.
     */
    private val actionShowPhoto: String = "ACTION_SHOW_PHOTO"
    private val actionDocument: String = "ACTION_DOCUMENT"

    /**
     * Blocks the four tool buttons after one tap until onResume clears it, so a quick second tap
     * cannot start a second screen.
     */
    private var clickLocked = false

    var adsEnabled = false
    /**
     * After storage permission request 1995 is granted, this chooses between loading the PDF list
     * (true) and opening the image picker (false).
     */
    var pendingPdfOpen = false
    var searchMode = false
    var currentFragmentTag: String = "DocumentFragment"

    /**
     * SearchTask reads this to pick which fragment to search; the OCR-history and search tabs
     * leave it at its last value.
     */
    var currentTab = 0 //0 document, 1 pdf
    private var authManager = AuthManager()
    /**
     * A single worker runs the install-referrer connection off the main thread; onDestroy shuts it
     * down.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Request code of the image picker; onActivityResult sends the images it returns under "image"
     * to the crop screen.
     */
    private var cameraRequestCode = 20
    private var importRequestCode = 105
    /**
     * Two-digit day of the month, set in initViews and compared in onDestroy against the stored
     * start day of the usage week.
     */
    private var todayDay: String = ""
    private val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    var isImageCamera = true
    /**
     * When the screen starts with the camera, 1 sends imagePaths to the crop screen and 2 sends
     * filePath to the text screen; other values do nothing.
     */
    var styleCamera: Int = 1
    var pendingAction = ""
    var folderPath = ""
    var filePath = ""
    var startWithCamera: Boolean? = false
    /**
     * Must be non-null when startWithCamera is true and styleCamera is 1, because initViews passes
     * it on with !!.
     */
    var imagePaths: java.util.ArrayList<String>? = null

    /**
     * Applies the saved locale on every call, including the calls from the crown and search
     * handlers, and then returns the layout.
     */
    override fun getLayoutId(): Int {
        LocaleHelper.applyLocale(this)
        return R.layout.activity_main_v2
    }

    /**
     * Must run before the startWithCamera check in initViews. Missing extras fall back to empty
     * strings, true, false and 1, and liData stays null.
     */
    fun readIntentExtras() {
        filePath = intent.getStringExtra("filePath") ?: ""
        folderPath = intent.getStringExtra("folderPath") ?: ""
        imagePaths = intent.getStringArrayListExtra("liData")
        isImageCamera = intent.getBooleanExtra("isImageCamera", true)
        startWithCamera = intent.getBooleanExtra("isStartWithCam", false)
        styleCamera = intent.getIntExtra("styleCamera", 1)
    }

    /**
     * Order matters here: setupVersionLabel creates the fragments that setupBottomNav shows, and
     * readIntentExtras fills the fields the startWithCamera branch reads.
     */
    override fun initViews() {
        authManager.attachView(this)
        checkLoginToken()
        AnalyticsTracker.logHomeView()
        if (AppConfig.isBannerEnabled()) {
            val idMedium =
                if (MainApplication.getInstance()!!.useAdmob()) "YOUR_ADMOB_BANNER_ID" else "YOUR_MAX_BANNER_ID"
            AdController.getInstance().loadBanner(this, idMedium)
            binding.frAds.show()
            binding.viewLine.show()
        }
        AppSession.getInstance().attach(this)
        // With the start-with-camera preference on, the document scan, or its intro, begins as
        // soon as the home is built.
        if (AppPrefs.get(this).isStartWithCamera()) {
            startDocumentScan()
            Admod.getInstance().setOpenActivityAfterShowInterAds(true)
        }
        this.adsEnabled = MainApplication.isAdsEnabled()
        readIntentExtras()
        // Taken when another screen reopens the home with isStartWithCam, so the images or file it
        // carries go straight on to the next screen.
        if (startWithCamera == true) {
            when(styleCamera) {
                1 -> {
                    if (AppConfig.useCropV2()) {
                        ImageCrop2Activity.start(this, imagePaths!!, "", isImageCamera)
                    } else {
                        ImageCropV1Activity.start(this, imagePaths!!, "", isImageCamera)
                    }
                }

                2 -> {
                    CropImageToTextActivity.start(this, filePath)
                }
            }
        }
        setupVersionLabel()
        fetchRemoteConfig()
        Admod.getInstance().setOpenActivityAfterShowInterAds(true)
        binding.llTabActionV2.show()
        // The exit-dialog native ad is loaded up front for unpurchased users only, so
        // showExitDialog can show it without waiting.
        if (AppConfig.isNativeExitEnabled() && !AppPurchase.getInstance().isPurchased(this)) {
            val idSmall: String
            val layoutNative: Int
            if (MainApplication.getInstance()!!.useAdmob()) {
                layoutNative = 2131558792
                idSmall = "YOUR_ADMOB_NATIVE_ID"
            } else {
                layoutNative = 2131558793
                idSmall = "YOUR_MAX_NATIVE_ID"
            }
            AdController.getInstance()
                .loadNativeAd(this, idSmall, layoutNative, object : ActivityBase() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticsTracker.logAdClick()
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        super.onNativeAdLoaded(nativeAd)
                        this@MainV2Activity.nativeAd = nativeAd
                    }

                })
        }
        setupBottomNav()
        // Each tool button starts its screen, then sets clickLocked, so it works once per resume.
        binding.imgSmart.setOnClickListener {
            if (!clickLocked) {
                AnalyticsTracker.logHomeToolClick("smart")
                startSmartScan()
                clickLocked = true
            }
        }
        binding.imgIdCard.setOnClickListener {
            if (!clickLocked) {
                AnalyticsTracker.logHomeToolClick("idcard")
                startIdCardScan()
                clickLocked = true
            }
        }
        binding.imgToText.setOnClickListener {
            if (!clickLocked) {
                AnalyticsTracker.logHomeToolClick("totext")
                startOcrScan()
                clickLocked = true
            }
        }
        // Import asks the intro to continue with the picker and marks the picker as the pending
        // step. If storage is not held yet, the 1995 permission result or the return from settings
        // opens the picker later.
        binding.imgImport.setOnClickListener {
            if (!clickLocked) {
                AnalyticsTracker.logHomeToolClick("import")
                pendingCameraRequest = false
                pendingAction = actionShowPhoto
                pendingPdfOpen = false
                if (checkStoragePermission()) {
                    openImagePicker(10)
                }
                clickLocked = true
            }
        }
        // Unlike the four tool buttons, this button is not guarded by clickLocked.
        binding.floatingCreate.setOnClickListener {
            val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up_press_anim)
            binding.floatingCreate.startAnimation(animation)
            AnalyticsTracker.setSource("homepage")
            AnalyticsTracker.logCreateClick()
            AnalyticsTracker.logCameraOpen()
            startDocumentScan()
        }
        binding.fab1.setOnClickListener {
            binding.rlIntro.hide()
            binding.fab2.show()
        }
        // Continues the step that raised the intro: the camera for a document scan, asking for
        // camera permission if needed, otherwise the image picker once storage access is held.
        binding.fab3.setOnClickListener {
            binding.rlIntro.hide()
            binding.fab2.show()
            if (pendingCameraRequest) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    scanType = ScanType.DOC
                    launchCamera()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CAMERA),
                        2
                    )
                }
            } else if (checkStoragePermission()) {
                openImagePicker(10)
            }
        }

        binding.edtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.logSearchFocus()
            }
        }

        // Consumes only the keyboard's search action, just hiding the keyboard; the search itself
        // is run by the text watcher below.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiHelper.hideKeyboard(this, binding.edtSearch)
                true
            } else false
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // A delay of 0 runs the search at once on the timer's thread, and the 1000 ms period
            // never gives a second run because SearchTask cancels its timer after the first one.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                AnalyticsTracker.logSearchTyping()
                if (searchTimer != null) {
                    searchTimer!!.cancel()
                }
                searchTimer = Timer()
                // searchTimer must be assigned before SearchTask is built, because its constructor
                // keeps the timer it finds in that field.
                searchTimer!!.schedule(SearchTask(s, this@MainV2Activity), 0, 1000)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.imgCrown.setOnClickListener {
            if (getLayoutId() == R.layout.activity_main_v2) {
                AnalyticsTracker.logPremiumIconClick()
            }
            AnalyticsTracker.setPremiumSource("sub_icon_home")
            PremiumActivityV1.launch(
                this@MainV2Activity,
                "",
                false,
                "popup_sub_click_x_home",
                "popup_sub_click_subcribe_home",
                "buy_sub_success_year_home",
                "buy_sub_success_month_home"
            )
        }

        binding.header.setOnClickListener {
            AnalyticsTracker.setSource("header_bar")
            AnalyticsTracker.logTextScanClick()
            startOcrScan()
        }

        fetchInstallReferrer()
        AnalyticsTracker.attach(this)
        // For example, "07" on the 7th of a month, which onDestroy turns into 7.
        todayDay = dayFormat.format(Calendar.getInstance().time).toString()
        usageTimer = Timer()
        // The first run comes after one minute and later runs every minute after that; only the
        // first two runs log, at one and at two minutes of use.
        usageTimer!!.schedule(object : TimerTask() {
            override fun run() {
                usageCount++
                if (usageCount == 1) {
                    AnalyticsTracker.logUsageTime(AnalyticsTracker.oneMinuteEvent())
                } else if (usageCount == 2) {
                    AnalyticsTracker.logUsageTime(AnalyticsTracker.twoMinutesEvent())
                }
            }

        }, 60000, 60000)

        handleDynamicLink()
    }

    fun fetchRemoteConfig() {
        AppConfig.fetch()
    }

    /**
     * Shows documentFragment first, so the home opens on the document tab, and then routes
     * bottom-bar taps to onNavigationItemSelected.
     */
    fun setupBottomNav() {
        showFragment(documentFragment, "DocumentFragment")
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this)
    }

    @SuppressLint("StringFormatInvalid")
    fun setupVersionLabel() {
        if (AppPurchase.getInstance().isPurchased(this)) {
            binding.imgCrown.hide()
        } else {
            binding.imgCrown.show()
        }
        documentFragment = DocumentFragment.newInstance()
        pdfFilesFragment = PdfFilesFragment.newInstance()
        ocrHistoryFragment = OcrHistoryFragment.newInstance()
        settingFragment = SettingFragment.newInstance()
        val v = LayoutInflater.from(this)
            .inflate(R.layout.bannercontentdefault, binding.llVersion, false)
        val textVersion: TextView = v.findViewById(R.id.textVersion)!!
        // The versionName of this package fills the app_version_param string in the inflated
        // banner.
        val info = packageManager.getPackageInfo(this.packageName, 0)
        textVersion.text = getString(R.string.app_version_param, info.versionName)
        binding.llVersion.addView(v)
    }

    override fun onEvent(typeScan: String) {
        if (typeScan.toString() == "camera_scan_batchscan") {
            AnalyticsTracker.logBatchScan()
        }
    }

    /**
     * Returns true for every item, so the bottom bar marks the tapped item as selected in each
     * case.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_document -> {
                searchMode = false
                // The check runs before showDocumentTab makes the fragment visible, so only a
                // switch from another tab is logged.
                if (!documentFragment.isVisible) {
                    AnalyticsTracker.logDocumentTabClick()
                }
                showDocumentTab()
                currentFragmentTag = "DocumentFragment"
            }

            R.id.navigation_pdf_files -> {
                searchMode = false
                showPdfFilesTab()
                currentFragmentTag = "PdfFilesFragment"
            }

            // currentTab is not changed here, so a search typed later would still go to whichever
            // of the document or PDF tabs was shown last.
            R.id.navigation_ocr_history -> {
                searchMode = false
                binding.edtSearch.hide()
                binding.titleToolbar.show()
                binding.titleToolbar.text = getString(R.string.ocr)
                binding.llTabActionV2.hide()
                showFragment(ocrHistoryFragment, "OcrHistoryFragment")
            }

            R.id.navigation_search -> {
                enterSearchMode()
            }
        }
        return true
    }

    /**
     * Clearing the box also fires the text watcher, which schedules its own SearchTask. The direct
     * searchFile call then runs the cleared query on documentFragment right away.
     */
    fun showDocumentTab() {
        binding.edtSearch.setText("")
        binding.titleToolbar.hide()
        binding.titleToolbar.text = ""
        binding.edtSearch.show()
        binding.floatingCreate.show()
        binding.llTabActionV2.show()
        showFragment(documentFragment, "DocumentFragment")
        documentFragment.searchFile(binding.edtSearch.text.toString())
        currentTab = 0
    }

    /**
     * Marks the PDF list as the pending step before asking for storage, so a grant through request
     * 1995 or a return from settings loads the list.
     */
    fun showPdfFilesTab() {
        binding.edtSearch.setText("")
        if (!pdfFilesFragment.isVisible) {
            AnalyticsTracker.logPdfTabClick()
        }
        binding.titleToolbar.hide()
        binding.titleToolbar.text = ""
        binding.edtSearch.show()
        binding.floatingCreate.show()
        binding.llTabActionV2.hide()
        showFragment(pdfFilesFragment, "PdfFilesFragment")
        currentTab = 1
        pendingAction = actionDocument
        pendingPdfOpen = true
        checkStoragePermission()
    }

    /**
     * Loads an interstitial, not an app-open ad, and only when interstitials are enabled and
     * adHolder holds none; InterstitialCallback stores the loaded ad there.
     */
    fun showAppOpenAd() {
        if (AppConfig.isInterstitialEnabled()
            && MainApplication.getInstance()?.adHolder?.interstitialAd == null
        ) {
            val idOpen =
                if (MainApplication.getInstance()!!.useAdmob()) "YOUR_ADMOB_INTERSTITIAL_ID" else "YOUR_MAX_INTERSTITIAL_ID"
            AdController.getInstance().loadInterstitial(this, idOpen, InterstitialCallback())
        }
    }

    /**
     * Any touch while a view has focus hides the keyboard and drops the search box's focus, then
     * the event is handled as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            binding.edtSearch.clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSessionStart(sessionId: String?) {}

    override fun onGalleryClick() {
        AnalyticsTracker.logScreen("scan_view")
    }

    override fun onPaused() {}

    override fun onRequestDone() {}

    /**
     * Clearing clickLocked here re-enables the tool buttons after the user returns from the screen
     * one of them opened.
     */
    override fun onResume() {
        super.onResume()
        clickLocked = false
        if (AppPurchase.getInstance().isPurchased(this)) {
            try {
                binding.imgCrown.hide()
                proMenuItem?.isVisible = false
            } catch (_: Exception) {
            }
        } else {
            binding.imgCrown.show()
        }
    }

    /**
     * After a trip to the all-files settings page, the pending step resumes: the PDF list for
     * actionDocument, otherwise the picker on Android 11 and up if access is now granted. On any
     * other start on Android 11 and up, the PDF list reloads whenever all-files access is held.
     */
    override fun onStart() {
        super.onStart()
        if (returnedFromSettings) {
            if (pendingAction == actionDocument) {
                pdfFilesFragment.loadFile()
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (StorageUtils.hasAllFilesAccess()) {
                    openImagePicker(10)
                }
            }
            returnedFromSettings = false
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (StorageUtils.hasAllFilesAccess()) {
                pdfFilesFragment.loadFile()
            }
        }
        // Runs on every start, so the next interstitial is loaded again once the held one is gone.
        showAppOpenAd()
        // Reapplies a non-empty query when the document tab is visible, so the list is filtered
        // again after returning to this screen.
        if (!(binding.edtSearch.text.toString() == "") && documentFragment.isVisible) {
            documentFragment.searchFile(binding.edtSearch.text.toString())
        }
    }

    fun openImagePicker(typePick: Int) {
        // The result comes back to onActivityResult with cameraRequestCode; PhotoActivity.start
        // chooses the crop screen via useCropV2.
        PhotoActivity.start(
            this,
            cameraRequestCode,
            typePick,
            false,
            false,
            AppConfig.useCropV2()
        )
    }

    /**
     * Logs in again when no token is stored, or when more than seven days have passed since
     * LAST_TIME_LOGIN. With no stored date the default is today, so only a missing token triggers
     * the login. For example, if daysBetween reports 10, then 10 > 7, the token is cleared, and
     * login runs with the device's ANDROID_ID and the package name.
     */
    @SuppressLint("HardwareIds")
    fun checkLoginToken() {
        val currentDate = UiHelper.currentDate()
        val lastDayLogin = LanguagePrefs.getInstance().getString("LAST_TIME_LOGIN", currentDate)
        val gapDays = UiHelper.daysBetween(currentDate, lastDayLogin!!)
        val token = LanguagePrefs.getInstance().getString("TOKEN", "")
        if (gapDays > 7 || token.isNullOrEmpty()) {
            LanguagePrefs.getInstance().putString("TOKEN", "")
            authManager.login(
                Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                ), packageName
            )
        }
    }

    /**
     * Saves the access token together with today's date, which is the date checkLoginToken
     * measures the seven days from.
     */
    override fun onLoginResult(result: LoginResult?) {
        LanguagePrefs.getInstance().putString("TOKEN", result?.getData()!!.getToken()!!.getAccessToken())
        LanguagePrefs.getInstance()
            .putString("LAST_TIME_LOGIN", UiHelper.currentDate())
    }

    /**
     * An empty token makes the next checkLoginToken log in again.
     */
    override fun onLogout() {
        LanguagePrefs.getInstance().putString("TOKEN", "")
    }

    override fun onAdLoaded(ad: ApiResponse<LoginData>?) {}

    //home.............................................................................................
    fun startDocumentScan() {
        // DOC and pendingCameraRequest are set before the intro check, so the intro's fab3 button
        // and camera permission request 2 both continue this same scan.
        scanType = ScanType.DOC
        pendingCameraRequest = true
        if (IntroHelper.shouldShow(this@MainV2Activity, "creates")) {
            binding.rlIntro.show()
            binding.tvCreateTitle.text = getString(R.string.create)
            binding.tvCreateDesc.text = getString(R.string.create_desc)
            return
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.rlIntro.hide()
            launchCamera()
        } else {
            binding.rlIntro.hide()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    /**
     * No intro here; a refused camera permission comes back through request 2, which calls
     * launchCamera with ID_CARD still set.
     */
    fun startIdCardScan() {
        scanType = ScanType.ID_CARD
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            binding.rlIntro.hide()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    /**
     * Same flow as startIdCardScan, with OCR, which launchCamera maps to camera mode 1.
     */
    fun startOcrScan() {
        scanType = ScanType.OCR
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            binding.rlIntro.hide()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    /**
     * A document scan like startDocumentScan, but without the intro check.
     */
    fun startSmartScan() {
        pendingCameraRequest = true
        scanType = ScanType.DOC
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.rlIntro.hide()
            launchCamera()
        } else {
            binding.rlIntro.hide()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    /**
     * The purchase state is passed on as the isPremium argument.
     */
    fun launchCamera() {
        // Read again on every launch, so a purchase made since the last scan is passed on.
        isPremium = AppPurchase.getInstance().isPurchased(this)
        // 0 document, 1 text, 2 id card, 3 id photo
        var cameraMode = 0
        // DOC, BATCH_SCAN and a null scanType all keep mode 0.
        when (scanType) {
            ScanType.OCR -> cameraMode = 1
            ScanType.ID_CARD -> cameraMode = 2
            ScanType.ID_PHOTO -> cameraMode = 3
            else -> {}
        }
        // Also passes the stored ID-card and ID-photo limits (0 when unset), this activity as the
        // listener, and the banner and crop-version flags.
        Camera2Activity.startWithStyle(
            this,
            cameraMode,
            AppPrefs.get(this).getCameraMode(),
            isPremium,
            LanguagePrefs.getInstance().getInt("limited_id_card", 0),
            LanguagePrefs.getInstance().getInt("limited_id_photo", 0),
            this,
            AppConfig.isBannerEnabled(),
            AppConfig.useCropV2(),
            ActivityCallback(),
            AdShowAction
        )
    }

    override fun onModeSelected(scanType: String) {
        AnalyticsTracker.logScanMode(scanType)
    }

    override fun onCaptureClick(scanType: String) {
        AnalyticsTracker.logScanType(scanType)
    }

    /**
     * Two kinds of result pass through here: the camera's, handed to the callback below, and this
     * screen's own request codes (20 picker, 2 restart, 1997 PDF refresh, 1999 ID photo finished).
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result passes through Camera2Activity.handleResult first; the callback below routes the
        // returned paths by scan type.
        Camera2Activity.handleResult(
            requestCode,
            resultCode,
            data,
            this,
            object : sd.ImageResultCallback {
                override fun onResult(
                    paths: java.util.ArrayList<String>,
                    scanType: ScanType?,
                    saveOriginal: Boolean,
                    idPhotoSize: Int
                ) {
                    try {
                        // Stored first, so the when below routes on the type the camera returned
                        // rather than the one requested.
                        this@MainV2Activity.scanType = scanType
                        AnalyticsTracker.logScanResult()
                        when (this@MainV2Activity.scanType) {
                            // Both document types go to the crop screen of the configured version,
                            // with the "docs" type and the camera's saveOriginal choice.
                            ScanType.DOC, ScanType.BATCH_SCAN -> {
                                if (AppConfig.useCropV2()) {
                                    ImageCrop2Activity.startWithScanType(
                                        this@MainV2Activity,
                                        paths,
                                        "",
                                        saveOriginal,
                                        true,
                                        "docs"
                                    )
                                } else {
                                    ImageCropV1Activity.startWithScanType(
                                        this@MainV2Activity,
                                        paths,
                                        "",
                                        saveOriginal,
                                        true,
                                        "docs"
                                    )
                                }
                            }

                            ScanType.OCR -> {
                                CropImageToTextActivity.start(
                                    this@MainV2Activity,
                                    paths[0]
                                )
                            }

                            ScanType.ID_CARD -> {
                                // Reads the first two paths; a result with fewer than two throws
                                // IndexOutOfBoundsException, which the catch below prints.
                                IdCardActivity.start(
                                    this@MainV2Activity,
                                    Uri.fromFile(File(paths[0])),
                                    Uri.fromFile(File(paths[1]))
                                )
                            }

                            ScanType.ID_PHOTO -> {
                                val intent = Intent(this@MainV2Activity, ProcessIdPhotoActivity::class.java)
                                intent.putExtra("path", paths[0])
                                intent.putExtra("idSizePhoto", idPhotoSize)
                                // Request 1999: when that screen returns, onActivityResult starts
                                // a new document scan.
                                startActivityForResult(intent, 1999)
                            }

                            else -> {}
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        // Images from the picker arrive under "image"; a result with no data does nothing.
        if (requestCode == cameraRequestCode) {
            if (data != null) {
                val imagePaths = data.getStringArrayListExtra("image")
                if (AppConfig.useCropV2()) {
                    ImageCrop2Activity.start(
                        this,
                        imagePaths!!,
                        "",
                        false
                    )
                } else {
                    ImageCropV1Activity.start(
                        this,
                        imagePaths!!,
                        "",
                        false
                    )
                }
            }
        } else if (requestCode == 2) {
            // A successful request 2 result restarts the home by finishing this screen and
            // starting a fresh MainV2Activity.
            if (resultCode == Activity.RESULT_OK) {
                finish()
                startActivity(Intent(this@MainV2Activity, MainV2Activity::class.java))
            }
        } else if (requestCode == 69) {
        } else if (requestCode == 1997) {
            // Request 1997 reloads the PDF list through pdfFilesFragment.onRefresh.
            pdfFilesFragment.onRefresh()
        } else if (requestCode == 1999) {
            startDocumentScan()
        }
    }

    //search...........................................................................................
    fun enterSearchMode() {
        // The search tab shows settingFragment under the tag "SettingV2Fragment", and replaces the
        // search box and tab actions with a titled toolbar.
        searchMode = true
        if (AppConfig.isBannerEnabled() && getLayoutId() == R.layout.activity_main) {
            val back = findViewById<ImageView>(R.id.back)
            back.show()
            back.setOnClickListener {
                onBackPressed()
            }
        }
        binding.edtSearch.hide()
        binding.llTabActionV2.hide()
        binding.titleToolbar.text = getString(R.string.action_search)
        binding.titleToolbar.show()
        binding.flMain.show()
        showFragment(settingFragment, "SettingV2Fragment")
    }

    /**
     * Shows the fragment already added under the tag, or adds the given one under that tag, then
     * hides every other added fragment in the same transaction. On a fresh add, existing is null,
     * so every fragment added earlier is hidden. commitAllowingStateLoss lets this run after state
     * is saved, and the change is lost if the activity is restored.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val existing = supportFragmentManager.findFragmentByTag(tag)
        if (existing != null && existing.isAdded) {
            transaction.show(existing)
        } else if (!fragment.isAdded) {
            transaction.add(2131362270, fragment, tag)
        }
        val fragments = supportFragmentManager.fragments
        if (fragments.size > 0) {
            for (other in fragments) {
                if (other != existing && other.isAdded) {
                    transaction.hide(other)
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    //exit,back........................................................................................
    override fun onBackPressed() {
        // Back does not call super. It opens the rate dialog while the app is unrated and
        // canShowRate allows it, and the exit dialog otherwise.
        val prefs = AppPrefs.get(this)
        if (!prefs.isRated() && prefs.canShowRate()) {
            showRateDialog()
        } else {
            showExitDialog()
        }
    }

    /**
     * Any rating marks the app as rated, so later back presses go to the exit dialog; "maybe
     * later" leaves it unrated and exits.
     */
    fun showRateDialog() {
        AppUtils.showRateDialog(this, object : CallbackListioner {
            override fun onMaybeLaster() {
                exitApp()
            }

            override fun onRating(rating: Float, feedback: String) {
                AppPrefs.get(this@MainV2Activity).setRated(true)
                AnalyticsTracker.logRating(rating)
                // Ratings up to 4 exit, and higher ones open the store; for example, 4.0 exits and
                // 4.5 opens the store.
                if (rating <= 4.0f) {
                    exitApp()
                } else {
                    openRateStore(this@MainV2Activity)
                }
            }
        })
    }

    /**
     * Builds a new title-less dialog on a transparent background each time, and shows the
     * preloaded native ad inside it when one is present.
     */
    fun showExitDialog() {
        exitDialog = Dialog(this)
        val v = LayoutInflater.from(this)
            .inflate(R.layout.exit_dialog, null, false)
        exitDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog!!.setContentView(v)
        exitDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 80% of the screen; for example, 864 px on a 1080 px wide screen.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        exitDialog!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        val frAds = v.findViewById<FrameLayout>(R.id.fr_ads)
        val frNativeExitDialog = v.findViewById<ShimmerFrameLayout>(R.id.frNativeExitDialog)
        val tvPremium = v.findViewById<TextView>(R.id.tvPremium)
        val tvExit = v.findViewById<TextView>(R.id.tvExit)
        if (nativeAd != null) {
            AdController.getInstance()
                .showNativeAd(this, nativeAd!!, frAds!!, frNativeExitDialog!!)
        } else {
            hideNativeAdViews(frNativeExitDialog!!, v, frAds!!)
        }
        // tvPremium exits the app, while tvExit only dismisses the dialog.
        tvPremium!!.setOnClickListener {
            exitApp()
        }
        tvExit!!.setOnClickListener {
            exitDialog!!.dismiss()
        }
        exitDialog!!.show()
    }

    /**
     * Used when no native ad has loaded: hides the shimmer, title, content frame and ad frame, so
     * the dialog shows no empty ad area.
     */
    fun hideNativeAdViews(
        frNativeExitDialog: ShimmerFrameLayout,
        v: View,
        frAds: FrameLayout
    ) {
        frNativeExitDialog.hide()
        val tvTitle = v.findViewById<View>(R.id.tvTitle)
        tvTitle!!.hide()
        val frameContent = v.findViewById<View>(R.id.frame_content)
        frameContent!!.hide()
        frAds.hide()
    }

    /**
     * Stops the referrer executor and any pending search before super. The counters are then
     * updated inside one try, so a failure in any step (prefs, parsing todayDay, a null timer)
     * silently skips the steps after it.
     */
    override fun onDestroy() {
        executor.shutdown()
        searchTimer?.cancel()
        super.onDestroy()
        try {
            authManager.detachView()
            AppPrefs.get(this).setOpenCount(
                AppPrefs.get(this).getOpenCount() + 1
            )
            // With no record yet, a week starts today with this session's minutes.
            if (AppPrefs.get(this).getTimeUsingApp() == null) {
                AppPrefs.get(this).setTimeUsingApp(todayDay.toInt(), usageCount)
            } else {
                val timerUsing = AppPrefs.get(this).getTimeUsingApp()!!
                val timeUsing = timerUsing.timeUsing
                val day = timerUsing.date
                // Within eight days counting the start day, the minutes add up; otherwise the old
                // week is logged as low (up to 3), medium (4 to 6) or high, and a new week starts
                // today at 0. For example, start 10, today 15, stored 2 and session 3 gives 5.
                // With start 28 and today 2, the range 28..35 misses, so the week is logged and
                // reset.
                if (todayDay.toInt() in day..day + 7) {
                    AppPrefs.get(this).setTimeUsingApp(day, timeUsing + usageCount)
                } else {
                    if (timeUsing <= 3) {
                        AnalyticsTracker.logWeeklyUsage(AnalyticsTracker.lowUsageEvent())
                    } else if (timeUsing in 4..6) {
                        AnalyticsTracker.logWeeklyUsage(AnalyticsTracker.mediumUsageEvent())
                    } else {
                        AnalyticsTracker.logWeeklyUsage(AnalyticsTracker.highUsageEvent())
                    }
                    AppPrefs.get(this).setTimeUsingApp(todayDay.toInt(), 0)
                }
            }
            // Resets the count and stops the minute timer, so nothing is counted after
            // destruction.
            usageCount = 0
            usageTimer!!.cancel()
            usageTimer = null
            if (exitDialog != null) {
                if (exitDialog!!.isShowing) {
                    exitDialog!!.dismiss()
                }
            }
        } catch (_: Exception) {
        }
    }

    //permission......................................................................................
    fun checkStoragePermission(): Boolean {
        // Returns true only when access is already held; otherwise it asks and returns false, and
        // the caller's step resumes later from onStart or from request 1995. On Android 11 and up,
        // all-files access is needed, and it can only be granted from the system settings page.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!StorageUtils.hasAllFilesAccess()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.storage_permission)
                builder.setMessage(R.string.all_files_access_permission_is_required_for_editing_pdf_documents)
                builder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                    returnedFromSettings = true
                    // As in AdShowAction, this skips the app-open ad when the user comes back from
                    // settings.
                    AppOpenManager.getInstance().disableAdResumeByClickAction()
                    val intent =
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        )
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                // Cancel only closes the dialog; the pending flags stay as they were.
                builder.setNegativeButton(android.R.string.cancel) { _: DialogInterface?, _: Int -> }
                builder.create().show()
                return false
            }
            return true
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.rlIntro.hide()
                return true
            }
            binding.rlIntro.hide()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1995
            )
            return false
        }
    }

    /**
     * Each code checks the permission again with checkSelfPermission rather than reading
     * grantResults. 1995 resumes the storage step chosen by pendingPdfOpen, 2 launches the camera
     * with the scanType set before the request, and 212 loads the PDF list.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 212) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pdfFilesFragment.loadFile()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.storage_permission_is_required_to_load_pdf_files),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (requestCode == 1995) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (pendingPdfOpen) {
                    pdfFilesFragment.loadFile()
                } else {
                    openImagePicker(10)
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.storage_permission_is_required_to_load_pdf_files),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.storage_permission_is_required_to_load_pdf_files),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    //refer...........................................................................................
    fun fetchInstallReferrer() {
        // Stops once ReferrerStateListener has stored CHECKED_REFERRER_KEY in this activity's own
        // preferences. Otherwise the connection is started on the single-thread executor, and the
        // result arrives in ReferrerStateListener.
        val prefs = getPreferences(MODE_PRIVATE)
        if (prefs.getBoolean(CHECKED_REFERRER_KEY, false)) return

        val client = InstallReferrerClient.newBuilder(this).build()
        executor.execute {
            registerReferrerListener(client)
        }
    }

    fun registerReferrerListener(client: InstallReferrerClient) {
        client.startConnection(ReferrerStateListener(client, this))
    }

    /**
     * Called from the referrer callback; it switches to the main thread and hands the referrer to
     * CampaignTrackingReceiver in an INSTALL_REFERRER intent, as the store's broadcast would.
     */
    fun postReferrer(value: String?) {
        Handler(Looper.getMainLooper()).post {
            val receiver = CampaignTrackingReceiver()
            val intent = Intent("com.android.vending.INSTALL_REFERRER")
            intent.putExtra("referrer", value)
            receiver.onReceive(applicationContext, intent)
        }
    }

    fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
            }
    }

    companion object {

        fun start(context: Context) {
            startMainActivity(context)
        }

        /** Opens the home in a fresh task, and the file at [filePath] over it when one was handed to the app. */
        fun start(activity: Activity, filePath: String, fileType: String?, uri: Uri?) {
            // A path that does not name an existing regular file only restarts the home in a new
            // task.
            if (File(filePath).isFile) {
                openFileFromIntent(activity, filePath, fileType, uri)
            } else {
                restartMainActivity(activity)
            }
        }

        /** Back to the home already open below, closing the screens above it. */
        fun goHome(context: Context) {
            val intent = Intent(context, MainV2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }

        /**
         * Config chooses between the V1 and V2 homes; both are this screen.
         */
        fun startMainActivity(context: Context) {
            val show = AppConfig.useMainV1()
            val intent: Intent = if (show) {
                Intent(context, MainV2Activity::class.java)
            } else {
                Intent(context, MainV2Activity::class.java)
            }
            context.startActivity(intent)
        }

        /**
         * CLEAR_TASK together with NEW_TASK clears the task and starts the home as its only
         * activity.
         */
        fun restartMainActivity(context: Context) {
            val show = AppConfig.useMainV1()
            val intent: Intent = if (show) {
                Intent(context, MainV2Activity::class.java)
            } else {
                Intent(context, MainV2Activity::class.java)
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Restarts the home in a cleared task and finishes the caller, then picks a reader by
         * extension, ignoring case. For example, Report.DOCX goes to DocReaderActivity, and
         * notes.md gets the unsupported-file toast.
         */
        fun openFileFromIntent(activity: Activity, path: String, mimeType: String?, uri: Uri?) {
            val file = File(path)
            val show = AppConfig.useMainV1()
            val i = if (show) {
                Intent(activity, MainV2Activity::class.java)
            } else {
                Intent(activity, MainV2Activity::class.java)
            }
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(i)
            activity.finish()
            val intent: Intent
            when {
                path.endsWith(".txt", ignoreCase = true) -> {
                    intent = Intent(activity, TxtReaderActivity::class.java)
                }

                path.endsWith(".doc", ignoreCase = true) || path.endsWith(
                    ".docx",
                    ignoreCase = true
                ) -> {
                    intent = Intent(activity, DocReaderActivity::class.java)
                }

                path.endsWith(".ppt", ignoreCase = true) || path.endsWith(
                    ".pptx",
                    ignoreCase = true
                ) -> {
                    intent = Intent(activity, PowerPointReaderActivity::class.java)
                }

                path.endsWith(".xls", ignoreCase = true) || path.endsWith(
                    ".xlsx",
                    ignoreCase = true
                ) || path.endsWith(".xlsm", ignoreCase = true) -> {
                    intent = Intent(activity, ExcelReaderActivity::class.java)
                }

                path.endsWith(".pdf", ignoreCase = true) -> {
                    // A PDF under 4 bytes gets the too-small toast; otherwise it opens in
                    // ViewPDFFilesActivity, marked as opened from another app.
                    if (File(path).length() < 4L) {
                        // Posted to the main looper, so the toast is shown after this call has
                        // returned and the caller has been finished.
                        Handler(Looper.getMainLooper()).post {
                            showFileTooSmall(activity)
                        }
                    } else {
                        AppPrefs.get(activity).setOpenFromOtherApp(true)
                        ViewPDFFilesActivity.openFromAnotherApp(activity, path)
                    }
                    return
                }

                else -> {
                    Handler(Looper.getMainLooper()).post {
                        showUnsupportedFile(activity)
                    }
                    return
                }
            }
            // The same 4-byte floor applies to the other readers, which receive the uri, path,
            // file name and OPEN_FROM_ANOTHER_APP.
            if (File(path).length() < 4L) {
                Toast.makeText(activity, R.string.context_file_is_too_small, Toast.LENGTH_SHORT).show()
                return
            }
            AppPrefs.get(activity).setOpenFromOtherApp(true)
            intent.putExtra("fileUri", uri)
            intent.putExtra("filePath", path)
            intent.putExtra("fileName", file.name)
            intent.putExtra("OPEN_FROM_ANOTHER_APP", true)
            activity.startActivity(intent)
        }

        fun showFileTooSmall(activity: Activity) {
            Toast.makeText(activity, R.string.context_file_is_too_small, Toast.LENGTH_SHORT).show()
        }

        fun showUnsupportedFile(activity: Activity) {
            Toast.makeText(
                activity,
                activity.getString(R.string.context_cannot_open_pdf_file),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Shared with ReferrerStateListener, which sets it after a successful read, so
         * fetchInstallReferrer runs the lookup only until then.
         */
        const val CHECKED_REFERRER_KEY = "checkedInstallReferrer"
    }
}
