/*
 * Camera screen that takes pictures in five modes: to text, document, ID card, ID photo and batch
 * scan. It uses a CameraView, or hands gallery picks off to PhotoActivity, and returns the
 * resulting file paths to its caller. Companion launchers store listeners in static fields and
 * start it for result with IMAGE_REQUEST_CODE, and the caller feeds its own result into
 * handleActivityResult. The mode lives in the static currentStyle: setupViews calls selectStyle,
 * which calls applyStyleCamera to set flags and visibility and to clear stored paths. Captured
 * paths accumulate in CameraViewModel.listPath, which drives the multi-page badge and the
 * RESULT_DOCUMENT result intent.
 */
package com.talroza.egcamera

import com.zenbenix.simplescan.scanpdf.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talroza.egcamera.databinding.ActivityCameraV1Binding
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.PaperSize
import tooltip.TooltipView
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import te.CameraResultCallback
import te.ScanEventListener
import com.zenbenix.simplescan.scanpdf.dialog.ManageExternalStorageHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.size.SizeSelectors
import f.CmpDialog
import g.AdController
import i4.MediaPermissionHelper
import k.PremiumManager
import w.AdsManager
import w.BannerConfig
import w3.AppOpenManager
import x.AdPosition
import ud.CameraModule
import ud.CameraListener
import config.CameraPrefs
import databinding.DialogGuideIdCardBinding
import kotlinx.coroutines.flow.collectLatest
import model.CameraResultType
import model.CategoryItem
import utils.BitmapUtils
import utils.CameraViewModel
import utils.EventTracker
import utils.PermissionUtils
import utils.SpaceItemDecoration
import utils.WindowUtils
import java.io.File

/**
 * Implements the three adapter callbacks. Mode taps arrive in onCardTypeSelected, ID photo size
 * picks in onIdPhotoSizeSelected, and size picks in the ID photo guide pager in onIdSizeSelected.
 */
class CameraV1Activity : AppCompatActivity(),
    CategoryAdapter.OnCategoryListener,
    IdPhotoAdapter.OnItemListener,
    PhotoPagerAdapter.OnSizeListener {

    private lateinit var binding: ActivityCameraV1Binding
    private lateinit var tooltipView: TooltipView
    /**
     * A getter, so each read sees the current value of fromRetake.
     */
    private val isFromRetake get() = fromRetake
    /**
     * Holds the auto-dismiss job started by showTooltip, so that TooltipListener can cancel it
     * when the tooltip closes early.
     */
    private var tooltipJob: Job? = null
    /**
     * Alias for the view model's path list. It is collected as a flow here and read through .value
     * elsewhere, so both see the same list of saved capture files.
     */
    private val bitmapResult get() = cameraViewModel.listPath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresco is set up before any view inflation because SimpleDraweeView, used in the ID
        // photo preview dialog, needs an initialised Fresco.
        Fresco.initialize(this)
        CameraModule.init(this)
        CameraLogger.setLogLevel(0)
        binding = ActivityCameraV1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // All extras are copied into fields before setupViews runs, since setupViews branches on
        // fromRetake, isPur, isRetry, positionImageRetake and the style extra. A missing extra
        // falls back to the default shown: 0, false or null.
        source = intent.getStringExtra("source")
        // A launch event is logged only when a source was passed, and among the companion
        // launchers only startCameraWithSource passes one.
        source?.let { EventTracker.logEvent("scan_scr", "source", it) }
        ocrCount = intent.getIntExtra("count_ocr", 0)
        idCardCount = intent.getIntExtra("count_id_card", 0)
        idPhotoCount = intent.getIntExtra("count_id_photo", 0)
        isPur = intent.getBooleanExtra("is_pur", false)
        fromRetake = intent.getBooleanExtra("fromRetake", false)
        positionImageRetake = intent.getIntExtra("positionImageRetake", 0)
        isRetry = intent.getBooleanExtra("isRetry", false)
        retakeIntent = intent.getParcelableExtra<Intent>("EXTRA_INTENT")
        // bannerId comes only from banner_id_ads, which only startCameraWithSource puts. For the
        // other launchers it is null, and loadBannerAds then hides the banner container.
        bannerId = intent.getStringExtra("banner_id_ads")
        bannerSelectPhotoId = intent.getStringExtra("BANNER_ID_ADS_SELECT_PHOTO")
        // cameraListener is static and only startCameraWithSource assigns it. After another
        // launcher it holds whatever an earlier launch left there, or null.
        cameraListener?.onCreate(this)

        // The camera view follows this activity's lifecycle, and onResume and onPause also open
        // and close it directly. Pictures are taken at the largest size the camera offers.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(CameraListenerImpl())
        binding.cameraView.setPictureSize(SizeSelectors.biggest())
        binding.cameraView.addFrameProcessor { }

        // setupViews creates tooltipView and both adapters and applies the starting style. Later
        // callbacks such as onDestroy and selectStyle read the lateinit fields it sets.
        setupViews()
        refreshAds()

        // repeatOnLifecycle starts the block each time the activity reaches STARTED and cancels it
        // when the activity stops. collectBitmapResult launches its child in that scope, so the
        // child is cancelled along with it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBitmapResult(this)
            }
        }

        // Marks the activity as freshly shown, so the first layout of listCategory centres the
        // Document item (see layoutCallback in setupViews).
        active = true
    }

    /**
     * Keeps the multi-page badge in step with the stored paths: for each emitted list it shows the
     * count and a thumbnail of the first file. For example, after three batch captures the badge
     * reads 3 and shows the first page. When the list is emptied, firstOrNull gives null and the
     * preview image is cleared.
     */
    private fun collectBitmapResult(scope: CoroutineScope) {
        scope.launch {
            bitmapResult.collect { paths ->
                val isDoc = currentStyle == CameraResultType.DOC
                // The page counter is only shown for multi-page captures outside of retake and document mode.
                binding.tvSizeMultiPage.visibility =
                    if (paths.isNotEmpty() && !isFromRetake && !isDoc) View.VISIBLE else View.GONE
                if (!isFromRetake && !isDoc) {
                    binding.tvSizeMultiPage.text = paths.size.toString()
                    // Memory and disk caches are skipped because capture files reuse names by
                    // count (see buildCapturePath). A cached image for the same path could
                    // therefore be an older capture.
                    val target = paths.firstOrNull()?.let { path ->
                        Glide.with(binding.tvSizeMultiPage).asBitmap().load(path)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgMultiPage)
                    }
                    if (target == null) {
                        resetMultiPagePreview()
                    }
                }
            }
        }
    }

    private fun resetMultiPagePreview() {
        binding.imgMultiPage.setImageDrawable(null)
    }

    /**
     * The tooltip is shown only if it is not already on screen. The dismiss job is kept in
     * tooltipJob so that TooltipListener.onTooltipClosed can cancel it when the user closes the
     * tooltip first.
     */
    private fun showTooltip() {
        lifecycleScope.launch {
            if (!tooltipView.isShowing()) {
                tooltipView.show()
                // Hides the tooltip automatically after three seconds.
                tooltipJob = launch {
                    delay(3000L)
                    tooltipView.dismiss()
                }
            }
        }
    }

    /**
     * Singleton callback that takes a Boolean and does nothing with it. The private constructor
     * leaves instance as the only object.
     */
    class BooleanNoOpFunctionOne private constructor() : Function1<Boolean, Unit> {
        override fun invoke(isPair: Boolean) = Unit
        companion object { val instance: BooleanNoOpFunctionOne = BooleanNoOpFunctionOne() }
    }
    /**
     * A second singleton with the same do-nothing behaviour, as a type distinct from
     * BooleanNoOpFunctionOne.
     */
    class BooleanNoOpFunctionTwo private constructor() : Function1<Boolean, Unit> {
        override fun invoke(isPair: Boolean) = Unit
        companion object { val instance: BooleanNoOpFunctionTwo = BooleanNoOpFunctionTwo() }
    }
    /**
     * Frame processor that keeps only the time of the last frame it processed. Before any frame
     * arrives it holds the wall-clock millis at creation.
     */
    class FrameTimestampListener : FrameProcessor {
        var timestamp: Long = System.currentTimeMillis()
        override fun process(frame: Frame) { timestamp = frame.time }
    }
    /**
     * Fixed list of six ID photo sizes, built once on first access. Each PaperSize's first value
     * equals its list position, so the position IdPhotoAdapter reports to onIdPhotoSizeSelected
     * can be stored directly as idSizePhoto.
     */
    class PaperSizeProvider private constructor() {
        companion object {
            val list: List<PaperSize> by lazy {
                listOf(
                    PaperSize(0, "25*35mm", R.drawable.ic_size_rect),
                    PaperSize(1, "35*49mm", R.drawable.ic_size_rect),
                    PaperSize(2, "22*32mm", R.drawable.ic_size_rect),
                    PaperSize(3, "51*51mm", R.drawable.ic_size_square),
                    PaperSize(4, "26*32mm", R.drawable.ic_size_26x32),
                    PaperSize(5, "33*48mm", R.drawable.ic_size_rect)
                )
            }
        }
    }
    /**
     * Declared inner so it can reach the activity's tooltipJob. Closing the tooltip cancels the
     * pending auto-dismiss.
     */
    inner class TooltipListener : TooltipView.Listener {
        override fun onTooltipOpened(view: TooltipView) = Unit
        override fun onTooltipClosed(view: TooltipView) { tooltipJob?.cancel() }
    }

    /**
     * State here is static: it outlives each activity instance and carries over to the next
     * launch. currentStyle in particular keeps the last mode until selectStyle or applyStyleCamera
     * replaces it, and handleActivityResult reports that value to the caller.
     */
    companion object {
        private var currentStyle: CameraResultType = CameraResultType.DOC

        /**
         * Request code used by every launcher below. handleActivityResult reacts only to this code
         * combined with RESULT_DOCUMENT.
         */
        private const val IMAGE_REQUEST_CODE = 69
        private const val REQUEST_START_PHOTO_ACTIVITY = 20
        private const val REQUEST_START_PICTURE_PREVIEW_ACTIVITY = 103
        private const val REQUEST_LAUNCH_SCAN = 105
        private const val PERMISSION_REQUEST_CODE = 16
        private const val ALERT_REQUEST_PERMISSION_ACTION = 1995
        /**
         * Custom result code for a finished capture or pick. Retake results forwarded through
         * retakeLauncher use RESULT_OK instead.
         */
        private const val RESULT_DOCUMENT = 21
        private const val REQUEST_CODE_BACK_IN_DETAIL = 107
        /**
         * Upper bound on stored paths in batch mode. getRemainingSlots subtracts the stored count
         * from it, so with 7 pages stored the gallery may return at most 3 more.
         */
        private const val MAX_BATCH_CAP = 10

        /**
         * Holds the ID photo guide dialog between calls. onIdSizeSelected, its close button and
         * onDestroy dismiss it.
         */
        private var dialog: Dialog? = null
        /**
         * The launchers store these listeners statically rather than passing them in the intent.
         * Every use goes through ?. because a launcher may not have set them.
         */
        private var requestPermissionListener: (() -> Any)? = null
        private var captureListener: ScanEventListener? = null
        private var cameraListener: CameraListener? = null
        /**
         * Index of the chosen ID photo size. setMode, the two size callbacks and
         * handleActivityResult set it, and it is sent back in results as idSizePhoto.
         */
        var idSizePhoto = 0
        private var positionImageRetake = 0
        /**
         * Lets the camera_scan_batchscan event fire only once. It is reset when the user leaves
         * with the batch through viewMultiPage.
         */
        private var batchScanTipShown = false

        // Set when the style was already chosen before applyStyleCamera runs
        private var styleChangeSkipped = false
        private val logger = CameraLogger.create("DemoApp")
        /**
         * multiPageEnabled decides in onMultiPhotoCaptured whether a set of captures finishes the
         * screen, and idCardMode is passed to PhotoActivity. Both start false and are reassigned
         * per style.
         */
        private var multiPageEnabled: Boolean? = false
        private var idCardMode: Boolean? = multiPageEnabled
        /**
         * firstLaunch copies isFirstSetup only once, when the companion is initialised, so
         * setupViews setting isFirstSetup to false later does not affect it. firstLaunch stays
         * true until the ID photo guide has been shown once in the process.
         */
        private var isFirstSetup: Boolean? = true
        private var firstLaunch: Boolean? = isFirstSetup
        /**
         * One of single_side, two_sides or passport. It decides how many gallery picks and camera
         * captures an ID card needs.
         */
        var idCardType: String = "single_side"

        /**
         * The launching screen calls this from its own result handler. Only IMAGE_REQUEST_CODE
         * with RESULT_DOCUMENT passes; the intent must then be non-null, the path list is read
         * from path, and idSizePhoto falls back to 0. The style reported is the static
         * currentStyle, which is the mode active when this screen finished.
         */
        fun handleActivityResult(
            requestCode: Int,
            resultCode: Int,
            intent: Intent?,
            callbackImage: CameraResultCallback
        ) {
            if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_DOCUMENT) {
                val isImageCamera = intent!!.getBooleanExtra("isImageCamera", false)
                val paths = intent.getStringArrayListExtra("path") as ArrayList<String>
                idSizePhoto = intent.getIntExtra("idSizePhoto", 0)
                callbackImage.onResult(paths, currentStyle, isImageCamera, idSizePhoto)
            }
        }

        /**
         * Sends no style extra, so setupViews reads the default 4 and opens in batch scan. It also
         * sends no source, so captures are not logged by source.
         */
        fun startCamera(
            activity: Activity,
            countOcr: Int,
            isPur: Boolean,
            countIdCard: Int,
            countIdPhoto: Int,
            onEventCameraListener: ScanEventListener,
            requestPermissionListener: () -> Any,
            bannerIdAdsSelectPhoto: String?,
            bannerSelectPhotoAllPrice: String,
            bannerSelectPhoto2Floor: String,
            bannerSelectPhoto2FloorEnabled: Boolean,
            bannerCameraScanAllPrice: String,
            bannerCameraScan2Floor: String,
            bannerCameraScan2FloorEnabled: Boolean
        ) {
            captureListener = onEventCameraListener
            CameraV1Activity.requestPermissionListener = requestPermissionListener
            val intent = Intent(activity, CameraV1Activity::class.java)
            intent.putExtra("count_ocr", countOcr)
            intent.putExtra("count_id_card", countIdCard)
            intent.putExtra("count_id_photo", countIdPhoto)
            intent.putExtra("is_pur", isPur)
            intent.putExtra("BANNER_ID_ADS_SELECT_PHOTO", bannerIdAdsSelectPhoto)
            intent.putExtra("EXTRA_INTENT", "")
            intent.putExtra("banner_select_photo_all_price", bannerSelectPhotoAllPrice)
            intent.putExtra("banner_select_photo_2floor", bannerSelectPhoto2Floor)
            intent.putExtra("banner_select_photo_2_floor_enabled", bannerSelectPhoto2FloorEnabled)
            intent.putExtra("banner_camera_scan_all_price", bannerCameraScanAllPrice)
            intent.putExtra("banner_camera_scan_2_floor", bannerCameraScan2Floor)
            intent.putExtra("banner_camera_scan_2_floor_enabled", bannerCameraScan2FloorEnabled)
            activity.startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        /**
         * Like startCamera but adds fromTo; a value containing DocumentActivity hides the mode
         * list and the mode toggle. It leaves requestPermissionListener and cameraListener
         * unchanged.
         */
        fun launchWithFromTo(
            activity: Activity,
            fromTo: String,
            countOcr: Int,
            isPur: Boolean,
            countIdCard: Int,
            countIdPhoto: Int,
            onEventCameraListener: ScanEventListener,
            bannerIdAdsSelectPhoto: String? = null,
            bannerSelectPhotoAllPrice: String = "",
            bannerSelectPhoto2Floor: String = "",
            bannerSelectPhoto2FloorEnabled: Boolean = false,
            bannerCameraScanAllPrice: String = "",
            bannerCameraScan2Floor: String = "",
            bannerCameraScan2FloorEnabled: Boolean = false
        ) {
            captureListener = onEventCameraListener
            val intent = Intent(activity, CameraV1Activity::class.java)
            intent.putExtra("fromTo", fromTo)
            intent.putExtra("count_ocr", countOcr)
            intent.putExtra("count_id_card", countIdCard)
            intent.putExtra("count_id_photo", countIdPhoto)
            intent.putExtra("is_pur", isPur)
            intent.putExtra("BANNER_ID_ADS_SELECT_PHOTO", bannerIdAdsSelectPhoto)
            intent.putExtra("EXTRA_INTENT", "")
            intent.putExtra("banner_select_photo_all_price", bannerSelectPhotoAllPrice)
            intent.putExtra("banner_select_photo_2floor", bannerSelectPhoto2Floor)
            intent.putExtra("banner_select_photo_2_floor_enabled", bannerSelectPhoto2FloorEnabled)
            intent.putExtra("banner_camera_scan_all_price", bannerCameraScanAllPrice)
            intent.putExtra("banner_camera_scan_2_floor", bannerCameraScan2Floor)
            intent.putExtra("banner_camera_scan_2_floor_enabled", bannerCameraScan2FloorEnabled)
            activity.startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        /**
         * The only launcher that sets cameraListener, banner_id_ads and source. It also resets
         * idCardType to single_side before starting.
         */
        fun startCameraWithSource(
            activity: Activity,
            bannerIdAds: String?,
            bannerIdAdsSelectPhoto: String?,
            style: Int,
            countOcr: Int,
            isPur: Boolean,
            countIdCard: Int,
            countIdPhoto: Int,
            onEventCameraListener: ScanEventListener,
            listener: CameraListener,
            sourceType: String,
            requestPermissionListener: () -> Unit,
            bannerSelectPhotoAllPrice: String,
            bannerSelectPhoto2Floor: String,
            bannerSelectPhoto2FloorEnabled: Boolean,
            bannerCameraScanAllPrice: String,
            bannerCameraScan2Floor: String,
            bannerCameraScan2FloorEnabled: Boolean
        ) {
            captureListener = onEventCameraListener
            CameraV1Activity.requestPermissionListener = requestPermissionListener
            cameraListener = listener
            idCardType = "single_side"
            val intent = Intent(activity, CameraV1Activity::class.java)
            intent.putExtra("style", style)
            intent.putExtra("count_ocr", countOcr)
            intent.putExtra("count_id_card", countIdCard)
            intent.putExtra("count_id_photo", countIdPhoto)
            intent.putExtra("is_pur", isPur)
            intent.putExtra("banner_id_ads", bannerIdAds)
            intent.putExtra("BANNER_ID_ADS_SELECT_PHOTO", bannerIdAdsSelectPhoto)
            intent.putExtra("source", sourceType)
            intent.putExtra("EXTRA_INTENT", "")
            intent.putExtra("banner_select_photo_all_price", bannerSelectPhotoAllPrice)
            intent.putExtra("banner_select_photo_2floor", bannerSelectPhoto2Floor)
            intent.putExtra("banner_select_photo_2_floor_enabled", bannerSelectPhoto2FloorEnabled)
            intent.putExtra("banner_camera_scan_all_price", bannerCameraScanAllPrice)
            intent.putExtra("banner_camera_scan_2_floor", bannerCameraScan2Floor)
            intent.putExtra("banner_camera_scan_2_floor_enabled", bannerCameraScan2FloorEnabled)
            activity.startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        /**
         * Starts a retake of one page. idCardType is not reset here, so an ID card retake draws
         * the frame for the type left from the earlier session. positionImageRetake 0 means the
         * front side.
         */
        fun startRetake(
            activity: Activity,
            fromRetake: Boolean,
            onEventCameraListener: ScanEventListener,
            isPur: Boolean,
            positionImageRetake: Int?,
            style: Int,
            bannerIdAdsSelectPhoto: String? = null,
            bannerSelectPhotoAllPrice: String = "",
            bannerSelectPhoto2Floor: String = "",
            bannerSelectPhoto2FloorEnabled: Boolean = false,
            bannerCameraScanAllPrice: String = "",
            bannerCameraScan2Floor: String = "",
            bannerCameraScan2FloorEnabled: Boolean = false
        ) {
            captureListener = onEventCameraListener
            val intent = Intent(activity, CameraV1Activity::class.java)
            intent.putExtra("fromRetake", fromRetake)
            intent.putExtra("is_pur", isPur)
            intent.putExtra("style", style)
            intent.putExtra("positionImageRetake", positionImageRetake)
            intent.putExtra("BANNER_ID_ADS_SELECT_PHOTO", bannerIdAdsSelectPhoto)
            intent.putExtra("EXTRA_INTENT", "")
            intent.putExtra("banner_select_photo_all_price", bannerSelectPhotoAllPrice)
            intent.putExtra("banner_select_photo_2floor", bannerSelectPhoto2Floor)
            intent.putExtra("banner_select_photo_2_floor_enabled", bannerSelectPhoto2FloorEnabled)
            intent.putExtra("banner_camera_scan_all_price", bannerCameraScanAllPrice)
            intent.putExtra("banner_camera_scan_2_floor", bannerCameraScan2Floor)
            intent.putExtra("banner_camera_scan_2_floor_enabled", bannerCameraScan2FloorEnabled)
            activity.startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        /** The ID photo size picked in VariousActivity, returned with the photo as idSizePhoto. */
        fun setMode(mode: Int) {
            idSizePhoto = mode
        }
    }


    private var idCardCaptureCount: Int = 0
    private var lastCaptureTime: Long = 0
    private var retakeIntent: Intent? = null
    private lateinit var categoryAdapter: CategoryAdapter
    private var idPhotoAdapter: IdPhotoAdapter? = null
    private var bannerId: String? = null
    /**
     * When true, captures go to onMultiPhotoCaptured and are collected. When false,
     * onSinglePhotoCaptured keeps one picture and finishes. Batch scan and non-retake two-sided ID
     * cards set it.
     */
    private var twoSides: Boolean = false
    private var ocrCount: Int = 0
    private var bannerSelectPhotoId: String? = null
    private var flashOn: Boolean = false
    private var idCardCount: Int = 0
    private var source: String? = null
    private var isPur: Boolean = false
    private var idPhotoCount: Int = 0
    private var fromRetake = false
    private var isRetry = false
    /**
     * True from onCreate or onRestart until onStop or the first listCategory layout, whichever
     * comes first. That layout consumes it to scroll once.
     */
    private var active: Boolean = false
    /**
     * Set before leaving for a result, so the next onRestart skips the banner reload once.
     * onRestart then clears it.
     */
    private var skipRestartBanner: Boolean = false
    /**
     * Set by storageHelper's first callback. onStart checks it once to resume the gallery flow if
     * storage access was granted in the meantime.
     */
    private var needsStorageCheck: Boolean = false
    /**
     * Obtained through ViewModelProvider, so the stored paths survive configuration changes.
     */
    private val cameraViewModel: CameraViewModel by lazy {
        ViewModelProvider(this, defaultViewModelProviderFactory)[CameraViewModel::class.java]
    }
    /**
     * The four string banner values use !!, so the intent must carry them, and every launcher
     * above puts them. The two Boolean flags default to true when absent, although the launchers
     * pass false by default.
     */
    private val bannerSelectPhotoAllPrice: String by lazy {
        intent.getStringExtra("banner_select_photo_all_price")!!
    }
    private val bannerSelectPhoto2Floor: String by lazy {
        intent.getStringExtra("banner_select_photo_2floor")!!
    }
    private val bannerSelectPhoto2FloorEnabled: Boolean by lazy {
        intent.getBooleanExtra("banner_select_photo_2_floor_enabled", true)
    }
    private val bannerCameraScanAllPrice: String by lazy {
        intent.getStringExtra("banner_camera_scan_all_price")!!
    }
    private val bannerCameraScan2Floor: String by lazy {
        intent.getStringExtra("banner_camera_scan_2_floor")!!
    }
    private val bannerCameraScan2FloorEnabled: Boolean by lazy {
        intent.getBooleanExtra("banner_camera_scan_2_floor_enabled", true)
    }
    /**
     * Built on the first showAds call, which refreshAds makes only when the camera-scan 2-floor
     * flag is on.
     */
    private val bannerAds: AdsManager by lazy {
        AdsManager(
            this, this, BannerConfig(
                bannerCameraScanAllPrice,
                bannerCameraScan2Floor,
                bannerCameraScan2FloorEnabled,
                true
            )
        ).apply {
            setPlacement("BannerCameraScan2Floor")
        }
    }
    private val categoryItems: MutableList<CategoryItem> = ArrayList()
    private val categoryList: List<PaperSize> by lazy { PaperSizeProvider.list }
    /**
     * The start mode comes from the style extra (default 4). In a retake, values 0 and 2 also
     * select the document and ID card layouts and the retake forwarding.
     */
    private var style: Int = 4

    /**
     * Created on every API level, but checkPermissionsAndCapture calls isGranted and request only
     * on API 33 and up. On grant, its callback continues with startCaptureByStyle.
     */
    @RequiresApi(33)
    private val storagePermissionHelper = MediaPermissionHelper(this) { startCaptureByStyle() }

    /**
     * Created with the activity, so its callbacks exist before the user starts the gallery flow.
     * The first callback sets needsStorageCheck and disables the resume ad. The last one continues
     * with startCaptureByStyle only when access was granted.
     */
    private val storageHelper = ManageExternalStorageHelper(
        this,
        {
            needsStorageCheck = true
            AppOpenManager.disableResumeAd()
        },
        {},
        {},
        { granted -> if (granted) startCaptureByStyle() }
    )

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity reaches STARTED. It receives the result of the forwarded retakeIntent.
     */
    private val retakeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val isBackPress = result.data?.getBooleanExtra("CROP_BACK_PRESS", false) ?: false
        // A success that was not a back press from cropping returns the new paths and the retake
        // position with RESULT_OK and closes the screen. Any other outcome clears the stored
        // paths, so the next capture starts from an empty list.
        if (result.resultCode == RESULT_OK && !isBackPress) {
            val paths = result.data?.getStringArrayListExtra("path")
            val sendIntent = Intent()
            sendIntent.putExtra("path", paths)
            sendIntent.putExtra("positionImageRetake", positionImageRetake)
            setResult(RESULT_OK, sendIntent)
            finish()
        } else {
            cameraViewModel.clearPaths()
        }
    }

    /**
     * Returns whether storage is granted now, and prompts if it is not. From API 30 the access
     * dialog appears only while storageCodeFlow is 0. Below 30, a value of 2 or more shows the
     * dialog and lower values request the write permission; for example, API 29 with value 1
     * requests the permission. Either branch logs custom or default.
     */
    private fun handleStoragePermission(helper: ManageExternalStorageHelper): Boolean {
        val isGranted = helper.checkStoragePermission()
        val isFirstSystem = helper.storageCodeFlow.value == 0
        val isOnOrAbove30 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        val isBelow = helper.storageCodeFlow.value < 2

        if (!isGranted) {
            if (isOnOrAbove30) {
                if (isFirstSystem) {
                    helper.showAllowAccessDialog()
                }
            } else {
                if (!isBelow) {
                    helper.showAllowAccessDialog()
                } else {
                    helper.requestWritePermission()
                }
            }
            EventTracker.logEvent(if (isOnOrAbove30) "custom" else "default")
        }
        return isGranted
    }

    /**
     * i indexes categoryItems. The ID card radio state is reset to single side before the style is
     * applied, and then the tapped item is centred.
     */
    override fun onCardTypeSelected(i: Int, typeIdCard: String) {
        idCardType = typeIdCard
        resetTwoSidesState()
        applyStyleCamera(categoryItems[i].type)
        scrollToCategory(i)
    }

    /**
     * Marks the popup as seen under the key type before showing it, so callers that check the same
     * key in CameraPrefs.PREF_NAME show it only once. It cannot be cancelled, so only Got it
     * closes it. The single_side case keeps the layout's own texts.
     */
    private fun showTwoSidesPopup(type: String) {
        CameraPrefs.putBoolean(this, type, true)
        val popup = Dialog(this)
        val popupBinding = DialogGuideIdCardBinding.inflate(LayoutInflater.from(this))
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE)
        popup.setCancelable(false)
        popup.setContentView(popupBinding.root)
        showDialogCentered(popup)
        if (type == "two_sides") {
            EventTracker.logEvent("ID_card_two_side_view_popup")
            popupBinding.txtTitle.text = getString(R.string.txt_title_two_sides)
            popupBinding.txtContent.text = getString(R.string.txt_content_two_sides)
            popupBinding.imgGuide.setImageResource(R.drawable.img_guide_two_sides)
        } else if (type == "passport") {
            EventTracker.logEvent("ID_card_passport_view_popup")
            popupBinding.txtTitle.text = getString(R.string.txt_title_passport)
            popupBinding.txtContent.text = getString(R.string.txt_content_passport)
            popupBinding.imgGuide.setImageResource(R.drawable.img_guide_passport)
        } else {
            EventTracker.logEvent("ID_card_single_side_view_popup")
        }
        popupBinding.btnGotIt.setOnClickListener { popup.dismiss() }
    }

    /**
     * Called from the ID photo guide pager. The chosen size is stored and the guide is closed.
     */
    override fun onIdSizeSelected(size: Int) {
        idSizePhoto = size
        dialog?.dismiss()
    }

    /**
     * Gallery route: chooses how many images PhotoActivity may return for the current mode. A
     * two-sided ID card with one side already stored asks for 1 more and passes backFromDocument
     * true; with none stored it asks for 2. Batch scan asks for the free slots and refuses once
     * the cap is reached.
     */
    private fun startCaptureByStyle() {
        when (currentStyle) {
            CameraResultType.OCR -> startPhotoActivity(1)
            CameraResultType.DOC -> startPhotoActivity(1)
            CameraResultType.ID_CARD -> {
                if (fromRetake) {
                    startPhotoActivity(1)
                } else if (idCardType != "two_sides") {
                    startPhotoActivity(1)
                } else if (cameraViewModel.listPath.value.size == 1) {
                    startPhotoActivity(1, true)
                } else {
                    startPhotoActivity(2)
                }
            }

            CameraResultType.ID_PHOTO -> startPhotoActivity(1)
            CameraResultType.BATCH_SCAN -> {
                val capturedCount = cameraViewModel.listPath.value.size
                if (capturedCount >= MAX_BATCH_CAP) {
                    Toast.makeText(this, getString(R.string.txt_limit_batch_scan), Toast.LENGTH_SHORT).show()
                    return
                }
                startPhotoActivity(getRemainingSlots())
                if (!batchScanTipShown) {
                    captureListener?.onEvent("camera_scan_batchscan")
                    batchScanTipShown = true
                }
            }
        }
    }

    private fun getRemainingSlots(): Int = MAX_BATCH_CAP - cameraViewModel.listPath.value.size

    /**
     * backFromDocument and the first stored path are passed only when paths are stored; with an
     * empty list both go as null. idCardMode!! holds because idCardMode is never set to null. The
     * answer arrives in onActivityResult under REQUEST_START_PHOTO_ACTIVITY.
     */
    private fun startPhotoActivity(remainingSlots: Int, backFromDocument: Boolean? = null) {
        val emptyIntent = cameraViewModel.listPath.value.isEmpty()
        if (emptyIntent) {
            PhotoActivity.startPhotoActivity(
                this,
                REQUEST_START_PHOTO_ACTIVITY,
                remainingSlots,
                idCardMode!!,
                fromRetake,
                idCardType,
                null,
                null,
                bannerSelectPhotoId,
                bannerSelectPhotoAllPrice,
                bannerSelectPhoto2Floor,
                isBannerSelectPhoto2FloorEnabled
            )
        } else {
            PhotoActivity.startPhotoActivity(
                this,
                REQUEST_START_PHOTO_ACTIVITY,
                remainingSlots,
                idCardMode!!,
                fromRetake,
                idCardType,
                backFromDocument,
                cameraViewModel.listPath.value[0],
                bannerSelectPhotoId,
                bannerSelectPhotoAllPrice,
                bannerSelectPhoto2Floor,
                isBannerSelectPhoto2FloorEnabled
            )
        }
    }

    /**
     * Dismisses the tooltip and the guide dialog, and clears the static dialog field so it no
     * longer refers to this activity's dialog. destroy releases the camera view for good, unlike
     * close in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        tooltipView.dismiss()
        dialog?.dismiss()
        dialog = null
        binding.cameraView.destroy()
    }

    /**
     * The camera is closed on every pause and reopened in onResume, so it is not held while
     * another screen such as PhotoActivity is in front.
     */
    override fun onPause() {
        super.onPause()
        cameraListener?.onPause()
        binding.cameraView.close()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes the gallery flow once the write permission is answered. The count differs per
        // mode: documents and batch ask for the free slots and to text for 1. The ID modes fall to
        // else, so a two-sided ID card asks for 2.
        if (requestCode == ALERT_REQUEST_PERMISSION_ACTION) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                when (currentStyle) {
                    CameraResultType.OCR -> startPhotoActivity(1)
                    CameraResultType.DOC -> startPhotoActivity(getRemainingSlots())
                    CameraResultType.BATCH_SCAN -> startPhotoActivity(getRemainingSlots())
                    else -> if (idCardType != "two_sides") startPhotoActivity(1) else startPhotoActivity(2)
                }
            } else {
                Toast.makeText(this, getString(R.string.txt_permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
        // Any denied entry cancels and closes the screen. An empty grantResults leaves denied
        // false, and the screen stays open.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var denied = false
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied = true
                    break
                }
            }
            if (denied) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Only the single-banner path is reloaded on restart. When the 2-floor banner is enabled,
     * nothing is reloaded here.
     */
    override fun onRestart() {
        super.onRestart()
        active = true
        if (!skipRestartBanner && !isBannerCameraScan2FloorEnabled) {
            loadBannerAds()
        }
        skipRestartBanner = false
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.hideNavigationBar(window)
        WindowUtils.hideStatusBar(window)
        // The banner container is hidden on each resume for buyers, or when CmpDialog.canShowAds
        // returns false, even if a banner was loaded earlier.
        if (PremiumManager.getInstance().isPurchased() || !CmpDialog.canShowAds(this)) {
            binding.ctlViewBannerAds.visibility = View.GONE
        }
        cameraListener?.onResume(this)
        binding.cameraView.open()
    }

    override fun onStart() {
        super.onStart()
        // After the storage-settings detour, the gallery flow resumes on API 30 and up if storage
        // is now granted. The flag is cleared whatever the outcome, so this runs once per detour.
        if (needsStorageCheck) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && PermissionUtils.isStorageGranted()) {
                when (currentStyle) {
                    CameraResultType.OCR -> startPhotoActivity(1)
                    CameraResultType.DOC -> startPhotoActivity(getRemainingSlots())
                    CameraResultType.ID_PHOTO -> startPhotoActivity(1)
                    CameraResultType.BATCH_SCAN -> startPhotoActivity(getRemainingSlots())
                    else -> if (idCardType != "two_sides") startPhotoActivity(1) else startPhotoActivity(2)
                }
            }
            needsStorageCheck = false
        }
    }

    override fun onStop() {
        super.onStop()
        active = false
    }

    /**
     * Resolves the final mode, then sets the flags, listeners and visibility for it. If
     * selectStyle raised styleChangeSkipped, currentStyle is kept; otherwise style is taken, and a
     * null style throws here. DOC is then upgraded to BATCH_SCAN when the batch toggle is checked,
     * and the retake rule is applied last. Every branch clears the stored paths, so switching mode
     * drops pages already captured.
     */
    fun applyStyleCamera(style: CameraResultType?) {
        StringBuilder().append("setStyleCamera: ").append(style?.name)
        if (styleChangeSkipped) {
            styleChangeSkipped = false
        } else {
            currentStyle = style!!
        }
        // For example, a DOC tap while rbBatchScan is checked ends in the BATCH_SCAN branch.
        if (currentStyle == CameraResultType.DOC && binding.rbBatchScan.isChecked) {
            currentStyle = CameraResultType.BATCH_SCAN
        }
        // This check comes after the batch upgrade above. A retake therefore ends in DOC,
        // whatever style or toggle was chosen, unless it is an ID card retake.
        if (fromRetake && currentStyle != CameraResultType.ID_CARD) {
            currentStyle = CameraResultType.DOC
        }
        when (currentStyle) {
            // To text takes one picture: twoSides false routes the capture to
            // onSinglePhotoCaptured, which finishes at once.
            CameraResultType.OCR -> {
                EventTracker.logEvent("scan_scr_click_to_text")
                captureListener?.onModeSelected("to_text")
                multiPageEnabled = false
                idCardMode = false
                cameraViewModel.clearPaths()
                twoSides = false
                binding.imgFaceRecognition.visibility = View.GONE
                binding.tvStatusBlack.visibility = View.GONE
                binding.btnPickImage.visibility = View.VISIBLE
                binding.viewMultiPage.visibility = View.GONE
                binding.layoutBorder.visibility = View.GONE
                binding.imgMoreSizeIdPhotoUp.visibility = View.GONE
                binding.listCategoryIDPhoto.visibility = View.GONE
                binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
                binding.btnTurnOver.visibility = View.GONE
                binding.rgToggleTypeScanDoc.visibility = View.GONE
            }

            CameraResultType.DOC -> {
                EventTracker.logEvent("scan_scr_click_document")
                captureListener?.onModeSelected("docs")
                multiPageEnabled = false
                idCardMode = false
                cameraViewModel.clearPaths()
                twoSides = false
                binding.imgFaceRecognition.visibility = View.GONE
                binding.btnPickImage.visibility = View.VISIBLE
                binding.viewMultiPage.visibility = View.VISIBLE
                binding.tvStatusBlack.visibility = View.GONE
                binding.layoutBorder.visibility = View.GONE
                binding.imgMoreSizeIdPhotoUp.visibility = View.GONE
                binding.listCategoryIDPhoto.visibility = View.GONE
                binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
                binding.btnTurnOver.visibility = View.GONE
                // During a retake the document/batch toggle keeps its place in the layout but
                // cannot be seen.
                binding.rgToggleTypeScanDoc.visibility = if (fromRetake) View.INVISIBLE else View.VISIBLE
            }

            CameraResultType.ID_CARD -> {
                EventTracker.logEvent("scan_scr_click_ID_card")
                EventTracker.logEvent("scan_ID_card_scr")
                captureListener?.onModeSelected("ID_card")
                cameraViewModel.clearPaths()
                // multiPageEnabled is left unchanged here. onCaptureButtonClicked sets it to true
                // before each ID card capture.
                idCardMode = true
                twoSides = false
                idCardCaptureCount = 0
                binding.imgFaceRecognition.visibility = View.GONE
                binding.tvStatusBlack.visibility = View.GONE
                binding.btnPickImage.visibility = View.VISIBLE
                binding.viewMultiPage.visibility = View.GONE
                binding.layoutBorder.visibility = View.VISIBLE
                binding.imgMoreSizeIdPhotoUp.visibility = View.GONE
                binding.listCategoryIDPhoto.visibility = View.GONE
                binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
                binding.btnTurnOver.visibility = View.GONE
                binding.rgToggleTypeScanDoc.visibility = View.GONE
                // The single-side guide pops up on the first ID card visit. showTwoSidesPopup
                // records the key, so later visits skip it.
                val isSingleSide = getSharedPreferences(CameraPrefs.PREF_NAME, MODE_PRIVATE).getBoolean("single_side", false)
                if (!isSingleSide) {
                    showTwoSidesPopup("single_side")
                }
                // Replaced on each visit to this mode, so only one listener drives
                // onIdCardTypeChecked.
                binding.groupTypeIdCard.setOnCheckedChangeListener { group, _ ->
                    onIdCardTypeChecked(group)
                }
            }

            CameraResultType.ID_PHOTO -> {
                captureListener?.onModeSelected("ID_photo")
                multiPageEnabled = false
                idCardMode = false
                cameraViewModel.clearPaths()
                twoSides = false
                binding.imgFaceRecognition.visibility = View.VISIBLE
                binding.tvStatusBlack.visibility = View.GONE
                binding.viewMultiPage.visibility = View.GONE
                binding.btnPickImage.visibility = View.VISIBLE
                binding.layoutBorder.visibility = View.GONE
                binding.listCategoryIDPhoto.visibility = View.GONE
                binding.imgMoreSizeIdPhotoUp.visibility = View.VISIBLE
                binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
                binding.btnTurnOver.visibility = View.VISIBLE

                // Switches between the back and front camera for ID photos.
                binding.btnTurnOver.setOnClickListener {
                    if (binding.cameraView.facing == Facing.BACK) {
                        binding.cameraView.facing = Facing.FRONT
                    } else {
                        binding.cameraView.facing = Facing.BACK
                    }
                }

                // firstLaunch is static, so the guide shows at most once per process rather than
                // once per activity.
                if (firstLaunch == true) {
                    dialog = Dialog(this)
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog!!.setCancelable(false)
                    dialog!!.setContentView(R.layout.dialog_id_photo_guide)
                    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
                    val adapter = PhotoPagerAdapter(this, this)
                    adapter.setListener(this)
                    val viewPager = dialog!!.findViewById<View>(R.id.viewPager) as ViewPager
                    val tabLayout = dialog!!.findViewById<View>(R.id.tabLayout) as TabLayout
                    val closeDialog = dialog!!.findViewById<ImageView>(R.id.imgCloseGuide)
                    viewPager.adapter = adapter
                    tabLayout.setupWithViewPager(viewPager)
                    dialog!!.show()
                    closeDialog!!.setOnClickListener { dialog!!.dismiss() }
                    firstLaunch = false
                }
            }

            CameraResultType.BATCH_SCAN -> {
                EventTracker.logEvent("scan_scr_click_batch_scan")
                multiPageEnabled = false
                idCardMode = false
                // twoSides true sends each capture to onMultiPhotoCaptured. With multiPageEnabled
                // false, that handler never finishes the screen, so pages collect until the user
                // taps viewMultiPage or MAX_BATCH_CAP is reached.
                twoSides = true
                cameraViewModel.clearPaths()
                binding.btnPickImage.visibility = View.VISIBLE
                binding.viewMultiPage.visibility = View.VISIBLE
                binding.imgFaceRecognition.visibility = View.GONE
                binding.tvStatusBlack.visibility = View.GONE
                binding.layoutBorder.visibility = View.GONE
                binding.imgMoreSizeIdPhotoUp.visibility = View.GONE
                binding.listCategoryIDPhoto.visibility = View.GONE
                binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
                binding.btnTurnOver.visibility = View.GONE
                // The toggle is hidden when the screen was opened from a DocumentActivity screen,
                // matching setupViews.
                binding.rgToggleTypeScanDoc.visibility = if (isDocumentActivity()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Each type choice clears the stored paths, so a side captured under another type is dropped.
     * two_sides sets twoSides, so captures collect in onMultiPhotoCaptured. The guide popup for
     * two_sides or passport appears only until its key is recorded.
     */
    private fun onIdCardTypeChecked(group: RadioGroup) {
        when (group.checkedRadioButtonId) {
            R.id.rbSingleSide -> {
                EventTracker.logEvent("scan_ID_card_scr_click_single_side")
                cameraViewModel.clearPaths()
                twoSides = false
                idCardType = "single_side"
                binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                binding.txtTwoSides.visibility = View.GONE
            }

            R.id.rbTwoSides -> {
                EventTracker.logEvent("scan_ID_card_scr_click_two_side")
                if (!getSharedPreferences(CameraPrefs.PREF_NAME, MODE_PRIVATE).getBoolean("two_sides", false)) {
                    showTwoSidesPopup("two_sides")
                }
                cameraViewModel.clearPaths()
                twoSides = true
                idCardType = "two_sides"
                binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                binding.txtTwoSides.text = getString(R.string.txt_front_side)
                binding.txtTwoSides.visibility = View.VISIBLE
            }

            R.id.rbPassport -> {
                EventTracker.logEvent("scan_ID_card_scr_click_passport")
                if (!getSharedPreferences(CameraPrefs.PREF_NAME, MODE_PRIVATE).getBoolean("passport", false)) {
                    showTwoSidesPopup("passport")
                }
                cameraViewModel.clearPaths()
                twoSides = false
                idCardType = "passport"
                binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_passport)
                binding.txtTwoSides.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the picked size and collapses the size list back to the up arrow.
     */
    override fun onIdPhotoSizeSelected(itemPosition: Int) {
        idSizePhoto = itemPosition
        binding.listCategoryIDPhoto.visibility = View.GONE
        binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
        binding.imgMoreSizeIdPhotoUp.visibility = View.VISIBLE
    }

    /**
     * Uses full width, content height, a transparent background and centre gravity. If the dialog
     * has no window, it returns without showing.
     */
    private fun showDialogCentered(dialog: Dialog?) {
        dialog?.let {
            val window = it.window ?: return
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(0))
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
            it.show()
        }
    }

    /**
     * Goes straight to startCaptureByStyle if the storage helper, or on API 33 and up the media
     * helper, reports access. Otherwise API 33 and up asks for media permission, whose callback
     * continues the flow, and lower versions go through handleStoragePermission.
     */
    private fun checkPermissionsAndCapture() {
        val isAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        if (storageHelper.checkStoragePermission() || (isAndroid13 && storagePermissionHelper.isGranted())) {
            startCaptureByStyle()
        } else if (isAndroid13) {
            storagePermissionHelper.request()
        } else {
            handleStoragePermission(storageHelper)
        }
    }

    /**
     * Bold marks the selected option of the document/batch toggle.
     */
    private fun updateTypefaces(isPhotoSelected: Boolean) {
        binding.rbBatchScan.typeface =
            if (isPhotoSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.rbDocument.typeface =
            if (isPhotoSelected) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }

    /**
     * The batch guide image shows only for batch scan outside a retake.
     */
    private fun updateBatchIcon() {
        if (binding.rbDocument.isChecked || fromRetake) {
            binding.imgBatchScanGuide.setImageBitmap(null)
        } else {
            binding.imgBatchScanGuide.setImageResource(R.drawable.img_guide_batch_scan)
        }
    }

    /**
     * Only launchWithFromTo sets fromTo. For the other launchers getFromTo gives an empty string,
     * and this returns false.
     */
    private fun isDocumentActivity(): Boolean {
        return getFromTo().contains("DocumentActivity", ignoreCase = true)
    }

    private val isBannerSelectPhoto2FloorEnabled: Boolean
        get() = bannerSelectPhoto2FloorEnabled

    private val isBannerCameraScan2FloorEnabled: Boolean
        get() = bannerCameraScan2FloorEnabled

    /**
     * cameraListener sees every result first. A PhotoActivity result with data either appends the
     * picked images to the batch list and keeps the screen open, or returns them at once with
     * RESULT_DOCUMENT; with no data nothing happens. In batch mode with no image list, the return
     * branch runs and path is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraListener?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_START_PHOTO_ACTIVITY) {
            if (data != null) {
                val imagePaths = data.getStringArrayListExtra("image")
                if (currentStyle == CameraResultType.BATCH_SCAN && imagePaths != null) {
                    cameraViewModel.addPaths(imagePaths)
                } else {
                    // The screen is about to leave for a result, so a later onRestart, for example
                    // on return from the retake screen, skips the banner reload.
                    skipRestartBanner = true
                    val intent = Intent()
                    intent.putStringArrayListExtra("path", imagePaths)
                    intent.putExtra("idSizePhoto", idSizePhoto)
                    intent.putExtra("isImageCamera", false)
                    // A retake of style 0 that was handed a next screen reports through
                    // retakeLauncher with RESULT_OK, not RESULT_DOCUMENT.
                    if (fromRetake && style == 0 && retakeIntent != null) {
                        retakeIntent?.putExtra("isImageCamera", true)
                        retakeIntent?.putExtra("multi_image", true)
                        retakeIntent?.putStringArrayListExtra("liData", imagePaths)
                        retakeIntent?.putExtra("fromRetake", true)
                        retakeIntent?.let { retakeLauncher.launch(it) }
                    } else {
                        setResult(RESULT_DOCUMENT, intent)
                        finish()
                    }
                }
            }
        } else if (requestCode == REQUEST_START_PICTURE_PREVIEW_ACTIVITY) {
            dialog!!.dismiss()
        } else if (requestCode == REQUEST_LAUNCH_SCAN && data != null) {
            skipRestartBanner = true
            val position = data.getIntExtra("posVarious", 0)
            val intent = Intent()
            intent.putExtra("posVarious", position)
            setResult(REQUEST_LAUNCH_SCAN, intent)
            finish()
        }
    }

    /**
     * Back is handled like the close button, and the default back handling is not called.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        onCloseClicked()
    }

    /**
     * Ignored while a capture is in progress, so quick repeated taps start only one capture. The
     * progress bar stays visible until onPictureTaken hides it.
     */
    fun takePicture() {
        if (binding.cameraView.isTakingPicture) {
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        lastCaptureTime = System.currentTimeMillis()
        binding.cameraView.takePicture()
    }

    /**
     * TORCH keeps the light on continuously during preview rather than firing only at capture.
     * flashOn mirrors the state, so the next tap turns it off.
     */
    fun toggleFlash() {
        if (flashOn) {
            EventTracker.logEvent("scan_scr_click_flash", "off", "")
            binding.cameraView.setFlash(Flash.OFF)
            binding.imgFlash.setImageResource(R.drawable.ic_flash_off)
        } else {
            EventTracker.logEvent("scan_scr_click_flash", "on", "")
            binding.cameraView.setFlash(Flash.TORCH)
            binding.imgFlash.setImageResource(R.drawable.ic_flash_on)
        }
        flashOn = !flashOn
    }

    /**
     * Maps the style extra to a mode: 0 and 4 give batch scan, 1 to text, 2 ID card and 3 ID
     * photo; any other value changes nothing. setSelected is skipped while listCategory computes a
     * layout, so the adapter is not updated mid-layout. For example, startRetake with style 0
     * gives BATCH_SCAN here, and applyStyleCamera turns it into DOC by the retake rule.
     */
    fun selectStyle(str: Int) {
        when (str) {
            0 -> {
                currentStyle = CameraResultType.BATCH_SCAN
                if (!binding.listCategory.isComputingLayout) {
                    categoryAdapter.setSelected(1)
                }
                applyStyleCamera(CameraResultType.BATCH_SCAN)
            }
            1 -> {
                currentStyle = CameraResultType.OCR
                if (!binding.listCategory.isComputingLayout) {
                    categoryAdapter.setSelected(0)
                }
                applyStyleCamera(CameraResultType.OCR)
            }
            2 -> {
                // applyStyleCamera must keep ID_CARD here
                styleChangeSkipped = true
                currentStyle = CameraResultType.ID_CARD
                binding.tvStatusBlack.text = getString(R.string.txt_status_id_card)
                if (!binding.listCategory.isComputingLayout) {
                    categoryAdapter.setSelected(2)
                }
                applyStyleCamera(CameraResultType.ID_CARD)
            }
            3 -> {
                currentStyle = CameraResultType.ID_PHOTO
                if (!binding.listCategory.isComputingLayout) {
                    categoryAdapter.setSelected(4)
                }
                applyStyleCamera(CameraResultType.ID_PHOTO)
            }
            4 -> {
                currentStyle = CameraResultType.BATCH_SCAN
                if (!binding.listCategory.isComputingLayout) {
                    categoryAdapter.setSelected(1)
                }
                applyStyleCamera(CameraResultType.BATCH_SCAN)
            }
        }
    }

    /**
     * Wires the click handlers, builds the mode list and the ID photo sizes, then applies the
     * start style. Order matters: categoryItems is filled before the adapter is built,
     * categoryAdapter exists before selectStyle calls setSelected, and the toggle listener is
     * attached after selectStyle, so the first style is applied only once.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        isFirstSetup = false
        binding.rbBatchScan.typeface = Typeface.DEFAULT_BOLD

        binding.imgClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onCloseClicked()
            }
        })

        binding.btnCapture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onCaptureButtonClicked()
            }
        })

        // Gallery button: the permission checks run first, then startCaptureByStyle.
        binding.btnPickImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                captureListener?.onGalleryClick()
                checkPermissionsAndCapture()
            }
        })

        // This local tooltipJob, not the field of the same name, is the job that the tooltip
        // listener cancels and the click handler replaces.
        var tooltipJob: Job? = null
        tooltipView = TooltipView.Builder(this)
            .anchorView(binding.viewMultiPage)
            .text(getString(R.string.text_content_tooltip))
            .listener { tooltipJob?.cancel() }
            .build()
        // In batch mode with nothing captured, a tap only shows the tooltip, after cancelling the
        // previous tooltip coroutine. With pages stored, it returns all of them as a multi-image
        // result and closes; with an empty list it returns early.
        binding.viewMultiPage.setOnClickListener {
            if (binding.rbBatchScan.isChecked && cameraViewModel.listPath.value.isEmpty() && !fromRetake) {
                lifecycleScope.launch {
                    tooltipJob?.cancel()
                    tooltipJob = coroutineContext[Job]
                    tooltipView.show()
                }
            }
            if (cameraViewModel.listPath.value.isEmpty()) {
                return@setOnClickListener
            }
            batchScanTipShown = false
            val intent = Intent()
            intent.putExtra("isImageCamera", true)
            intent.putExtra("multi_image", true)
            intent.putStringArrayListExtra("path", ArrayList(cameraViewModel.listPath.value))
            setResult(RESULT_DOCUMENT, intent)
            finish()
        }

        binding.imgFlash.setOnClickListener(View.OnClickListener { toggleFlash() })
        binding.imgMoreSizeIdPhotoUp.setOnClickListener(View.OnClickListener {
            binding.listCategoryIDPhoto.visibility = View.VISIBLE
            binding.imgMoreSizeIdPhotoUp.visibility = View.GONE
            binding.imgMoreSizeIdPhotoDown.visibility = View.VISIBLE
        })

        binding.imgMoreSizeIdPhotoDown.setOnClickListener(View.OnClickListener {
            binding.listCategoryIDPhoto.visibility = View.GONE
            binding.imgMoreSizeIdPhotoDown.visibility = View.GONE
            binding.imgMoreSizeIdPhotoUp.visibility = View.VISIBLE
        })

        // When opened from a DocumentActivity screen, the mode list and toggle are hidden and the
        // close button becomes a back arrow.
        if (isDocumentActivity()) {
            binding.viewUnderlinedTextCategory.visibility = View.INVISIBLE
            binding.listCategory.visibility = View.INVISIBLE
            binding.rgToggleTypeScanDoc.visibility = View.INVISIBLE
            binding.imgClose.setImageResource(R.drawable.ic_back)
        }
        style = intent.getIntExtra("style", 4)

        // Retake: the ID type picker is hidden. For an ID card, the frame and side label follow
        // the stored idCardType, with positionImageRetake 0 labelling the front and any other
        // value the back. The mode list holds only the ID card item, and the capture starts
        // without a button press.
        if (fromRetake) {
            binding.groupTypeIdCard.visibility = View.GONE
            if (style == 2) {
                when (idCardType) {
                    "passport" -> {
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_passport)
                        binding.txtTwoSides.visibility = View.GONE
                    }

                    "two_sides" -> {
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                        binding.txtTwoSides.visibility = View.VISIBLE
                        if (positionImageRetake == 0) {
                            binding.txtTwoSides.text = getString(R.string.txt_front_side)
                        } else {
                            binding.txtTwoSides.text = getString(R.string.txt_back_side)
                        }
                    }

                    "single_side" -> {
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                        binding.txtTwoSides.visibility = View.GONE
                    }
                }
                categoryItems.add(
                    CategoryItem(
                        CameraResultType.ID_CARD,
                        getString(R.string.txt_id_card),
                        false
                    )
                )
                multiPageEnabled = true
            }
            takePicture()
        } else {
            addDefaultCategories()
        }
        categoryAdapter = CategoryAdapter(this, categoryItems, this, isPur)
        binding.listCategory.adapter = categoryAdapter
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        // A document retake (0) hides the mode choices. An ID card retake (2) shows a fixed ID
        // card label, with the crown unless purchased. Outside a retake that label is hidden, and
        // the mode list shows unless the screen was opened from a DocumentActivity screen.
        if (fromRetake) {
            when (style) {
                0 -> {
                    binding.imgBatchScanGuide.setImageBitmap(null)
                    binding.imgClose.setImageResource(R.drawable.ic_back)
                    binding.listCategory.visibility = View.INVISIBLE
                    binding.rgToggleTypeScanDoc.visibility = View.INVISIBLE
                }

                2 -> {
                    binding.viewUnderlinedTextCategory.visibility = View.VISIBLE
                    binding.txtIdCard.text = getString(R.string.txt_id_card)
                    binding.txtIdCard.visibility = View.VISIBLE
                    binding.imgCrown.visibility =
                        if (isPur) View.GONE
                        else View.VISIBLE
                    binding.listCategory.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.viewUnderlinedTextCategory.visibility = View.GONE
            binding.txtIdCard.visibility = View.GONE
            binding.imgCrown.visibility = View.GONE
            binding.listCategory.visibility =
                if (isDocumentActivity()) View.INVISIBLE
                else View.VISIBLE
        }
        binding.listCategory.addItemDecoration(
            SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.space_category))
        )
        binding.listCategory.layoutManager = layoutManager
        idPhotoAdapter = IdPhotoAdapter(categoryList, this)
        binding.listCategoryIDPhoto.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.listCategoryIDPhoto.adapter = idPhotoAdapter
        // Applies the start mode; a retry then centres the item at position 3.
        selectStyle(style)
        if (isRetry) scrollToCategory(3)

        // Toggling between document and batch resets the ID card radio state and re-applies the
        // style. applyStyleCamera clears the stored pages, so switching drops pages already taken.
        binding.rgToggleTypeScanDoc.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbBatchScan) {
                updateTypefaces(true)
                resetTwoSidesState()
                applyStyleCamera(CameraResultType.BATCH_SCAN)
            } else if (checkedId == R.id.rbDocument) {
                updateTypefaces(false)
                resetTwoSidesState()
                applyStyleCamera(CameraResultType.DOC)
            }
            updateBatchIcon()
        }

        // After the first layout following onCreate or onRestart, the Document item (position 1)
        // is centred once. active is then cleared, so later layouts leave the scroll alone.
        binding.listCategory.layoutCallback = {
            if (active) {
                scrollToCategory(1)
            }
            active = false
        }
    }

    /**
     * Scrolls by the item's centre minus the list's centre. For example, item left 300, width 200
     * and list width 1000 give 300 + 100 − 500 = −100, a scroll of 100 px to the left. If the item
     * has no view laid out, nothing happens.
     */
    fun scrollToCategory(position: Int) {
        binding.listCategory.layoutManager?.findViewByPosition(position)?.let { view ->
            val scrollX =
                view.left + (view.width / 2) - (binding.listCategory.width / 2)
            binding.listCategory.smoothScrollBy(scrollX, 0)
        }
    }

    /**
     * Returns to single side with the ID card frame. Checking rbSingleSide can fire the
     * groupTypeIdCard listener set in the ID_CARD branch, which also clears the stored paths.
     */
    fun resetTwoSidesState() {
        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
        binding.txtTwoSides.visibility = View.GONE
        binding.rbSingleSide.isChecked = true
        binding.rbTwoSides.isChecked = false
        binding.rbPassport.isChecked = false
    }

    /**
     * Outside a retake the list holds To text, Document and ID card at positions 0, 1 and 2, the
     * indices that selectStyle and layoutCallback use.
     */
    private fun addDefaultCategories() {
        categoryItems.add(CategoryItem(CameraResultType.OCR, getString(R.string.txt_to_text), true))
        categoryItems.add(CategoryItem(CameraResultType.DOC, getString(R.string.txt_document), false))
        categoryItems.add(
            CategoryItem(
                CameraResultType.ID_CARD,
                getString(R.string.txt_id_card),
                false
            )
        )
    }

    fun loadBannerAds() {
        // Without a banner id, or when CmpDialog.canShowAds returns false, the banner container is hidden.
        if (!bannerId.isNullOrEmpty() && CmpDialog.canShowAds(this)) {
            // The container is emptied first, so a reload does not stack banners.
            val nativeAdsContainer =
                binding.frAds.findViewById<FrameLayout>(R.id.flBanner)
            nativeAdsContainer?.removeAllViews()
            AdController.instance().loadBanner(this, bannerId)
            return
        }
        binding.ctlViewBannerAds.visibility = View.GONE
    }

    fun showAds() {
        bannerAds.attachTo(binding.frAds)
        bannerAds.showBanner(AdPosition.default())
    }

    /**
     * Picks one banner path according to the camera-scan 2-floor flag: the AdsManager banner when
     * it is on, the single banner load otherwise.
     */
    private fun refreshAds() {
        if (isBannerCameraScan2FloorEnabled) {
            showAds()
        } else {
            loadBannerAds()
        }
    }

    /**
     * Errors are logged as warnings and shown in a long toast. Other messages are logged as info
     * and shown in a short toast.
     */
    private fun showMessage(message: String, error: Boolean) {
        if (error) {
            logger.w(message)
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } else {
            logger.i(message)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * In retry mode the caller receives REQUEST_CODE_BACK_IN_DETAIL. Otherwise the screen closes
     * with no result set.
     */
    private fun onCloseClicked() {
        cameraListener?.onClose()
        if (!isRetry) {
            finish()
        } else {
            setResult(REQUEST_CODE_BACK_IN_DETAIL)
            finish()
        }
    }

    /**
     * Starts a capture for the current mode and returns a label used only for
     * EventTracker.logCapture, which runs only when a source was passed. Batch scan refuses at
     * MAX_BATCH_CAP before capturing.
     */
    private fun onCaptureButtonClicked() {
        val captureType = when (currentStyle) {
            CameraResultType.OCR -> {
                captureListener?.onCaptureClick("to_text")
                takePicture()
                "to_text"
            }

            CameraResultType.DOC -> {
                captureListener?.onCaptureClick("docs")
                takePicture()
                "document"
            }

            CameraResultType.ID_CARD -> {
                captureListener?.onCaptureClick("ID_card")
                when (idCardType) {
                    "passport" -> {
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_passport)
                        binding.txtTwoSides.visibility = View.GONE
                    }

                    "two_sides" -> {
                        // Outside a retake both sides are collected together, so twoSides routes
                        // this capture to onMultiPhotoCaptured. In a retake one side is replaced
                        // and the single-photo path is used. The label shows the back side except
                        // in a retake of position 0.
                        twoSides = !fromRetake
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                        val sideText = if (fromRetake && positionImageRetake == 0) {
                            getString(R.string.txt_front_side)
                        } else {
                            getString(R.string.txt_back_side)
                        }
                        binding.txtTwoSides.text = sideText
                        binding.txtTwoSides.visibility = View.VISIBLE
                    }

                    "single_side" -> {
                        binding.layoutBorder.setBackgroundResource(R.drawable.bg_border_id_card)
                        binding.txtTwoSides.visibility = View.GONE
                    }
                }
                // multiPageEnabled true lets onMultiPhotoCaptured finish the screen once both
                // sides are stored.
                multiPageEnabled = true
                takePicture()
                "id_card"
            }

            CameraResultType.ID_PHOTO -> {
                captureListener?.onCaptureClick("ID_photo")
                takePicture()
                "document"
            }

            CameraResultType.BATCH_SCAN -> {
                if (cameraViewModel.listPath.value.size >= MAX_BATCH_CAP) {
                    Toast.makeText(this, getString(R.string.txt_limit_batch_scan), Toast.LENGTH_SHORT).show()
                    return
                }
                captureListener?.onCaptureClick("docs")
                takePicture()
                if (!batchScanTipShown) {
                    captureListener?.onEvent("camera_scan_batchscan")
                    batchScanTipShown = true
                }
                "batch_scan"
            }
        }
        source?.let { EventTracker.logCapture(captureType, it) }
    }

    private fun getFromTo(): String {
        return intent.getStringExtra("fromTo") ?: ""
    }

    // Saved photos are named by the number of images captured so far
    private fun buildCapturePath(): String {
        // For example, with 3 paths stored the name is the cache directory's temp path, then a
        // space, then 3.jpg. onSinglePhotoCaptured clears the list first, so its file always ends
        // in 0.jpg and the next single capture overwrites it.
        return "${File(cacheDir, "temp")} ${cameraViewModel.listPath.value.size}.jpg"
    }

    /**
     * Receives camera events and turns each picture into a saved file and a result.
     */
    private inner class CameraListenerImpl : com.otaliastudios.cameraview.CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            showMessage(getString(R.string.txt_camera_error) + exception.reason, true)
        }

        override fun onCameraOpened(options: CameraOptions) {
            // Opening the camera also hides the progress bar.
            binding.progressBar.visibility = View.GONE
        }

        override fun onExposureCorrectionChanged(f: Float, fArr: FloatArray, pointFArr: Array<PointF>?) {
            super.onExposureCorrectionChanged(f, fArr, pointFArr)
        }

        /**
         * A picture that arrives while video is recording is only reported. Otherwise the picture
         * is decoded asynchronously and handed to one of three handlers, chosen by currentStyle
         * and twoSides: the ID photo preview, a single capture, or collected captures.
         */
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            if (binding.cameraView.isTakingVideo) {
                showMessage(getString(R.string.txt_capture_busy) + result.size, false)
                return
            }
            val time = System.currentTimeMillis()
            binding.progressBar.visibility = View.GONE
            if (currentStyle == CameraResultType.ID_PHOTO) {
                result.toBitmap { bitmap -> showIdPhotoDialog(bitmap) }
            } else if (!twoSides) {
                result.toBitmap { bitmap -> onSinglePhotoCaptured(bitmap) }
            } else {
                result.toBitmap { bitmap -> onMultiPhotoCaptured(bitmap) }
            }
            logger.w("onPictureTaken called! Launched activity. time: $time")
        }

        override fun onZoomChanged(f: Float, fArr: FloatArray, pointFArr: Array<PointF>?) {
            super.onZoomChanged(f, fArr, pointFArr)
        }

        /**
         * The picture is saved before the user decides. Retake only closes the dialog and leaves
         * the file, while Save adds the path and returns it with idSizePhoto. The dialog is 80% of
         * the screen width, for example 864 px on a 1080 px screen.
         */
        private fun showIdPhotoDialog(bitmap: Bitmap?) {
            val previewDialog = Dialog(this@CameraV1Activity)
            previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            previewDialog.setCancelable(false)
            previewDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            previewDialog.setContentView(R.layout.dialog_preview_id_photo)
            val btnRetake = previewDialog.findViewById<LinearLayout>(R.id.btnRetake)!!
            val btnSave = previewDialog.findViewById<LinearLayout>(R.id.btnSave)!!
            val imgPreview = previewDialog.findViewById<SimpleDraweeView>(R.id.imgPreview)!!
            Glide.with(this@CameraV1Activity).load(bitmap).into(imgPreview)
            btnRetake.setOnClickListener { previewDialog.dismiss() }
            val path = buildCapturePath()
            BitmapUtils.saveBitmap(bitmap, path)
            btnSave.setOnClickListener {
                previewDialog.dismiss()
                cameraViewModel.addPath(path)
                val intent = Intent()
                intent.putExtra("isImageCamera", true)
                intent.putStringArrayListExtra("path", ArrayList(cameraViewModel.listPath.value))
                intent.putExtra("idSizePhoto", idSizePhoto)
                setResult(RESULT_DOCUMENT, intent)
                finish()
            }
            val width = resources.displayMetrics.widthPixels * 0.8
            previewDialog.window!!.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            previewDialog.show()
        }

        /**
         * Keeps exactly one path, because the list is cleared before saving. A document retake
         * with a next screen is forwarded through retakeLauncher; otherwise the single path
         * returns as a non-multi result.
         */
        private fun onSinglePhotoCaptured(bitmap: Bitmap?) {
            cameraViewModel.clearPaths()
            val path = buildCapturePath()
            BitmapUtils.saveBitmap(bitmap, path)
            cameraViewModel.addPath(path)
            if (fromRetake && style == 0 && retakeIntent != null) {
                retakeIntent?.putExtra("liData", ArrayList(cameraViewModel.listPath.value))
                retakeIntent?.putExtra("fromRetake", true)
                retakeIntent?.putExtra("positionImageRetake", positionImageRetake)
                retakeIntent?.let { retakeLauncher.launch(it) }
            } else {
                val intent = Intent()
                intent.putExtra("isImageCamera", true)
                intent.putExtra("multi_image", false)
                intent.putStringArrayListExtra("path", ArrayList(cameraViewModel.listPath.value))
                setResult(RESULT_DOCUMENT, intent)
                finish()
            }
        }

        /**
         * Collects captures up to MAX_BATCH_CAP. For a two-sided ID card, multiPageEnabled is
         * true: the first capture changes the status text to turn over, and the second reaches
         * requiredCount 2 and returns both paths. In batch scan multiPageEnabled is false, so
         * captures only accumulate and the badge is shown.
         */
        private fun onMultiPhotoCaptured(bitmap: Bitmap?) {
            val path = buildCapturePath()
            if (cameraViewModel.listPath.value.size < MAX_BATCH_CAP) {
                BitmapUtils.saveBitmap(bitmap, path)
                cameraViewModel.addPath(path)
                if (multiPageEnabled == false) {
                    binding.viewMultiPage.visibility = View.VISIBLE
                }
                if (multiPageEnabled == true && cameraViewModel.listPath.value.size == 1 && !fromRetake) {
                    binding.tvStatusBlack.text = getString(R.string.txt_turn_over)
                }
                // A retake needs one capture, a normal two-sided card two.
                val requiredCount = if (fromRetake) 1 else 2
                if (multiPageEnabled == true && cameraViewModel.listPath.value.size >= requiredCount) {
                    multiPageEnabled = false
                    val intent = Intent()
                    intent.putExtra("isImageCamera", true)
                    intent.putExtra("multi_image", true)
                    intent.putStringArrayListExtra("path", ArrayList(cameraViewModel.listPath.value))
                    setResult(RESULT_DOCUMENT, intent)
                    finish()
                }
            }
        }
    }
}
