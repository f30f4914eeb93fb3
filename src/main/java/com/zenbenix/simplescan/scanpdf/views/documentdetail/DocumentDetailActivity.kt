/*
 * Shows one scanned document folder as a grid of pages and offers adding pages with the camera,
 * editing or fill-and-sign, text extraction, sharing as images, as a PDF or as an upload link, and
 * saving to a PDF behind premium, reward-ad or subscription gates. folderPath is the central
 * state: it comes from the "imagePath" extra, is replaced after editing, and every page listing,
 * PDF build and share reads the files under it. refreshDocuments decodes the pages into
 * pageBitmaps and pagePaths, which extraction, the share check and the editor then use. The link
 * flow runs from the confirm and loading dialogs through uploadForShareLink to either
 * requestShareLink or a device registration, whose response arrives in onSuccess. The save flow
 * runs from the download button through requestSave and showRewardAdThenSave to saveDocument and
 * then ResultActivity.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import a3.BaseActivity
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import b4.UploadCallback
import c3.SubscriptionPopup
import c4.ShareLinkRequest
import c4.UploadError
import c4.UploadInfo
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropV1Activity
import com.zenbenix.simplescan.scanpdf.activity.result.ResultActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.activity.text.TextResultActivity
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.model.DocumentPresenter
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.talroza.egcamera.CameraV1Activity
import d4.ApiResponse
import e4.UploadHelper
import g.AdCallback
import g.AdsManager
import h.AdError
import h.RewardItem
import h4.ActivityDocumentDetailBinding
import h4.DialogConfirmShareLinkBinding
import h4.DialogProcessingBinding
import h4.DialogShareOptionsBinding
import h4.DialogUploadBinding
import j4.hide
import j4.show
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import k.PurchaseManager
import kotlin.math.pow
import kotlinx.coroutines.launch
import o4.DocumentDetailPresenter
import o4.DocumentDetailView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import s4.PermissionHelper
import t4.AdsPolicy
import t4.AnalyticsLogger
import t4.AppUtils
import t4.FileManager
import t4.NativeAdManager
import t4.NetworkUtils
import t4.PdfCreator
import t4.RemoteConfig
import te.CameraResultCallback
import te.ScanEventListener
import u4.ShareHelper
import ue.CameraResultType
import v4.AppPreferences
import v4.ScanSettings
import w3.AppOpenManager
import x3.DocumentAdapter
import x3.SharePageAdapter
import x4.AdLoadingDialog
import x4.RewardDialog
import z3.AdUnitConfig

/**
 * Acts as the view for DocumentPresenter, as the scan event listener passed to the camera, and as
 * the upload callback attached to uploadHelper, so events from all three come back into this one
 * class.
 */
@SuppressLint("LogNotTimber")
class DocumentDetailActivity : BaseActivity<ActivityDocumentDetailBinding>(), DocumentDetailView,
    ScanEventListener, UploadCallback {

    /**
     * Companion members live for the whole process and are shared by every instance of this
     * screen, so code elsewhere can set or post them while this screen is in the back stack.
     */
    companion object {
        // set when the document list must be reloaded on resume
        var needsRefresh = false
        /**
         * The observer in setupShareDialog divides each value by 1024² before showing it. For
         * example, 2097152 is shown as 2.00.
         */
        val fileSizeLiveData: MutableLiveData<Float> = MutableLiveData()
    }

    /**
     * Last value received from fileSizeLiveData, or 0 before the first one. It is truncated to Int
     * when a share link is requested.
     */
    var fileSize: Float = 0f

    // simple click throttle (ms) used by extract text
    private var lastClickTime: Long = 0

    /**
     * These two drawables are compared by reference in updateShareOptionsState and
     * updatePdfOptionsState to tell which share tab is active. They must be the same instances
     * that were assigned as backgrounds.
     */
    private var activeBackground: Drawable? = null
    private var defaultBackground: Drawable? = null

    /**
     * Share options bottom sheet with an image tab and a PDF tab. It is built in setupShareDialog
     * and shown by onShareClick.
     */
    private var optionsDialog: BottomSheetDialog? = null
    /**
     * Views of the processing dialog that is shown while a save runs. Its cancel button sets
     * userCancelled.
     */
    private var processingBinding: DialogProcessingBinding? = null
    /**
     * Views of the confirmation sheet shown before a link upload, until the user ticks the box to
     * stop it from appearing.
     */
    private var confirmShareBinding: DialogConfirmShareLinkBinding? = null
    private var shareOptionsBinding: DialogShareOptionsBinding? = null
    private var loadingBinding: DialogUploadBinding? = null

    /**
     * Created in setupView before any method that dereferences it with !!, including the lazy
     * adapter below. Those methods would throw if they ran earlier.
     */
    private var presenter: DocumentDetailPresenter? = null
    /**
     * Adapter for the selectable page thumbnails in the image tab of the share sheet. It is
     * reloaded on each onResume.
     */
    private var thumbnailAdapter: SharePageAdapter? = null
    /**
     * Kept so that onResume can check whether it showed an ad and, if so, re-enable the app-open
     * ad.
     */
    private var interstitialHelper: AdLoadingDialog? = null
    /**
     * Created on the first call to showRewardDialog and reused after that. The save paths dismiss
     * it once saving starts or the ad is not available.
     */
    private var rewardDialog: RewardDialog? = null
    /**
     * Page list in the PDF tab of the share sheet. It is reloaded on each onResume like
     * thumbnailAdapter.
     */
    private var pageAdapter: SharePageAdapter? = null

    private var confirmShareDialog: BottomSheetDialog? = null
    private var loadingDialog: BottomSheetDialog? = null
    /**
     * Progress sheet for saveDocument. It cannot be dismissed by tapping outside, only by its
     * cancel button.
     */
    private var processingDialog: BottomSheetDialog? = null

    /**
     * Set just before the PDF share sheet opens and cleared in onStart when the user comes back.
     */
    private var pdfShareInProgress = false
    /**
     * Set by the processing dialog's cancel button. saveDocument reads it to skip opening the
     * result screen and to tell a resumed save from a new one.
     */
    private var userCancelled = false
    /**
     * Native ad id passed to the camera. It stays null when offline, purchased, or when camera ads
     * are off in remote config.
     */
    private var scanConfigId: String? = null
    /**
     * True from the start of saveDocument until its copy finishes or the PDF builder's callback
     * runs. It lets a save that was cancelled and retried just reopen the dialog.
     */
    private var saveInProgress = false
    /**
     * Set by onUserEarnedReward and read in onAdClosed. The save runs only if a reward was earned
     * before the ad closed, and the flag is cleared after that.
     */
    private var isRewarded = false
    /**
     * Set just before the crop screen starts, so that the next onRestart skips one banner reload.
     * onRestart then clears it.
     */
    private var returnedFromCrop = false

    private val logTag = "DocumentDetailActivity"

    /**
     * Built on first access through getDocumentAdapter. Because it dereferences presenter, the
     * first access must come after setupView assigns presenter, which happens before
     * setupRecyclerView runs.
     */
    private val adapterLazy =
        lazy {
            DocumentAdapter(presenter!!, false)
        }

    /**
     * Absolute path of the document folder. It is empty when the launch intent has no "imagePath"
     * extra.
     */
    private var folderPath = ""
    /**
     * A copy-on-write list because recognizeTextFromPages iterates it on an io thread while
     * onResume may clear and refill it on the main thread. Iteration works on a snapshot, so that
     * does not throw ConcurrentModificationException.
     */
    private val pageBitmaps = CopyOnWriteArrayList<Bitmap>()
    /**
     * Kept index-aligned with pageBitmaps by refreshDocuments, with an empty string for a page
     * that has no path. The whole list goes to the editor as "liData".
     */
    private val pagePaths = ArrayList<String>()
    /**
     * Positions toggled by taps in the share thumbnail grid. Only the size is shown in the labels,
     * and the list is cleared each time the share sheet opens.
     */
    private val selectedPositions: ArrayList<Int> = ArrayList()

    // docs that the user selected in share dialog
    private val selectedDocuments = ArrayList<DocumentModel>()

    // result code of the last upload response
    private var uploadCode = ""
    /**
     * Attached to this activity in setupView, cancelled when the share sheet is closed, and
     * disposed in onDestroy.
     */
    private val uploadHelper = UploadHelper()
    /**
     * Name of the copy made by the last save when a PDF already existed in the folder.
     */
    private var pdfFileName: String = ""

    /**
     * When the subscription screen returns RESULT_OK, the save is retried through requestSave.
     * That save goes through the reward check again, and a purchased user passes it straight to
     * saveDocument.
     */
    private val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestSave()
            }
        }

    /**
     * Same handling for a subscription started from the reward dialog's upgrade button.
     */
    private val rewardSubscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestSave()
            }
        }

    /**
     * Pairs with setDoneEdit(true) in showLoadingAndRefresh. It resets the flag when this activity
     * is destroyed and unregisters itself, so it runs once per registration.
     */
    private val destroyAddNewObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ImageProcessNewActivity.setDoneEdit(false)
            owner.lifecycle.removeObserver(this)
        }
    }

    /**
     * The editor reports one of two outcomes. Either the whole folder was deleted, so this screen
     * closes, or the document now lives in a folder whose path is returned.
     */
    private val imageProcessLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The folder is removed recursively only if it still exists. finish() runs either
                // way, because nothing is left to show.
                if (result.data?.getBooleanExtra("EXTRA_KEY_FOLDER_NAME_FROM_EDIT_TO_DELETE", false) == true) {
                    val file = File(folderPath)
                    if (file.exists()) {
                        FileManager.deleteRecursive(file)
                    }
                    finish()
                } else {
                    // The returned folder may differ from the current one, so the title and the
                    // grid are both reloaded from the new path.
                    folderPath = result.data?.getStringExtra("EXTRA_KEY_FOLDER_NAME_FROM_EDIT").toString()
                    binding.tvTitle.text = File(folderPath).name
                    getDocumentAdapter().setData(presenter!!.getListDocument(folderPath))
                }
            }
        }

    /**
     * Layout inflated by BaseActivity. The setup below reads views from the resulting binding.
     */
    override fun layoutView(): Int = R.layout.activity_document_detail

    /**
     * Called once by BaseActivity. The order matters: presenter is assigned before the grid, the
     * share sheet and refreshDocuments, all of which dereference it, and setupLoadingDialog needs
     * the confirm dialog that initDialogs creates first.
     */
    override fun setupView() {
        // The camera ad id is resolved only when online, not purchased, and the camera ad flag is
        // on. In every other case scanConfigId stays null.
        scanConfigId = if (
            AppUtils.isNetworkAvailable(this) &&
            !PurchaseManager.getInstance().isPurchased() &&
            RemoteConfig.isCameraAdEnabled()
        ) {
            getCameraNativeAdId()
        } else null

        AnalyticsLogger.logEvent("rev_doc_scr")

        uploadHelper.attach(this)
        updatePremiumUi()
        loadBannerAd()

        activeBackground = ContextCompat.getDrawable(this@DocumentDetailActivity, R.drawable.bg_selected_text)
        defaultBackground = ContextCompat.getDrawable(this@DocumentDetailActivity, R.drawable.bg_boder_item)

        // With no extra the path is empty. The title and page listings are then derived from "".
        folderPath = intent.getStringExtra("imagePath") ?: ""

        // Free users who are online see the large shimmer placeholder while the native ad loads.
        // Otherwise every ad container and the premium badge are hidden.
        if (!PurchaseManager.getInstance().isPurchased() && NetworkUtils.isOnline()) {
            binding.frAdNativeAdmob.show()
            binding.frSmallShimmerAdmob.hide()
            binding.frLargeShimmerAdmob.show()
            binding.frNativeAd.show()
            loadNativeAd()
        } else {
            binding.viewPremiumExtractText.hide()
            binding.frAdNativeAdmob.hide()
            binding.frSmallShimmerAdmob.hide()
            binding.frLargeShimmerAdmob.hide()
            binding.frNativeAd.hide()
        }

        presenter = DocumentPresenter(this, this)

        // The title is the last segment of the folder path. For example, "/data/docs/Scan 1" shows
        // "Scan 1".
        binding.tvTitle.text = File(folderPath).name

        // The dialogs are built once here and reused for the life of the activity. Only their
        // content is reset before each show.
        initProcessingDialog()
        setupRecyclerView()
        setupShareDialog()
        setClickListeners()
        refreshDocuments()
        initDialogs()
        interstitialHelper = AdLoadingDialog(this@DocumentDetailActivity)
        inflateAdsNative()
    }

    /**
     * Preloads a reward ad for online free users and shows the premium badge whenever the user has
     * not purchased. It runs at setup and again after every reward ad attempt.
     */
    private fun updatePremiumUi() {
        val isPremium = PurchaseManager.getInstance().isPurchased()
        val isOnline = AppUtils.isNetworkAvailable(this)

        if (isOnline && !isPremium) {
            // preload the reward ad only when none is ready yet
            val application = MainApplication.getInstance()
            // The value is true only when the holder exists and reports no ready ad. A null
            // application or holder gives false, so nothing is loaded.
            val needLoadReward = application?.rewardAdHolder?.isAdReady() == false

            if (needLoadReward) {
                if (RemoteConfig.isRewardEnabled()) {
                    MainApplication.getInstance()?.rewardAdHolder?.rewardAd =
                        AdsManager.getInstance().loadRewardAd(
                            this,
                            RemoteConfig.getRewardAdId(),
                            object : AdCallback() {}
                        )
                }
            }
        }

        // The badge depends only on purchase state, not on network state.
        binding.viewPremiumExtractText.visibility =
            if (isPremium) View.GONE else View.VISIBLE
    }

    // load banner ads for free users
    private fun loadBannerAd() {
        // All four conditions must hold to load a banner. If any one fails, the whole banner area
        // is hidden instead.
        if (AppUtils.isNetworkAvailable(this) && !PurchaseManager.getInstance().isPurchased() &&
            RemoteConfig.isBannerEnabled() && AdsPolicy.canShowAds(this)
        ) {
            val bannerContainer = binding.includeBanner.findViewById<FrameLayout>(R.id.adViewContainer)

            // Old ad views are removed first, so a reload from onRestart does not stack a second
            // banner inside the container.
            bannerContainer?.removeAllViews()

            AdsManager.getInstance().loadBanner(
                this,
                getBannerAdUnitId()
            )
            return
        }
        binding.ctlViewBannerAds.visibility = View.GONE
    }

    /**
     * Loads only when canShowNativeAds passes. Otherwise the native ad frame is hidden, for
     * example after the user subscribes.
     */
    internal fun loadNativeAd() {
        if (canShowNativeAds()) {
            NativeAdManager.loadNativeAd(this@DocumentDetailActivity)
        } else {
            binding.frAdNativeAdmob.hide()
        }
    }

    /**
     * A null name leaves the current title unchanged.
     */
    override fun updateTitle(name: String?) {
        name?.let {
            binding.tvTitle.text = it
        }
    }

    /**
     * The cancel button only hides the dialog and sets userCancelled. Any PDF build already
     * started keeps running, and its callback later checks the flag before opening the result
     * screen.
     */
    private fun initProcessingDialog() {
        processingDialog = BottomSheetDialog(this, R.style.FullBottomSheetDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        processingBinding = DialogProcessingBinding.inflate(LayoutInflater.from(this))
        processingDialog?.setContentView(processingBinding!!.root)
        processingDialog?.setCanceledOnTouchOutside(false)

        processingBinding?.btnCancel?.setOnClickListener {
            processingDialog?.dismiss()
            userCancelled = true
        }
    }

    /**
     * setupLoadingDialog hangs a dismiss listener on confirmShareDialog, so the confirm dialog
     * must be created before it is called.
     */
    private fun initDialogs() {
        confirmShareDialog =
            BottomSheetDialog(this, R.style.FullBottomSheetDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        confirmShareBinding =
            DialogConfirmShareLinkBinding.inflate(LayoutInflater.from(this))
        confirmShareDialog?.setContentView(confirmShareBinding!!.root)
        setupConfirmShareDialog()

        loadingDialog =
            BottomSheetDialog(this, R.style.FullBottomSheetDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        loadingBinding =
            DialogUploadBinding.inflate(LayoutInflater.from(this))
        loadingDialog?.setContentView(loadingBinding!!.root)
        loadingDialog?.setCanceledOnTouchOutside(false)
        setupLoadingDialog()
    }

    /**
     * Wires the confirm sheet's buttons and builds the clickable terms and privacy sentence below
     * them.
     */
    private fun setupConfirmShareDialog() {
        confirmShareBinding?.btnClose?.setOnClickListener {
            confirmShareDialog?.dismiss()
        }

        confirmShareBinding?.btnCancel?.setOnClickListener {
            AnalyticsLogger.logConfirmShareCancel()
            confirmShareDialog?.dismiss()
        }

        // When "don't show again" is ticked, the preference is saved as false, so the link button
        // skips this sheet from then on. The upload starts either way.
        confirmShareBinding?.btnConfirm?.setOnClickListener {
            val isChecked = confirmShareBinding?.cbNotShowAgain?.isChecked
            if (isChecked!!) {
                AppPreferences.getInstance().putBoolean("IS_SHOW_DIALOG_CONFIRM_SHARE_DIRECT_LINK", false)
            }
            confirmShareDialog?.dismiss()
            loadingDialog?.show()
            uploadForShareLink()
        }

        // The sentence joins the title, the terms text, the connector and the privacy text, with
        // single spaces between them.
        val termsTitle = getString(2131887142)
        val termsText = SpannableString(getString(R.string.setting_term_of_service))
        val andText = getString(R.string.and)
        val privacyText = SpannableString(getString(R.string.scan_review_common_privacy_policy))

        val stringBuilder = StringBuilder().apply {
            append(termsTitle)
            append(" ")
            append(termsText)
            append(" ")
            append(andText)
            append(" ")
            append(privacyText)
        }

        val textSpan = SpannableString(stringBuilder)

        val termsTextInSpan = termsText.toString()
        // indexOf finds the first occurrence, so a link text that also appears earlier in the
        // title would get its span there. A result of -1 means no span is added.
        val termsTextIndex = textSpan.toString().indexOf(termsTextInSpan)
        val privacyTextInSpan = privacyText.toString()
        val privacyTextIndex = textSpan.toString().indexOf(privacyTextInSpan)

        // A tap opens the terms page through ACTION_VIEW in whatever app handles web links.
        // updateDrawState draws the link in the accent colour with no underline.
        val termsClick = object : ClickableSpan() {
            override fun onClick(p0: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policies.example/Term_of_serviceios.html")
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    ContextCompat.getColor(this@DocumentDetailActivity, R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }

        // Same as the terms link, but for the privacy page.
        val privacyClick = object : ClickableSpan() {
            override fun onClick(p0: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policies.example/Privacy_Policy.html")
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    ContextCompat.getColor(this@DocumentDetailActivity, R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }

        // The span's end is the start plus the length of the same string resource, so it covers
        // exactly the terms text. For example, start 20 and length 16 gives the range [20, 36).
        if (termsTextIndex != -1) {
            textSpan.setSpan(
                termsClick,
                termsTextIndex,
                termsTextIndex + getString(R.string.setting_term_of_service).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (privacyTextIndex != -1) {
            textSpan.setSpan(
                privacyClick,
                privacyTextIndex,
                privacyTextIndex + getString(R.string.scan_review_common_privacy_policy).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod, the ClickableSpans would draw but would not receive taps.
        confirmShareBinding?.tvPolicy?.movementMethod = LinkMovementMethod.getInstance()
        confirmShareBinding?.tvPolicy?.setText(textSpan, TextView.BufferType.SPANNABLE)
        confirmShareBinding?.tvPolicy?.isSelected = true
    }

    /**
     * A null path from the presenter leaves the current folder unchanged.
     */
    override fun setFolderPath(folderPath: String?) {
        folderPath?.let {
            this.folderPath = it
        }
    }

    override fun getFolderPath(): String = folderPath

    /**
     * Retry runs the whole upload step again, including its one-second delay.
     */
    private fun setupLoadingDialog() {
        loadingBinding?.btnClose?.setOnClickListener {
            loadingDialog?.dismiss()
        }

        loadingBinding?.btnRetry?.setOnClickListener {
            uploadForShareLink()
        }

        // Re-enables the app-open ad that the share-link button disabled before showing the
        // confirm sheet. The confirm sheet can close through close, cancel or confirm, and each of
        // these triggers this listener.
        confirmShareDialog?.setOnDismissListener {
            AppOpenManager.enableResumeAd()
        }
    }

    /**
     * Lays out the pages in two columns, with every item taking one span. The data is loaded from
     * the presenter right away.
     */
    private fun setupRecyclerView() {
        binding.rvDocument.adapter = getDocumentAdapter()

        val layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
        }
        binding.rvDocument.setHasFixedSize(true)
        binding.rvDocument.layoutManager = layoutManager
        getDocumentAdapter().setData(presenter!!.getListDocument(folderPath))
    }

    private fun getDocumentAdapter(): DocumentAdapter = adapterLazy.value

    /**
     * Each button logs its analytics events before acting. Download is the only button that
     * branches on premium status.
     */
    private fun setClickListeners() {
        binding.btnBack.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_back")
            onBackPressed()
        }

        binding.btnAdd.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_add")
            AnalyticsLogger.logAddClick()
            onAddItem()
        }

        binding.btnExtractText.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_extract")
            AnalyticsLogger.logExtractClick()
            extractText()
        }

        binding.btnEdit.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_edit")
            AnalyticsLogger.logEditClick()
            openEditor(false)
        }

        binding.btnFillSign.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_fill_sign")
            AnalyticsLogger.logFillSignClick()
            openEditor(true)
        }

        binding.btnShare.setOnClickListener {
            onShareClick()
        }

        // Premium users save directly. When ads may not be shown, the subscription screen opens
        // and a RESULT_OK retries the save. Otherwise the reward dialog offers a reward ad or an
        // upgrade.
        binding.btnDownload.setOnClickListener {
            AnalyticsLogger.logEvent("rev_doc_scr_click_download")
            if (PurchaseManager.getInstance().hasPremiumAccess(this)) {
                requestSave()
            } else if (!AdsPolicy.canShowAds(this)) {
                subscriptionLauncher.launch(with(SubscriptionActivity) { createIntentFromDetail() })
            } else {
                showRewardDialog()
            }
        }
    }

    /**
     * Stores the response code for the next call to uploadForShareLink. Then, if still online, it
     * uploads the folder's PDF into the returned folder id plus a trailing slash (folder id 42
     * becomes "42/"), building the PDF first when none exists.
     */
    override fun onSuccess(result: ApiResponse<UploadInfo>?) {
        uploadCode = result?.code.toString()
        if (AppUtils.isNetworkAvailable(this)) {
            val folderId = "${result?.data?.folderId}/"
            val folderName = result?.data?.fileName
            result?.data?.email

            val list = ArrayList<String>()
            var pdf: File? = null
            val file = File(folderPath)
            // If several PDFs exist, the last one in the listing order is used. Every non-PDF file
            // goes into the list that PdfCreator builds from.
            val files = file.listFiles()

            if (files != null) {
                for (childFiles in files) {
                    if (childFiles.extension.equals("pdf", ignoreCase = true)) {
                        pdf = childFiles
                    } else {
                        list.add(childFiles.absolutePath)
                    }
                }
            }

            // The PDF is named after its folder and placed inside it. For example, folder /x/Doc1
            // gives /x/Doc1/Doc1.pdf.
            val pdfPath = file.absolutePath + "/" + file.name + ".pdf"

            // An existing PDF is uploaded as is under the form field "file", and the method
            // returns so no new PDF is built.
            if (pdf != null && pdf!!.exists()) {
                val mediaType = "multipart/form-data".toMediaTypeOrNull()
                val requestBody = RequestBody.create(mediaType, pdf!!)
                val fileToUploadPart = MultipartBody.Part.createFormData("file", pdf!!.name, requestBody)

                uploadHelper.uploadFile(folderId, null, fileToUploadPart, folderName)
                return
            }
            // The upload runs in PdfCreator's completion callback, after the file at pdfPath has
            // been written.
            PdfCreator.createPdf(list, pdfPath, this, {
                pdf = File(pdfPath)
                val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pdf!!)
                uploadHelper.uploadFile(
                    folderId,
                    null,
                    MultipartBody.Part.createFormData("file", pdf!!.name, requestBody),
                    folderName
                )
            }, false)
        } else {
            // Offline at response time, the loading dialog switches to its retry view instead of
            // uploading.
            loadingBinding?.layoutRetry?.show()
            loadingBinding?.layoutLoading?.hide()
        }
    }

    override fun onModeSelected(scanType: String) {
    }

    /**
     * Only the batch scan event from the camera is logged. Other event types are ignored.
     */
    override fun onEvent(typeScan: String) {
        if (typeScan == "camera_scan_batchscan") {
            AnalyticsLogger.logBatchScan()
        }
    }

    override fun onCaptureClick(scanType: String) {
    }

    override fun onUploadFinished() {
    }

    override fun onUploadStarted() {
    }

    /**
     * Switches the loading dialog to its retry view, so the retry button can run
     * uploadForShareLink again.
     */
    override fun onUploadFailed() {
        loadingBinding?.layoutRetry?.show()
        loadingBinding?.layoutLoading?.hide()
    }

    override fun onUploadError(error: UploadError?) {
        AppPreferences.getInstance()
        error?.message
        throw NullPointerException()
    }

    /**
     * Passes the scan mode, premium access and two limit counters from preferences (0 when unset)
     * to the camera. This activity is passed as the scan event listener, along with a camera ad id
     * that may be null.
     */
    private fun startCameraScan() {
        CameraV1Activity.launchWithFromTo(
            this,
            "DocumentActivity",
            ScanSettings.getInstance(this).getScanMode(),
            PurchaseManager.getInstance().hasPremiumAccess(this),
            AppPreferences.getInstance().getInt("limited_id_card", 0),
            AppPreferences.getInstance().getInt("limited_id_photo", 0),
            this,
            scanConfigId
        )
    }

    /**
     * Coming back from the share sheet clears the flag that sharePdf set.
     */
    override fun onStart() {
        super.onStart()
        if (pdfShareInProgress) {
            pdfShareInProgress = false
        }
    }

    /**
     * Skips exactly one banner reload, the one after starting the crop screen, and then clears the
     * flag so later restarts reload the banner.
     */
    override fun onRestart() {
        super.onRestart()
        if (!returnedFromCrop) {
            loadBannerAd()
        }
        returnedFromCrop = false
    }

    /**
     * Opens the camera only once the camera permission is granted. Otherwise it asks for it, and
     * this screen handles the answer under request code 2.
     */
    override fun onAddItem() {
        AnalyticsLogger.logEvent("rev_doc_scr_tap_add_page")
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showLoadingAndRefresh()
            AnalyticsLogger.logAddPage()
        } else {
            PermissionHelper(this).requestCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The permission state is read again from the system instead of from grantResults, and
        // only request code 2 is handled here.
        if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                showLoadingAndRefresh()
            } else {
                showCameraPermissionDenied()
            }
        }
    }

    /**
     * Starts the camera and sets the editor's done flag. The observer registered here clears that
     * flag when this activity is destroyed.
     */
    private fun showLoadingAndRefresh() {
        loadNativeAd()

        startCameraScan()
        ImageProcessNewActivity.setDoneEdit(true)

        lifecycle.addObserver(destroyAddNewObserver)
    }

    private fun showCameraPermissionDenied() {
        Toast.makeText(this, getString(R.string.camera_permission_required), Toast.LENGTH_SHORT).show()
    }

    /**
     * Toggles the tapped position and replaces selectedDocuments with the list the adapter passes
     * in. For example, taps on 0, 2, 0 leave [2], so both labels show a count of 1.
     */
    override fun onItemClick(position: Int, document: List<DocumentModel>?) {
        if (selectedPositions.contains(position)) {
            // Boxing with Integer.valueOf selects remove(Object). Passing a plain Int would call
            // remove(index) and drop whatever entry sits at that index.
            selectedPositions.remove(Integer.valueOf(position))
        } else {
            selectedPositions.add(position)
        }

        selectedDocuments.clear()
        document?.let { selectedDocuments.addAll(it) }

        shareOptionsBinding?.layoutImage?.tvSelected?.text =
            resources.getString(R.string.common_selected, selectedPositions.size)
        shareOptionsBinding?.layoutImage?.btnShareImage?.text =
            getString(R.string.common_page_selected, selectedPositions.size)
    }

    override fun onItemLongClick(position: Int, document: List<DocumentModel>?) {
    }

    /**
     * The grid reloads only when needsRefresh was set, while both share adapters and the decoded
     * bitmaps are rebuilt on every resume. super.onResume runs last.
     */
    override fun onResume() {
        if (PurchaseManager.getInstance().isPurchased()) {
            binding.viewPremiumExtractText.hide()
            binding.frAdNativeAdmob.hide()
        }

        // If the interstitial helper showed an ad, the flag is reset and app-open ads are
        // re-enabled.
        interstitialHelper?.let { dialog ->
            if (dialog.isAdShown()) {
                dialog.setAdShown(false)
                AppOpenManager.enableResumeAd()
            }
        }
        if (needsRefresh) {
            getDocumentAdapter().setData(presenter!!.getListDocument(folderPath))
            needsRefresh = false
        }
        thumbnailAdapter?.setData(presenter!!.getListDocument(folderPath))
        pageAdapter?.setData(presenter!!.getListDocument(folderPath))

        refreshDocuments()
        super.onResume()
    }

    /**
     * Premium users get OCR right away. Free users go to the subscription screen when ads may not
     * be shown, or otherwise to a popup whose buySuccess callback repeats the same OCR steps.
     */
    @SuppressLint("CheckResult")
    private fun extractText() {
        // ignore double clicks within 500ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) return
        lastClickTime = SystemClock.elapsedRealtime()

        val appPref = AppPreferences.getInstance()
        // Counter of text extractions kept in preferences, with 0 when unset.
        var numberToText = appPref.getInt("to_text", 0)

        if (PurchaseManager.getInstance().hasPremiumAccess(this)) {
            // With no decoded pages, a toast is shown and no recognizer is created.
            if (pageBitmaps.size == 0) {
                Toast.makeText(this, getString(R.string.no_pages_to_extract), Toast.LENGTH_SHORT).show()
                return
            }

            binding.flLoading.show()

            // The counter is stored only while it stays at or below 2. For example, 0 becomes 1
            // and is saved, while 2 becomes 3 and is not saved, so the stored value stops at 2.
            if (++numberToText <= 2) {
                appPref.putInt("to_text", numberToText)
            }

            // The recognizer is built on the main thread and released in the finally block on the
            // io thread, once recognition ends even with an exception.
            val textRecognizer =
                TextRecognizer.Builder(this).build()

            Single
                .fromCallable {
                    try {
                        recognizeTextFromPages(textRecognizer)
                    } finally {
                        textRecognizer.release()
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resultObject ->
                    TextResultActivity.startFromExtract(
                        this,
                        resultObject,
                        true,
                        onStarted = { binding.flLoading.hide() }
                    )
                }
        } else {
            // When ads may not be shown, the subscription screen opens directly and the popup
            // below is skipped.
            if (!AdsPolicy.canShowAds(this)) {
                SubscriptionActivity.start(this)
                return
            }

            AnalyticsLogger.logSubscriptionSource("sub_to_text_save")

            // The counter is captured before the popup opens. buySuccess then writes this value
            // plus one, capped at 2, the same way as the premium path.
            val currentNumberToText = numberToText
            SubscriptionPopup.show(
                context = this,
                screen = "toText",
                isOnboardedInSubscription = false,
                cancelId = "popup_sub_click_x_totext_detailfile",
                buyId = "popup_sub_click_subcribe_totext_detailfile",
                successBuyYearId = "buy_sub_success_year_totext_detailfile",
                successBuyMonthId = "buy_sub_success_month_totext_detailfile",
                isFromCamera = true,
                buyLater = {
                    binding.flLoading.hide()
                },
                buySuccess = {
                    if (pageBitmaps.size == 0) {
                        Toast.makeText(this, getString(R.string.no_pages_to_extract), Toast.LENGTH_SHORT)
                            .show()
                        return@show
                    }

                    binding.flLoading.show()

                    if (currentNumberToText + 1 <= 2) {
                        AppPreferences.getInstance().putInt("to_text", currentNumberToText + 1)
                    }

                    val textRecognizer =
                        TextRecognizer.Builder(this).build()

                    Single
                        .fromCallable {
                            try {
                                recognizeTextFromPages(textRecognizer)
                            } finally {
                                textRecognizer.release()
                            }
                        }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { resultObject ->
                            TextResultActivity.startFromExtract(
                                this,
                                resultObject,
                                true,
                                onStarted = { binding.flLoading.hide() }
                            )
                        }
                },
            )
        }
    }

    /**
     * Runs each page bitmap through the recognizer in list order and appends every detected block
     * followed by a newline. Pages with no text add nothing, so a document with no text gives an
     * empty string.
     */
    private fun recognizeTextFromPages(textRecognizer: TextRecognizer): String {
        val stringBuilder = StringBuilder()
        for (bitmap in pageBitmaps) {
            val frame =
                Frame
                    .Builder()
                    .setBitmap(bitmap)
                    .build()
            val items =
                textRecognizer.detect(frame)
            // Blocks are read by index from the returned sparse array, in the order of its keys.
            for (i in 0 until items.size()) {
                val item = items.valueAt(i)
                stringBuilder.append(item.value)
                stringBuilder.append("\n")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Rebuilds both page lists from the presenter's current listing, so an entry at the same index
     * in each list describes the same page. If presenter is null, both lists stay empty.
     */
    private fun refreshDocuments() {
        pageBitmaps.clear()
        pagePaths.clear()

        val presenter = presenter
        if (presenter != null) {
            for (model in presenter.getListDocument(folderPath)) {
                // Every page is decoded at full size on the calling thread, which is the main
                // thread in setupView and onResume.
                pageBitmaps.add(BitmapFactory.decodeFile(model.path))
                if (model.path != null) {
                    pagePaths.add(model.path)
                    continue
                }
                // An empty string keeps pagePaths aligned with pageBitmaps when a page has no
                // path.
                pagePaths.add("")
            }
        }
    }

    /**
     * Requires at least one decoded page. Each open starts with no selection and the image tab
     * active, and the sheet is shown full screen.
     */
    private fun onShareClick() {
        AnalyticsLogger.logEvent("rev_doc_scr_click_share")
        AnalyticsLogger.logShareClick()
        if (pageBitmaps.size < 1) {
            Toast.makeText(this, R.string.no_pages_to_extract, Toast.LENGTH_SHORT).show()
        } else {
            AnalyticsLogger.logEvent("share_pop_up")
            AnalyticsLogger.logSharePopup()
            selectedPositions.clear()
            selectedDocuments.clear()
            thumbnailAdapter?.clearSelection()
            shareOptionsBinding?.layoutImage?.tvSelected?.text =
                resources.getString(R.string.common_selected, selectedPositions.size)
            shareOptionsBinding?.layoutImage?.btnShareImage?.text =
                getString(R.string.common_page_selected, selectedPositions.size)
            updateShareOptionsState()

            val decorView = optionsDialog?.window?.decorView
            // On API 30 and later the insets controller hides the status bar and lets a swipe
            // reveal it. Older versions use the system UI visibility flags on the decor view.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(optionsDialog!!.window!!, false)
                val controller = WindowInsetsControllerCompat(
                    optionsDialog!!.window!!,
                    optionsDialog!!.window!!.decorView
                )
                controller.hide(WindowInsetsCompat.Type.statusBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else if (decorView != null) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            optionsDialog?.show()
        }
    }

    /*-----------------------dialog show file size-------------------------*/
    private fun setupShareDialog() {
        // Builds the share sheet once. Its two page adapters are filled from the folder listing
        // here and refreshed in onResume.
        optionsDialog =
            BottomSheetDialog(this, R.style.FullBottomSheetDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

        shareOptionsBinding =
            DialogShareOptionsBinding.inflate(LayoutInflater.from(this))
        optionsDialog?.setContentView(shareOptionsBinding!!.root)

        thumbnailAdapter =
            SharePageAdapter(
                this,
                presenter!!,
                true
            )

        val listDocument = presenter!!.getListDocument(folderPath)
        thumbnailAdapter!!.setData(listDocument)

        shareOptionsBinding?.layoutImage?.rvImage?.adapter = thumbnailAdapter
        // Turns off item animations in the thumbnail list.
        shareOptionsBinding?.layoutImage?.rvImage?.itemAnimator = null

        pageAdapter =
            SharePageAdapter(
                this,
                presenter!!,
                false
            )
        pageAdapter!!.setData(presenter!!.getListDocument(folderPath))
        shareOptionsBinding?.layoutPdf?.rvPage?.adapter = pageAdapter

        shareOptionsBinding?.layoutImage?.tvSelected?.text = getString(R.string.common_selected, 0)
        shareOptionsBinding?.layoutImage?.btnShareImage?.text = getString(R.string.common_page_selected, 0)

        // The observer is tied to this activity's lifecycle, so values posted while it is stopped
        // are delivered on the next start.
        fileSizeLiveData.observe(this) {
            fileSize = it

            // The value is divided by 1024² and shown with two decimals. For example, 1572864 is
            // shown as 1.50.
            val sizeMb = it / 1024.0.pow(2.0).toFloat()
            shareOptionsBinding?.layoutPdf?.tvSharePdf?.text =
                getString(R.string.setting_file_size, formatSize(sizeMb))
        }

        setupShareOptionClicks()
    }

    /**
     * Closing the sheet also cancels any request pending in uploadHelper.
     */
    private fun setupShareOptionClicks() {
        shareOptionsBinding?.btnClose?.setOnClickListener {
            optionsDialog?.dismiss()
            uploadHelper.cancelRequest()
        }

        shareOptionsBinding?.layoutPdf?.tvSharePdf?.setOnClickListener {
            AnalyticsLogger.logEvent("share_pop_up_click_PDF_file")
            sharePdf()
        }

        shareOptionsBinding?.layoutPdf?.btnShareLink?.setOnClickListener {
            AnalyticsLogger.logEvent("share_pop_up_click_link")
            AnalyticsLogger.logShareLink()
            optionsDialog?.dismiss()
            // The preference defaults to true, so the confirm sheet appears until the user ticks
            // "don't show again". App-open ads are paused while it is up and resumed by its
            // dismiss listener.
            if (AppPreferences.getInstance().getBoolean("IS_SHOW_DIALOG_CONFIRM_SHARE_DIRECT_LINK", true)) {
                AppOpenManager.disableResumeAd()
                confirmShareDialog?.show()
            } else {
                loadingDialog?.show()
                uploadForShareLink()
            }
        }

        // Only pages the adapter reported as selected are shared. With none selected, a toast is
        // shown, and the sheet closes either way.
        shareOptionsBinding?.layoutImage?.btnShareImage?.setOnClickListener {
            AnalyticsLogger.logShareImagesClick()
            if (selectedDocuments.size > 0) {
                AnalyticsLogger.logShareImages()
                shareDocuments(selectedDocuments)
            } else {
                Toast.makeText(this, R.string.no_pages_to_extract, Toast.LENGTH_SHORT).show()
            }
            optionsDialog?.dismiss()
        }

        shareOptionsBinding?.tvPdf?.setOnClickListener {
            AnalyticsLogger.logEvent("share_pop_up_click_PDF_option")
            updatePdfOptionsState()
        }

        shareOptionsBinding?.tvImage?.setOnClickListener {
            AnalyticsLogger.logEvent("share_pop_up_click_image_option")
            updateShareOptionsState()
        }
    }

    /**
     * Makes the image tab active. The reference check on the background makes a tap on the already
     * active tab do nothing.
     */
    private fun updateShareOptionsState() {
        if (shareOptionsBinding?.tvImage?.background != activeBackground) {
            shareOptionsBinding?.tvImage?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            shareOptionsBinding?.tvPdf?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_bg
                )
            )
            shareOptionsBinding?.tvImage?.background = activeBackground
            shareOptionsBinding?.tvPdf?.background = defaultBackground
            shareOptionsBinding?.layoutImage?.ctlContainer?.show()
            shareOptionsBinding?.layoutPdf?.ctlContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * The same as updateShareOptionsState, but for the PDF tab. The inactive container becomes
     * INVISIBLE, so it keeps its space.
     */
    private fun updatePdfOptionsState() {
        if (shareOptionsBinding?.tvPdf?.background != activeBackground) {
            shareOptionsBinding?.tvPdf?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.black
                )
            )
            shareOptionsBinding?.tvImage?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.grey_bg
                )
            )
            shareOptionsBinding?.tvPdf?.background = activeBackground
            shareOptionsBinding?.tvImage?.background = defaultBackground
            shareOptionsBinding?.layoutPdf?.ctlContainer?.show()
            shareOptionsBinding?.layoutImage?.ctlContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Uses two decimals and the default locale, so the decimal separator can be a comma in some
     * locales.
     */
    private fun formatSize(size: Float): String = String.format("%.2f", size)

    @SuppressLint("HardwareIds")
    private fun uploadForShareLink() {
        loadingBinding?.layoutRetry?.visibility = View.INVISIBLE
        loadingBinding?.layoutLoading?.show()

        Handler(mainLooper).postDelayed({
            if (AppUtils.isNetworkAvailable(this)) {
                loadingBinding?.layoutRetry?.visibility = View.INVISIBLE
                loadingBinding?.layoutLoading?.show()
                // these codes require the device to be registered before uploading
                if (uploadCode != "sys00004" && uploadCode != "sys00005") {
                    requestShareLink()
                } else {
                    uploadHelper.registerDevice(
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
                        packageName
                    )
                    // Clearing the code makes the next attempt, for example a tap on retry, go to
                    // requestShareLink instead of registering again.
                    uploadCode = ""
                }
            } else {
                loadingBinding?.layoutRetry?.show()
                loadingBinding?.layoutLoading?.hide()
            }
        }, 1000L)
    }

    /**
     * Requests a link for the folder's existing PDF. When there is none, it builds the PDF first.
     * fileSize is truncated, so 1536.9 is sent as 1536.
     */
    private fun requestShareLink() {
        val file = File(folderPath)
        val list = ArrayList<String>()
        var pdf: File? = null
        val files = file.listFiles()

        if (files != null) {
            for (childFile in files) {
                if (childFile.extension.equals("pdf", ignoreCase = true)) {
                    pdf = childFile
                } else {
                    list.add(childFile.absolutePath)
                }
            }
        }

        val pdfPath = file.absolutePath + "/" + file.name + ".pdf"

        if (pdf != null && pdf!!.exists()) {
            uploadHelper.createShareLink(ShareLinkRequest(pdf!!.absolutePath, fileSize.toInt()))
            pdf = null
            return
        }
        PdfCreator.createPdf(list, pdfPath, this, {
            pdf = null
            uploadHelper.createShareLink(ShareLinkRequest(pdfPath, fileSize.toInt()))
        }, false)
    }

    /**
     * Shares an existing PDF at once. When there is none, it builds one at "<folder>/<name>.pdf"
     * and shares it from the builder's callback. The sheet is dismissed right away, before any
     * build finishes.
     */
    private fun sharePdf() {
        AnalyticsLogger.logSharePdf()
        val file = File(folderPath)
        val list = ArrayList<String>()
        var pdf: File? = null
        val files = file.listFiles()

        if (files != null) {
            for (childFile in files) {
                if (childFile.extension.equals("pdf", ignoreCase = true)) {
                    pdf = childFile
                } else {
                    list.add(childFile.absolutePath)
                }
            }
        }

        val pdfPath = file.absolutePath + "/" + file.name + ".pdf"

        if (pdf != null && pdf!!.exists()) {
            pdfShareInProgress = true
            ShareHelper.sharePdf(this, pdf!!)
            pdf = null
        } else {
            PdfCreator.createPdf(list, pdfPath, this, {
                pdfShareInProgress = true
                ShareHelper.sharePdf(this, File(pdfPath))
                pdf = null
            }, true)
        }
        optionsDialog?.dismiss()
    }

    private fun shareDocuments(list: List<DocumentModel>) {
        // When no page has a path, ShareHelper receives an empty list.
        val uris = ArrayList<Uri>()
        for (model in list) {
            // Pages without a path are skipped. From API 24 on, a file URI cannot leave the app,
            // so a FileProvider URI is used. Its authority, "$packageName.fileprovider", must match
            // the provider declared in the manifest.
            if (model.path != null) {
                val file = File(model.path)
                uris.add(
                    if (Build.VERSION.SDK_INT < 24) Uri.fromFile(file)
                    else FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
                )
            }
        }
        ShareHelper.shareImages(this, uris)
    }

    /*-------------------------------- save document ----------------------------------------*/

    private fun requestSave() {
        // Every save request passes through here: the download button, both subscription results
        // and the reward dialog's save button.
        showRewardAdThenSave()
    }

    private fun showRewardDialog() {
        // The dialog and its listener are created once and reused on later taps.
        if (rewardDialog == null) {
            rewardDialog = RewardDialog(this, object : RewardDialog.Listener {
                override fun onUpgradeClick() {
                    AnalyticsLogger.logEvent("rev_doc_scr_click_IAP")
                    AnalyticsLogger.logSubscriptionSource("sub_reward")
                    // with(SubscriptionActivity) brings createIntentFromDetail into scope. A
                    // RESULT_OK from that screen retries the save.
                    rewardSubscriptionLauncher.launch(with(SubscriptionActivity) { this@DocumentDetailActivity.createIntentFromDetail() })
                }

                override fun onSaveClick() {
                    AnalyticsLogger.logEvent("rev_doc_scr_click_save_photo")
                    requestSave()
                }
            })
        }
        rewardDialog!!.show()
    }

    /**
     * A free user with rewards enabled and ads allowed must watch a reward ad, and the save runs
     * only after the reward is earned and the ad closes. Offline or with no ready ad, a toast is
     * shown and nothing is saved. All other users save at once.
     */
    private fun showRewardAdThenSave() {
        if (!PurchaseManager.getInstance().isPurchased() && RemoteConfig.isRewardEnabled() && AdsPolicy.canShowAds(this)) {
            if (AppUtils.isNetworkAvailable(this)) {
                val application = MainApplication.getInstance()
                val isAdReady = application?.rewardAdHolder?.isAdReady() == true
                if (isAdReady) {
                    AdsManager.getInstance().showRewardAd(
                        this,
                        MainApplication.getInstance()?.rewardAdHolder?.rewardAd,
                        object : AdCallback() {
                            override fun onAdFailedToShow(adError: AdError?) {
                                Toast.makeText(
                                    this@DocumentDetailActivity,
                                    getString(2131886292),
                                    Toast.LENGTH_SHORT
                                ).show()
                                updatePremiumUi()
                            }

                            override fun onAdImpression() {
                                AnalyticsLogger.logEvent("recognize_text_scr_view_reward_save")
                            }

                            // The used ad is dropped from the holder. updatePremiumUi then sees no
                            // ready ad and preloads another one.
                            override fun onAdClosed() {
                                if (isRewarded) {
                                    saveDocument()
                                    isRewarded = false
                                    rewardDialog?.dismiss()
                                }
                                MainApplication.getInstance()?.rewardAdHolder?.rewardAd = null
                                updatePremiumUi()
                            }

                            override fun onUserEarnedReward(rewardItem: RewardItem) {
                                isRewarded = true
                            }
                        })
                } else {
                    Toast.makeText(this, getString(2131886292), Toast.LENGTH_SHORT).show()
                    updatePremiumUi()
                    rewardDialog?.dismiss()
                }
            } else {
                Toast.makeText(this, getString(2131886889), Toast.LENGTH_SHORT).show()
            }
        } else {
            rewardDialog?.dismiss()
            saveDocument()
        }
    }

    /**
     * Saves the folder as a PDF and opens the result screen. An existing PDF is copied at once
     * under a new name. Otherwise PdfCreator builds "<folder>/<name>.pdf", and its callback clears
     * the flags and opens the result unless the user cancelled.
     */
    private fun saveDocument() {
        AnalyticsLogger.logSaveClick()

        // resume a save the user cancelled before
        if (saveInProgress && userCancelled) {
            userCancelled = false
            processingDialog?.show()
            return
        }
        // first time save
        userCancelled = false
        saveInProgress = true
        processingDialog?.show()

        val documentFile = File(folderPath)
        val list = ArrayList<String>()
        var pdfToShare: File? = null
        val files = documentFile.listFiles()

        if (files != null) {
            for (file in files) {
                // As in the share paths, the last PDF in the listing wins and all other files
                // become PDF pages.
                if (file.extension.equals("pdf", ignoreCase = true)) {
                    pdfToShare = file
                } else {
                    list.add(file.absolutePath)
                }
            }
        }

        val pdfPath = documentFile.absolutePath + "/" + documentFile.name + ".pdf"

        if (pdfToShare != null && pdfToShare!!.exists()) {
            // The copy, in the document's folder, pairs a suggested name with the current time in
            // ms, e.g. "<name>_1700000000000.pdf".
            pdfFileName = "${AppUtils.getSuggestName()}_${System.currentTimeMillis()}.pdf"
            val outFile = File(folderPath, pdfFileName)
            val source = pdfToShare

            if (!userCancelled) {
                // A failed copy dismisses the dialog and shows an error toast. The in-progress
                // flag is cleared below either way.
                if (AppUtils.copyFile(outFile, source!!)) {
                    processingDialog?.dismiss()
                    openResultScreen(outFile.path, folderPath)
                } else {
                    processingDialog?.dismiss()
                    Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show()
                }
            }
            saveInProgress = false
            pdfToShare = null
            loadNativeAd()
            return
        }
        // Unlike the copy branch, saveInProgress stays true until this callback runs, so a cancel
        // and a second tap before then only reopen the dialog.
        PdfCreator.createPdf(list, pdfPath, this, {
            pdfToShare = null
            saveInProgress = false
            processingDialog?.dismiss()
            if (!userCancelled) {
                openResultScreen(pdfPath, folderPath)
            }
        }, false)
        loadNativeAd()
    }

    /**
     * All four conditions must hold: native ads enabled remotely, no premium access, network
     * available, and the ads policy allowing ads.
     */
    private fun canShowNativeAds(): Boolean {
        val isPremium = PurchaseManager.getInstance().hasPremiumAccess(this)
        return RemoteConfig.isNativeEnabled() &&
                !isPremium &&
                AppUtils.isNetworkAvailable(this) &&
                AdsPolicy.canShowAds(this)
    }

    /**
     * Picks the high variant of the banner id when MainApplication.isHighFloor() is true, and the
     * normal one otherwise.
     */
    private fun getBannerAdUnitId(): String =
        if (MainApplication.isHighFloor()) {
            AdUnitConfig.getInstance()!!.getBannerHighId()
        } else {
            AdUnitConfig.getInstance()!!.getBannerId()
        }

    /**
     * The same choice as the banner, but for the camera native ad.
     */
    private fun getCameraNativeAdId(): String =
        if (MainApplication.isHighFloor()) {
            AdUnitConfig.getInstance()!!.getCameraNativeHighId()
        } else {
            AdUnitConfig.getInstance()!!.getCameraNativeId()
        }

    /**
     * Hands the saved file and its folder to ResultActivity as two string extras.
     */
    private fun openResultScreen(filePath: String, folder: String) {
        val intent = Intent(this, ResultActivity::class.java)
        intent.putExtra("path_file_result", filePath)
        intent.putExtra("path_folder_result", folder)
        startActivity(intent)
    }

    private fun getEditIntent(): Intent = Intent(this, ImageProcessNewActivity::class.java)

    /**
     * uploadHelper is released after the superclass teardown. Its callbacks target this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadHelper.dispose()
    }

    /**
     * Requires at least one page. Otherwise it shows a toast and does not open the editor.
     */
    private fun openEditor(isFillSign: Boolean) {
        if (presenter!!.getListDocument(folderPath).size == 0) {
            Toast.makeText(this, getString(R.string.no_pages_to_extract), Toast.LENGTH_SHORT).show()
            return
        }

        // The editor receives the folder, the page paths and whether fill-and-sign mode is wanted.
        // Its answer comes back to imageProcessLauncher.
        val intent = getEditIntent().apply {
            putExtra("folderPath", folderPath)
            putExtra("liData", pagePaths)
            putExtra("isFromDocumentDetail", true)
            putExtra("isFromFillAndSign", isFillSign)
        }

        // The grid selection is cleared before the editor opens.
        getDocumentAdapter().clearSelection()
        imageProcessLauncher.launch(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the camera helper, which decides whether the result is the
        // camera's and only then calls onResult.
        handleCameraResult(requestCode, resultCode, data)
    }

    /**
     * Captured images go to the crop screen for the same folder. Setting returnedFromCrop first
     * means the banner is not reloaded on the next restart.
     */
    private fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CameraV1Activity.handleActivityResult(
            requestCode, resultCode, data, object : CameraResultCallback {
                override fun onResult(
                    dataImage: ArrayList<String>,
                    isFilter: CameraResultType?,
                    hasHdr: Boolean,
                    hdrLevel: Int,
                ) {
                    returnedFromCrop = true
                    ImageCropV1Activity.startWithScanType(
                        this@DocumentDetailActivity,
                        dataImage,
                        folderPath,
                        hasHdr,
                        true,
                        "docs"
                    )
                }
            },
        )
    }

    private fun inflateAdsNative() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }
}
