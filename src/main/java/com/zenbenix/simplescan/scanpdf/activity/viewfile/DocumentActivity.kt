/*
 * Shows the images of one document folder as a two-column grid and handles what the user can do
 * with that folder: scanning more pages, renaming, deleting, sharing, copying and exporting to
 * PDF. initView reads the folder path, type and flags from the launching intent, builds the
 * presenter and adapter, and wires up the toolbar, the fabs and the banner. onResume reloads the
 * grid from the presenter each time the screen comes back. Camera actions check the camera
 * permission and request it with code 2 when it is missing; scannerRequested, set before the
 * request, decides which screen opens after a grant. The folder field is shared state: a rename
 * replaces it, and ExportPdfAction reads it back through getFolderPath. contentChanged and
 * resultPending decide in onBackPressed whether the caller gets RESULT_OK.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import a3.BaseActivity
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.SimpleDocumentScannerActivity
import com.zenbenix.simplescan.scanpdf.activity.card.IdCardActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropV1Activity
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.model.DocumentPresenter
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import com.talroza.egcamera.CameraV1Activity
import h4.ActivityDocumentBinding
import h4.DialogDeleteBinding
import h4.DialogRenameBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import k.PremiumManager
import o4.DocumentPresenterApi
import o4.DocumentView
import t4.AdGate
import t4.AnalyticsLogger
import t4.BitmapUtils
import t4.DebugFlags
import t4.DialogHelper
import t4.FileUtils
import t4.MimeTypeUtils
import t4.UiHelper
import te.CameraResultCallback
import te.ScanEventListener
import ue.CameraResultType
import u4.ShareHelper
import v4.AppConfig
import v4.AppPreferences
import w3.ActivityRegistry
import x3.DocumentAdapter
import z3.AdIdRepository
import g.AdController

class DocumentActivity : BaseActivity<ActivityDocumentBinding>(), DocumentView, ScanEventListener {

    /**
     * Created in initView with this activity as both the context and the view, so the presenter
     * can call back into updateFolder and setToolbarTitle.
     */
    private lateinit var presenter: DocumentPresenterApi
    /**
     * Holds the grid's documents; it needs the presenter, so it must be built after it.
     */
    private lateinit var adapter: DocumentAdapter
    /**
     * The slide animations show and hide the fab menu; the fade animations are loaded in initView
     * but are not started anywhere in this class.
     */
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    private var fadeInAnim: Animation? = null
    private var fadeOutAnim: Animation? = null
    /**
     * Kept so that onDestroy can dismiss it; each showRenameDialog call replaces it with a new
     * dialog.
     */
    private var renameDialog: androidx.appcompat.app.AlertDialog? = null
    private var deleteDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Path of the folder on screen, or an empty string when the intent has no "folder" extra;
     * updateFolder and a rename replace it, and every reload and export reads it.
     */
    private var folder = ""
    /**
     * Toggled by both onCameraFabClick and onScanClick, so the two buttons share one open or
     * closed state for the menu.
     */
    private var fabExpanded = false
    /**
     * Falls back to 1 when the "type" extra is missing or is not an Int.
     */
    private var folderType = 0
    var cameraResultType: CameraResultType? = null
    /**
     * The list object the adapter returned in initView; isNameTaken iterates it and throws if it
     * is still null.
     */
    private var documentList: MutableList<DocumentModel>? = null
    /**
     * When true, deleting the whole folder also finishes this screen with RESULT_OK.
     */
    private var fromHome = false
    private var fromIdCard = false
    private var resultPending = false
    private var scannerRequested = false
    override fun getLayoutId(): Int = R.layout.activity_document

    @SuppressLint("RestrictedApi")
    override fun initView() {
        // fab opens the scanner, fabMenu toggles the menu and then opens the scanner, and scanFab
        // toggles the menu and opens the scanner without a permission check.
        binding.content.fab.setOnClickListener { onCameraClick() }
        binding.content.fabMenu.setOnClickListener { onCameraFabClick() }
        binding.content.scanFab.setOnClickListener { onScanClick() }
        // Read before the adapter is built so it can be handed to setFromIdCard just below.
        fromIdCard = intent.getBooleanExtra("fromIdCard", false)
        presenter = DocumentPresenter(this, this)
        adapter = DocumentAdapter(this, presenter)
        // Taken from the adapter rather than the presenter, so rename checks see the adapter's
        // list object.
        documentList = adapter.getDocuments()
        adapter.setFromIdCard(fromIdCard)
        binding.content.recyclerView.setAdapter(adapter)
        binding.content.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in)
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out)
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_fab)
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_fab)
        folder = intent.getStringExtra("folder") ?: ""
        // With no "type" extra, getSerializableExtra returns null, and casting null to Int throws;
        // the catch turns that into 1.
        folderType = try {
            intent.getSerializableExtra("type") as Int
        } catch (e: Exception) {
            1
        }
        fromHome = intent.getBooleanExtra("from_home", false)
        // Only the last path segment is shown, e.g. "/storage/scans/Receipts" gives the title
        // "Receipts"; with an empty folder the title is empty.
        val file = File(folder)
        // Both branches end with the same title; type 1 also goes through setToolbarTitle, which
        // sets it again when the name is not null.
        if (folderType == 1) {
            setToolbarTitle(file.name)
            binding.content.toolbar.title = file.name
        } else {
            binding.content.toolbar.title = file.name
        }
        binding.content.toolbar.showExtendAction(false)
        binding.content.toolbar.setOnActionToolbarFull(object : CustomToolbar.ToolbarListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onMenu() {
                showMenuPopup(binding.content.toolbar)
            }
        })
        binding.content.toolbar.setOnClickTitleListener(object : CustomToolbar.TitleClickListener {
            override fun onTitleClick() {
                showRenameDialog()
            }
        })
        // The action is handed the folder as it is now, but it reads the current path from this
        // activity when it runs, so a later rename is taken into account.
        binding.content.toolbar.setOnActionExtendToolbar(ExportPdfAction(file, this))
        // The banner loads only when all four checks pass; in every other case its container is
        // removed from the layout.
        if (DialogHelper.isNetworkAvailable(this)
            && !PremiumManager.getInstance().isPurchased()
            && DebugFlags.isBannerEnabled()
            && AdGate.canShow(this)
        ) {
            AdController.getInstance().loadBanner(
                this,
                getAdKey()
            )
        } else {
            binding.frAds.visibility = View.GONE
        }
        initDialogs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to CameraV1Activity first, so camera results are handled whatever
        // request code they carry.
        handleCameraResult(requestCode, resultCode, data)
        // Code 100 reloads the grid and sets contentChanged, so that leaving with Back later
        // returns RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val docs = presenter.getListDocument(folder)
            adapter.setDocuments(docs)
            contentChanged = true
        }
        // Code 1 opens the scanner on pendingPath when that file exists and shows a not-found
        // toast otherwise.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val file = File(pendingPath)
            if (file.exists()) {
                SimpleDocumentScannerActivity.start(this, pendingPath, folder)
            } else {
                Toast.makeText(this, getString(R.string.text_no_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAddItem() {
        // Cleared so that a grant coming back with code 2 opens CameraV1Activity instead of the
        // scanner.
        scannerRequested = false
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The last two limit counters come from preferences and default to 0 when nothing has
            // been stored.
            CameraV1Activity.launchWithFromTo(
                this@DocumentActivity,
                "DocumentActivity",
                AppConfig.from(this@DocumentActivity).getScanMode(),
                PremiumManager.getInstance().isPremiumUser(this@DocumentActivity),
                AppPreferences.getInstance().getInt("limited_id_card", 0),
                AppPreferences.getInstance().getInt("limited_id_photo", 0),
                this
            )
        } else {
            // Code 2 is shared by every camera request here; scannerRequested tells
            // onRequestPermissionsResult which screen to open.
            ActivityCompat.requestPermissions(
                this@DocumentActivity,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    /**
     * Back leaves with RESULT_OK after a pending result or a content change; otherwise it leaves
     * without a result.
     */
    override fun onBackPressed() {
        if (resultPending || contentChanged) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so that neither window outlives the
        // activity.
        renameDialog?.dismiss()
        deleteDialog?.dismiss()
        super.onDestroy()
    }

    override fun onItemClick(i: Int, list: List<DocumentModel>) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        ShowDocumentActivity.start(this, i, list as ArrayList<DocumentModel>)
    }

    /**
     * Throws when list is null because of the !!; i must be a valid index into list.
     */
    override fun onItemLongClick(i: Int, list: List<DocumentModel>?) {
        val documentModel = list?.get(i)!!
        documentModel.path?.let {
            val file = File(it)
            // Only the direct children are deleted, and File.delete removes a directory only when
            // it is empty, so a child folder that still holds files stays, and so does its parent.
            file.listFiles()?.forEach { item -> item.delete() }
            file.delete()
        }
        val docs = presenter.getListDocument(folder)
        adapter.setDocuments(docs)
        // When the last document is gone, the parent folder is deleted as well and the screen
        // closes, e.g. deleting "/scans/Receipts/Doc1" as the only document also removes
        // "/scans/Receipts".
        if (adapter.getDocuments().size == 0) {
            val parent = File(documentModel.path).parent
            File(parent).delete()
            finish()
        }
        // The toast is shown in both cases, even after finish has been called.
        Toast.makeText(this@DocumentActivity, getText(R.string.delete_complete_msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * Set only after a successful code 100 result; onBackPressed reads it.
     */
    private var contentChanged = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant of code 2 opens the scanner for the camera buttons and CameraV1Activity otherwise.
        if (requestCode == 2) {
            // The current permission state is checked again here rather than read from
            // grantResults.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (scannerRequested) openCamera() else CameraV1Activity.launchWithFromTo(
                    this@DocumentActivity,
                    "DocumentActivity",
                    AppConfig.from(this).getScanMode(),
                    PremiumManager.getInstance().isPremiumUser(this),
                    AppPreferences.getInstance().getInt("limited_id_card", 0),
                    AppPreferences.getInstance().getInt("limited_id_photo", 0),
                    this
                )
            } else {
                // Any other request code is passed to super only and gets no toast.
                Toast.makeText(this, getString(R.string.text_permission_denied), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onResume() {
        // The grid is reloaded before super.onResume on every return, so changes made by other
        // screens appear without any result code.
        val docs = presenter.getListDocument(folder)
        adapter.setDocuments(docs)
        super.onResume()
        // A share disabled ActivityRegistry; it is turned back on here.
        if (shareStarted) {
            shareStarted = false
            val app = MainApplication.getInstance()
            if (app != null) {
                ActivityRegistry.enable()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Cleared here; shareFolder sets it, and nothing else in this class reads it.
        if (pendingShare) {
            pendingShare = false
        }
    }

    /**
     * Replaces the path that every later reload, rename and export uses.
     */
    override fun updateFolder(folderName: String) {
        folder = folderName
    }

    override fun setToolbarTitle(s: String?) {
        // A null title leaves the toolbar as it is.
        s?.let { binding.content.toolbar.title = it }
    }

    override fun getFolderPath(): String = folder

    /**
     * This and the three callbacks below only send scan events to AnalyticsLogger and do not
     * change screen state.
     */
    override fun onCaptureClick(scanType: String) {
        AnalyticsLogger.logScanStarted(scanType)
    }

    override fun onGalleryClick() {
        AnalyticsLogger.logEvent("scan_view")
    }

    override fun onEvent(typeScan: String) {
        // Only the batch-scan event is logged; any other event string is ignored.
        if (typeScan.toString() == "camera_scan_batchscan") {
            AnalyticsLogger.logBatchScan()
        }
    }

    override fun onModeSelected(scanType: String) {
        AnalyticsLogger.logScanCompleted(scanType)
    }

    fun initDialogs() {
        DialogHelper.setupActivity(this)
    }

    /**
     * Picks the test banner id in test mode; the !! throws when AdIdRepository has no instance.
     */
    fun getAdKey(): String {
        return if (MainApplication.isTestMode()) {
            AdIdRepository.getInstance()!!.getTestBannerId()
        } else {
            AdIdRepository.getInstance()!!.getBannerId()
        }
    }

    /**
     * Exact, case-sensitive match against the last segment of each document path, e.g. "Scan 1"
     * matches "/scans/Folder/Scan 1" but "scan 1" does not.
     */
    fun isNameTaken(str: String?): Boolean {
        for (item in documentList!!) {
            if (File(item.path).name == str) {
                return true
            }
        }
        return false
    }

    /**
     * The doubled slash collapses when File normalizes the path; the time is precise only to the
     * second, so two calls within the same second give the same name.
     */
    fun buildDocumentFolderName(): String = "/DocumentsScanner/Document/" +
        "/" +
        SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())

    fun openCamera() {
        // Starts the scanner with an empty image path and the current folder as its target.
        SimpleDocumentScannerActivity.start(this, "", folder)
    }

    fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CameraV1Activity.handleActivityResult(requestCode, resultCode, data, object : CameraResultCallback {
            override fun onResult(dataImage: ArrayList<String>, type: CameraResultType?, isBatch: Boolean, count: Int) {
                try {
                    cameraResultType = type
                    // DOC results go to the crop screen with scan type "docs" in both the batch
                    // and single cases; other types, including null, are ignored.
                    when (cameraResultType) {
                        CameraResultType.DOC -> if (isBatch) {
                            ImageCropV1Activity.startWithScanType(this@DocumentActivity, dataImage, folder, isBatch, true, "docs")
                        } else {
                            ImageCropV1Activity.startWithScanType(this@DocumentActivity, dataImage, folder, isBatch, true, "docs")
                        }
                        // Requires at least two image paths; a shorter list throws, and the catch
                        // below only prints it.
                        CameraResultType.ID_CARD -> IdCardActivity.start(this@DocumentActivity, dataImage[0], dataImage[1])
                        else -> {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun onCameraClick() {
        // Set before the permission check so that a grant coming back with code 2 opens the
        // scanner.
        scannerRequested = true
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            ActivityCompat.requestPermissions(
                this@DocumentActivity,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    private fun onCameraFabClick() {
        scannerRequested = true
        // The animation and clickability follow the old state, and the flag is flipped afterwards.
        if (fabExpanded) {
            binding.content.fabMenu.startAnimation(slideOutAnim)
            binding.content.scanFab.startAnimation(slideOutAnim)
            binding.content.fabMenu.isClickable = false
            binding.content.scanFab.isClickable = false
        } else {
            binding.content.fabMenu.startAnimation(slideInAnim)
            binding.content.scanFab.startAnimation(slideInAnim)
            binding.content.fabMenu.isClickable = true
            binding.content.scanFab.isClickable = true
        }
        fabExpanded = !fabExpanded
        // The close icon and accent tint are applied on every toggle, whichever way the menu is
        // moving.
        binding.content.fab.setImageResource(R.drawable.ic_close)
        ViewCompat.setBackgroundTintList(
            binding.content.fab, ContextCompat.getColorStateList(
                this,
                R.color.colorAccent
            )
        )
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The scanner is opened after the toggle, so pressing this button both moves the menu
            // and leaves the screen.
            openCamera()
        } else {
            ActivityCompat.requestPermissions(
                this@DocumentActivity,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    private fun onScanClick() {
        // Same toggle as onCameraFabClick, but the scanner starts with no camera permission check.
        if (fabExpanded) {
            binding.content.fabMenu.startAnimation(slideOutAnim)
            binding.content.scanFab.startAnimation(slideOutAnim)
            binding.content.fabMenu.isClickable = false
            binding.content.scanFab.isClickable = false
        } else {
            binding.content.fabMenu.startAnimation(slideInAnim)
            binding.content.scanFab.startAnimation(slideInAnim)
            binding.content.fabMenu.isClickable = true
            binding.content.scanFab.isClickable = true
        }
        fabExpanded = !fabExpanded
        binding.content.fab.setImageResource(R.drawable.ic_close)
        ViewCompat.setBackgroundTintList(
            binding.content.fab, ContextCompat.getColorStateList(
                this,
                R.color.colorAccent
            )
        )
        SimpleDocumentScannerActivity.start(this, "", folder)
    }

    fun exportPdf() {
        val file = File(folder)
        // Creates a timestamped folder under the cache dir to hold the PDF and a copy of the
        // images.
        val fileDocs = File(cacheDir, buildDocumentFolderName())
        if (!fileDocs.exists()) {
            fileDocs.mkdirs()
        }

        // This timestamp is taken separately from the one in buildDocumentFolderName; both calls
        // use the same pattern.
        val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
        val file3 = File(fileDocs.absolutePath, format)
        if (!file3.exists()) {
            file3.mkdirs()
        }
        // The PDF sits next to the timestamp subfolder, e.g. "<cache>/.../<stamp>.pdf" beside
        // "<cache>/.../<stamp>/".
        val pdfPath = fileDocs.absolutePath + "/" + format + ".pdf"
        BitmapUtils.createPdf(FileUtils.getImageFiles(folder), pdfPath, this@DocumentActivity)
        // Copies the folder's files into the subfolder after the PDF has been written.
        copyDirectory(file, file3)
    }

    fun copyDirectory(sourceLocation: File, targetLocation: File) {
        try {
            // A source that is not a directory copies nothing and leaves copyFailed unchanged.
            if (sourceLocation.isDirectory) {
                if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                    throw IOException("Cannot create dir " + targetLocation.absolutePath)
                }
                val strArr = sourceLocation.list()
                // Only the top level is copied: subdirectories are not recursed into, but each
                // entry, file or folder, is still sent to the media scanner.
                for (i in strArr!!.indices) {
                    val file = File(targetLocation, strArr[i])
                    val sourceFile = File(sourceLocation, strArr[i])
                    StringBuilder().append(file.absolutePath).append(" === ").append(strArr[i])
                        .append("  ==  size:").append(strArr.size)
                    if (!sourceFile.isDirectory) {
                        // A failed copy sets copyFailed and the loop goes on to the next entry;
                        // callers must clear the flag beforehand, as copyToDocuments does.
                        if (!FileUtils.copyFile(sourceFile, file)) copyFailed = true
                    }
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    mediaScanIntent.data = Uri.fromFile(file)
                    sendBroadcast(mediaScanIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            copyFailed = true
        }
    }

    private fun showMenuPopup(anchorView: View?) {
        if (anchorView != null) {
            val view = LayoutInflater.from(this).inflate(R.layout.menu_main, null).apply {
                setPadding(0, 0, this@DocumentActivity.resources.getDimensionPixelSize(R.dimen.eight_dp), 0)
            }
            // A focusable popup, so it takes key input and closes when touched outside.
            val popupWindow = PopupWindow(view, -2, -2, true)
            anchorView.systemUiVisibility = 4871
            popupWindow.showAtLocation(anchorView, 8388661, 50, 50)

            // Any touch on the popup's own root view closes it.
            view.setOnTouchListener { v: View?, event: MotionEvent? ->
                popupWindow.dismiss()
                true
            }
            // Each menu action first dismisses the popup, then does its work.
            view.findViewById<LinearLayout>(R.id.menu_share)!!.setOnClickListener { 
                shareFolder(popupWindow)
            }
            view.findViewById<LinearLayout>(R.id.menu_rename)!!.setOnClickListener { 
                renameFromMenu(popupWindow)
            }
            view.findViewById<LinearLayout>(R.id.menu_delete)!!.setOnClickListener { 
                showDeleteDialog(popupWindow)
            }
            view.findViewById<LinearLayout>(R.id.menu_copy_to_documents)!!.setOnClickListener { 
                copyToDocuments(popupWindow)
            }
            view.findViewById<LinearLayout>(R.id.menu_create_pdf)!!.setOnClickListener { 
                createPdf(popupWindow)
            }
        }
    }

    /**
     * Read only by the code 1 result in onActivityResult.
     */
    private var pendingPath = ""
    private fun shareFolder(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        val sourceFile = File(folder)
        val filesUris = arrayListOf<Uri>()
        // The folder must exist and be a directory; otherwise listFiles returns null and iterating
        // it throws.
        for (item in sourceFile.listFiles()) {
            // From API 24 a FileProvider content Uri is used, and its authority must match the
            // provider declared for this package; older versions share plain file Uris.
            filesUris.add(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    FileProvider.getUriForFile(
                        this,
                        "${packageName}.fileprovider",
                        item
                    )
                else
                    Uri.fromFile(item)
            )
        }

        // These flags are set before sharing starts so that onResume turns ActivityRegistry back
        // on when the user comes back.
        shareStarted = true
        ActivityRegistry.disable()
        pendingShare = true
        ShareHelper.shareFiles(this, filesUris)
    }

    private fun renameFromMenu(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        showRenameDialog()
    }

    private fun showDeleteDialog(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        val sourceFile = File(folder)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this@DocumentActivity)
        val inflate =
            DialogDeleteBinding.inflate(
                LayoutInflater.from(this@DocumentActivity),
                null,
                false
            )
        builder.setView(inflate.root)
        deleteDialog = builder.create()
        DialogHelper.setupDialogWindow(deleteDialog?.getWindow())
        deleteDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        inflate.btnCancel.setOnClickListener { deleteDialog?.dismiss() }
        // Deletes the whole folder and reloads the grid, but this screen closes only when it was
        // opened from home.
        inflate.btnDelete.setOnClickListener {
            deleteDialog?.dismiss()

            MimeTypeUtils.deleteFolder(sourceFile)

            Toast.makeText(this@DocumentActivity, getString(R.string.delete_complete_msg), Toast.LENGTH_LONG).show()

            adapter.setDocuments(presenter.getListDocument(folder))

            if (fromHome) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        deleteDialog?.show()
        // The width is set after show() as 85% of the visible frame, e.g. a 1080 px wide frame
        // gives a 918 px wide dialog.
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        deleteDialog?.getWindow()
            ?.setLayout((rect.width().toFloat() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun copyToDocuments(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        // Copies straight into the shared target folder, not into a subfolder named after this
        // document folder.
        val targetFolder = File(AppConfig().getPath("/DocumentsScanner/"))
        // Cleared first so that a failure from an earlier copy does not hide this copy's toast.
        copyFailed = false
        copyDirectory(
            File(folder),
            targetFolder
        )
        // The toast shows the target path only when the copy succeeded.
        if (!copyFailed) Toast.makeText(
            this@DocumentActivity,
            "${getString(R.string.save_file)}(${targetFolder.path})",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun createPdf(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        exportPdf()
    }

    /**
     * The dialog cannot be cancelled with Back or an outside touch; only Cancel or a valid Save
     * closes it.
     */
    private fun showRenameDialog() {
        UiHelper.hideKeyboard(this)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this@DocumentActivity)
        val inflate =
            DialogRenameBinding.inflate(LayoutInflater.from(this), null, false)
        inflate.edtName.setText(binding.content.toolbar.title)
        builder.setView(inflate.root)
        renameDialog = builder.create()
        DialogHelper.setupDialogWindow(renameDialog?.getWindow())
        renameDialog?.setCancelable(false)
        renameDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        inflate.btnCancel.setOnClickListener { renameDialog?.dismiss() }
        inflate.btnSave.setOnClickListener {
            // The name is trimmed before each check, e.g. "  Receipts " is checked and saved as
            // "Receipts".
            if (TextUtils.isEmpty(inflate.edtName.getText().toString().trim())) {
                Toast.makeText(this, getString(R.string.enter_a_name), Toast.LENGTH_SHORT).show()
            } else if (isNameTaken(inflate.edtName.getText().toString().trim())) {
                Toast.makeText(this, getString(R.string.name_used), Toast.LENGTH_SHORT).show()
            } else {
                renameDialog!!.dismiss()

                // The folder's new name is taken from the File that renameFolder returns, and both
                // the title and the folder path are updated from it, so later reloads and exports
                // use the renamed path.
                val file2 = MimeTypeUtils.renameFolder(this@DocumentActivity, inflate.edtName.getText().toString().trim(), File(folder))

                binding.content.toolbar.title = file2.name
                folder = file2.path
            }
        }
        inflate.btnClear.setOnClickListener { inflate.edtName.setText("") }
        renameDialog?.show()
        val rect = Rect()
        getWindow().decorView.getWindowVisibleDisplayFrame(rect)
        renameDialog?.getWindow()
            ?.setLayout((rect.width().toFloat() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set by shareFolder and cleared in onResume.
     */
    private var shareStarted = false
    private var pendingShare = false
    /**
     * Set by copyDirectory on any failure and reset only by copyToDocuments.
     */
    private var copyFailed = false

    companion object {
        // For a file path, the first subfolder next to it is passed as the image path.
        fun start(activity: Activity, file: String, fromHome: Boolean, type: Int, fromIdCard: Boolean) {
            // Opens DocumentDetailActivity rather than this class; the caller receives the result
            // under code 1992.
            val intent = Intent(activity, DocumentDetailActivity::class.java)
            val imageFile = File(file)
            // A directory is passed through unchanged as the image path.
            if (imageFile.isDirectory) {
                intent.putExtra("imagePath", file)
            } else {
                val folderFile = imageFile.parentFile
                var imagePath = file
                if (folderFile != null && folderFile.exists()) {
                    // listFiles order is not sorted, so "first" means the first one the file
                    // system lists; the !! throws when the parent cannot be listed.
                    for (fileItem in folderFile.listFiles()!!) {
                        if (fileItem.isDirectory) {
                            imagePath = fileItem.absolutePath
                            break
                        }
                    }
                }
                intent.putExtra("imagePath", imagePath)
            }
            // The original path goes in as "folder" whichever image path was chosen above.
            intent.putExtra("folder", file)
            intent.putExtra("type", type)
            intent.putExtra("fromIdCard", fromIdCard)
            intent.putExtra("from_home", fromHome)
            activity.startActivityForResult(intent, 1992)
        }
    }
}
