/*
 * Runs the home screen of a document scanner. It lists scanned document folders from the app cache
 * directory, opens them, and deletes them either through a long-press confirm dialog or through a
 * swipe with a delayed delete and undo. It also sorts the list, switches the list layout, and
 * starts the scanner from the floating buttons, the bottom view or at launch. initViews wires the
 * toolbar, drawer, bottom view, settings rows and sort dialog, initView builds the presenter and
 * adapter, and loadData fills the adapter and attaches swipe handling. Results return through
 * onActivityResult: a finished document screen reloads the list, and a barcode or QR result is
 * written to a temporary text file and turned into a PDF after a file-name dialog. Storage and
 * camera permission requests resume in onRequestPermissionsResult, and SpManager supplies the
 * saved sort order, font and page size.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.setting.ScanSettingActivity
import com.zenbenix.simplescan.scanpdf.activity.text.TextListActivity
import com.zenbenix.simplescan.scanpdf.adapter.DocsAdapter
import com.zenbenix.simplescan.scanpdf.interfaces.DocsContract
import com.zenbenix.simplescan.scanpdf.model.DocsPresenter
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.utils.PageSizeUtils
import com.zenbenix.simplescan.scanpdf.utils.StringUtils
import com.zenbenix.simplescan.scanpdf.utils.TextToPDFOptions
import com.zenbenix.simplescan.scanpdf.utils.TextToPDFUtils
import com.zenbenix.simplescan.scanpdf.utils.share.ShareUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.BottomView
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.zenbenix.simplescan.scanpdf.views.RecyclerItemTouchHelper
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Font


import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.PrintWriter

/**
 * Each getter looks its view up by id on every access, and the `!!` throws if the id is missing
 * from the current content layout.
 */
private val android.app.Activity.toolbar: com.zenbenix.simplescan.scanpdf.views.CustomToolbar get() = findViewById<com.zenbenix.simplescan.scanpdf.views.CustomToolbar>(R.id.toolbar)!!
private val android.app.Activity.drawerLayout: androidx.drawerlayout.widget.DrawerLayout get() = findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)!!
private val android.app.Activity.navView: com.google.android.material.navigation.NavigationView get() = findViewById<com.google.android.material.navigation.NavigationView>(R.id.navView)!!
private val android.app.Activity.floatingGallery: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.floatingGallery)!!
private val android.app.Activity.floatingCamera: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.floatingCamera)!!
private val android.app.Activity.bottomView: com.zenbenix.simplescan.scanpdf.views.BottomView get() = findViewById<com.zenbenix.simplescan.scanpdf.views.BottomView>(R.id.bottomView)!!
private val android.app.Activity.clAllDocument: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.clAllDocument)!!
private val android.app.Activity.clSettings: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.clSettings)!!
private val android.app.Activity.llScan: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llScan)!!
private val android.app.Activity.llTextRecognition: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llTextRecognition)!!
private val android.app.Activity.llDocumentSettings: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llDocumentSettings)!!
private val android.app.Activity.llCheckForUpdate: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llCheckForUpdate)!!
private val android.app.Activity.llSendFeedback: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llSendFeedback)!!
private val android.app.Activity.llWriteReview: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llWriteReview)!!
private val android.app.Activity.rcView: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcView)!!
private val android.app.Activity.clEmpty: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.clEmpty)!!
/**
 * These getters belong to View rather than Activity, so they must be called on the inflated dialog
 * or popup view that contains the ids.
 */
private val android.view.View.tvCancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvCancel)!!
private val android.view.View.tvOK: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvOK)!!
private val android.view.View.llGirdView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llGirdView)!!
private val android.view.View.llListView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llListView)!!
private val android.view.View.llScanBarcode: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llScanBarcode)!!
private val android.view.View.llScanQrCode: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llScanQrCode)!!
private val android.view.View.llSort: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llSort)!!
private val android.view.View.radioCreateTimeNto: android.widget.RadioButton get() = findViewById<android.widget.RadioButton>(R.id.radioCreateTimeNto)!!
private val android.view.View.radioCreateTimeOtn: android.widget.RadioButton get() = findViewById<android.widget.RadioButton>(R.id.radioCreateTimeOtn)!!
private val android.view.View.radioDocNameAtz: android.widget.RadioButton get() = findViewById<android.widget.RadioButton>(R.id.radioDocNameAtz)!!
private val android.view.View.radioDocNameZta: android.widget.RadioButton get() = findViewById<android.widget.RadioButton>(R.id.radioDocNameZta)!!

/**
 * The activity is its own listener for presenter item events, drawer menu selection,
 * pull-to-refresh and the row swipe reported by RecyclerItemTouchHelper.
 */
class MainHomeActivity : BaseActivity(), DocsContract.IDocsView,
    NavigationView.OnNavigationItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener,
    RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {


    /**
     * Assigned in initView. Because it is lateinit, any use before initView throws.
     */
    private lateinit var mPresenter: DocsContract.IDocsPresenter
    /**
     * Created in initView. Its useV2 mode decides the span size in the grid, which option the more
     * popup offers, and whether a swipe deletes.
     */
    private lateinit var mAdapter: DocsAdapter
    /**
     * Rebuilt on every long-press and kept as a field so that onDestroy can dismiss it.
     */
    private var mConfirmDeleteDialog: AlertDialog? = null
    /**
     * Built once in buildSortDialog and shown again on each request from the more popup.
     */
    private var mSortDialog: AlertDialog? = null
    /**
     * Read from SpManager in initViews and passed to TextToPDFOptions in createPdf. Enum valueOf
     * throws if the saved name matches no FontFamily constant.
     */
    private lateinit var mFontFamily: Font.FontFamily
    private var mFontColor = 0

    /**
     * The bottom view's button, captured on the first onCreateDocument call. While it is null,
     * hideFloatingButton skips the icon, tint and offset changes.
     */
    private var mFloatingActionButton: FloatingActionButton? = null

    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false


    /**
     * Replaced on each swipe. The undo action reads this field and runnable at the moment it is
     * clicked.
     */
    lateinit var handlerRemoveItem: Handler

    lateinit var runnable: Runnable

    /**
     * The folders returned by the presenter on the last loadData call.
     */
    lateinit var list: List<DocumentModel>

    var nativeAdmod: UnifiedNativeAd? = null

    override
    fun getLayoutId(): Int {
        return R.layout.main_home_nav_activity
    }

    /**
     * Sets up the whole screen in order: ads, toolbar, drawer header and menu, storage permission,
     * saved PDF settings, the list, the floating and bottom buttons, the settings rows and the
     * sort dialog. The list is built with initView followed by loadData.
     */
    override fun initViews() {
        // Shows the stored view-file interstitial only when appRunning is true. The callback is
        // empty, so nothing follows the ad.
        if (appRunning) {
            Admod.getInstance().forceShowInterstitial(
                this,
                MainApplication.instance!!.storageCommon?.viewFileInterstitial,
                object : AdCallback() {}
            )
        }
        // When no view-file interstitial is loaded, a new one is requested and stored so that a
        // later pass can show it.
        if (!MainApplication.instance!!.storageCommon!!
                .interViewFileIsLoaded()
        ) {
            MainApplication.instance!!.storageCommon?.viewFileInterstitial = Admod.getInstance()
                .getInterstitalAds(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        }

        // The toolbar action opens the more popup anchored to the toolbar, and the back icon opens
        // the drawer from the start edge.
        toolbar.setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull {
            override fun onAction() {
                showMoreDialog(toolbar)
            }

            override fun onBack() {
                drawerLayout.openDrawer(GravityCompat.START)
            }

        })
        // Fills in the version text in the drawer header. A NameNotFoundException is only printed
        // and leaves the header text unchanged.
        val manager = packageManager
        try {
            val info = manager.getPackageInfo(
                packageName, 0
            )
            navView.getHeaderView(0).findViewById<TextView>(R.id.tvVersion)!!.text =
                getString(R.string.text_version, info.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A null tint list keeps the drawer menu icons in their own colours.
        navView.itemIconTintList = null
        navView.setNavigationItemSelectedListener(this)
        // With storage already granted, the list is built at once. Otherwise the request result is
        // handled in onRequestPermissionsResult, which builds and loads the list on grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            initView()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE
            )
        }
        // These saved values are read before any PDF can be made. PageSizeUtils.mPageSize is
        // shared static state that createPdf reads later.
        mFontFamily = Font.FontFamily.valueOf(SpManager().getDefaultFontFamilyText())
        mFontColor = SpManager().getDefaultFontColor()
        PageSizeUtils.mPageSize = SpManager().getDefaultPageSize()
        // Runs whatever the storage permission state is, so mAdapter exists before the sort
        // dialog, the bottom view callbacks and the swipe handler use it.
        initView()
        loadData()

        // Collapses the mini buttons, then opens the scanner with both arguments empty.
        floatingGallery.setOnClickListener {
            hideFloatingButton(true)
            SimpleDocumentScannerActivity.startScanner(this@MainHomeActivity, "", "")
        }
        // Collapses the mini buttons, then opens the scanner if the camera is granted. Otherwise
        // it asks for the camera, and a grant later reaches callCamera through
        // onRequestPermissionsResult.
        floatingCamera.setOnClickListener {
            hideFloatingButton(true)
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callCamera()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
            }
        }
        // When the isStartCamera preference is on, the scanner opens straight away on launch, with
        // the same camera-permission path as the camera button.
        if (SpManager.with(this).isStartCamera) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callCamera()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
            }
        }
        // onCreateDocument keeps the bottom view's button for hideFloatingButton before opening
        // the scanner. The two selection callbacks swap the documents pane and the settings pane
        // and set the toolbar to match.
        bottomView.setOnBottomViewListener(object : BottomView.OnBottomViewListener {
            override fun onCreateDocument(floatingActionButton: FloatingActionButton) {
                mFloatingActionButton = floatingActionButton
                if (ActivityCompat.checkSelfPermission(
                        this@MainHomeActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    callCamera()
                } else {
                    ActivityCompat.requestPermissions(
                        this@MainHomeActivity, arrayOf(Manifest.permission.CAMERA),
                        REQUEST_CAMERA_PERMISSION
                    )
                }
            }

            override fun onSelectedAllDocument() {
                clAllDocument.visibility = View.VISIBLE
                clSettings.visibility = View.GONE
                toolbar.setShowAction(true)
                toolbar.setShowBack(true)
                toolbar.setTitle(R.string.title_all_documents)
            }

            override fun onSelectedSettings() {
                clAllDocument.visibility = View.GONE
                clSettings.visibility = View.VISIBLE
                toolbar.setShowAction(false)
                toolbar.setShowBack(false)
                toolbar.setTitle(R.string.title_settings)
            }
        })
        llScan.setOnClickListener {
            ScanSettingActivity.start(
                this@MainHomeActivity
            )
        }
        llTextRecognition.setOnClickListener { }
        llDocumentSettings.setOnClickListener { }
        // Check-for-update and write-review both pass the same package name to
        // ShareUtils.onGoToPackageName.
        llCheckForUpdate.setOnClickListener {
            ShareUtils.onGoToPackageName(
                this@MainHomeActivity,
                "com.zenbenix.simplescan.scanpdf"
            )
        }
        llSendFeedback.setOnClickListener { ShareUtils.goToFeedBack(this@MainHomeActivity) }
        llWriteReview.setOnClickListener {
            ShareUtils.onGoToPackageName(
                this@MainHomeActivity,
                "com.zenbenix.simplescan.scanpdf"
            )
        }

        // The sort dialog is built after initView because its radio handlers call mAdapter. The
        // refresh listener is attached last.
        buildSortDialog()
        clAllDocument.setOnRefreshListener(this)
    }

    /**
     * Creates the presenter, the adapter and a two-span grid. The span lookup reads mAdapter.useV2
     * for each position at layout time: true gives span 2, so one item per row, and false gives
     * span 1, so two items per row. For example, 5 items take 5 rows in useV2 mode and 3 rows
     * otherwise.
     */
    private fun initView() {
        mPresenter = DocsPresenter(this)
        val grid = GridLayoutManager(this, 2)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.useV2) 2 else 1
            }
        }
        rcView?.setLayoutManager(grid)
        // The adapter gets the presenter, and the presenter was given this activity as its view,
        // so item callbacks return to onItemClick and onItemLongClick.
        mAdapter = DocsAdapter(this, mPresenter)
        rcView?.setAdapter(mAdapter)
    }

    /**
     * Asks the presenter for the document folders under cacheDir/DocumentsScanner/Document. An
     * empty result shows the empty placeholder and hides the list, and a non-empty result is
     * handed to the adapter and the list is shown.
     */
    private fun loadData() {
        list = mPresenter.getListDocs(File(cacheDir, "/DocumentsScanner/Document/").absolutePath)
       if(list.isEmpty()){
           rcView?.setVisibility(View.GONE)
           clEmpty?.setVisibility(View.VISIBLE)

       }else{
           mAdapter.loadData(list)
           rcView?.setVisibility(View.VISIBLE)
           clEmpty?.setVisibility(View.GONE)

       }
        // Stops the refresh spinner on every load, which also ends a pull-to-refresh started in
        // onRefresh.
        clAllDocument.isRefreshing = false

        // Runs on every load, but setSwipeAdapter attaches its helpers only the first time.
        setSwipeAdapter()

    }

    /**
     * Opens DocumentActivity for the tapped folder with the folder, type and from_home extras. On
     * RESULT_OK under REQUEST_DOCUMENT, the list reloads. The `!!` throws if the adapter passes a
     * null file.
     */
    override fun onItemClick(file: File?, styleFile: Int) {
        val i = Intent(this, DocumentActivity::class.java)
        i.putExtra("folder", file!!.getAbsolutePath())
        i.putExtra("type", 0)
        i.putExtra("from_home", true)
        startActivityForResult(i, REQUEST_DOCUMENT)
        hideFloatingButton(true)
    }

    /**
     * Acts only if the folder still exists. The confirm dialog is rebuilt on each long-press, and
     * OK deletes the files directly inside the folder, then the folder, then reloads the list.
     */
    override fun onItemLongClick(folder: File) {
        if (folder.exists()) {
            val builder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false)
            builder.setView(view)
            mConfirmDeleteDialog = builder.create()
            if (mConfirmDeleteDialog != null && mConfirmDeleteDialog!!.window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
                // background shows.
                mConfirmDeleteDialog!!.window!!.setBackgroundDrawable(ColorDrawable((0)))
            }
            view.tvCancel.setOnClickListener {
                if (mConfirmDeleteDialog != null) mConfirmDeleteDialog!!.dismiss()
            }
            view.tvOK.setOnClickListener {
                if (mConfirmDeleteDialog != null) mConfirmDeleteDialog!!.dismiss()
                // listFiles returns null when the folder cannot be listed, and the fallback empty
                // array skips the loop.
                for (f in folder.listFiles() ?: arrayOf()) {
                    f.delete()
                }
                folder.delete()
                Toast.makeText(this, "Deleted", Toast.LENGTH_LONG).show()
                mAdapter.notifyDataSetChanged()
                loadData()
            }
            if (mConfirmDeleteDialog != null) mConfirmDeleteDialog!!.show()
            // Sets the width after show() to 85% of the visible display frame, for example 1080 px
            // wide gives 918 px. The height wraps the content.
            val rectangle = Rect()
            val window = window
            window.decorView.getWindowVisibleDisplayFrame(rectangle)
            if (mConfirmDeleteDialog != null && mConfirmDeleteDialog!!.window != null) {
                mConfirmDeleteDialog!!.window!!.setLayout(
                    (rectangle.width() * 0.85f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onItemSelectMenu(selected: Int, file: File, styleFile: Int) {}
    /**
     * Any result other than RESULT_OK returns here. A cancelled barcode scan therefore never
     * reaches the scan_cancelled snackbar, which shows only on an OK result with no contents.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("onActivityResult", "requestCode $requestCode  resultCode $resultCode   $data")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_CAMERA -> {
                // When the file at pathCamera exists, it is handed to the scanner. Otherwise a
                // file-not-found toast is shown.
                Log.e("onActivityResult", "camera path $pathCamera")

                if (File(pathCamera).exists()) {
                    SimpleDocumentScannerActivity.startScanner(this, pathCamera, "")
                } else {
                    Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            IntentIntegrator.REQUEST_CODE -> {
                // Decodes the scan result returned from the IntentIntegrator scan started in
                // openScanner.
                val result =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

                if (result?.contents == null) {
                    StringUtils.getInstance().showSnackbar(this, R.string.scan_cancelled)
                } else {
                    Toast.makeText(this, " " + result.contents, Toast.LENGTH_SHORT).show()
                    // Writes the scanned text to the fixed temporary file in cacheDir. PrintWriter
                    // truncates the file, so each scan replaces the previous text.
                    val directory = cacheDir
                    val myPath = File(directory.path + "/" + mTempFileName)
                    try {
                        val out = PrintWriter(myPath)
                        out.print("")
                        out.append(result.contents)
                        out.close()
                    } catch (e: FileNotFoundException) {
                        // A failure to open the file is only printed, and the PDF step below still
                        // runs on the same Uri.
                        e.printStackTrace()
                    }
                    val uri = Uri.fromFile(myPath)
                    // The file Uri becomes the text source that createPdf reads after the user
                    // picks a name.
                    resultToTextPdf(uri)
                }
            }

            // Reloads the list so that any change made in DocumentActivity is shown.
            REQUEST_DOCUMENT -> loadData()
        }
    }

    /**
     * The first back press arms a 2-second window and shows a toast. A second press inside that
     * window closes the drawer if it is open, and otherwise runs the default back behaviour. With
     * the drawer open, the first press still only shows the toast.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                super.onBackPressed()
            }
        } else {
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, R.string.msg_exit_app, Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * Dismissing the dialogs before destruction keeps their windows from outliving the activity.
     */
    override fun onDestroy() {
        if (mSortDialog != null) mSortDialog!!.dismiss()
        if (mConfirmDeleteDialog != null) mConfirmDeleteDialog!!.dismiss()
        super.onDestroy()

    }

    /**
     * The FileProvider authority is packageName + ".fileprovider". getUriForFile throws for a file
     * outside the provider's configured paths, which ends in the error snackbar. The viewer gets
     * read access to this URI only.
     */
    private fun openFile(path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        try {
            val uri =
                FileProvider.getUriForFile(this, this.packageName + ".fileprovider", file)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser is started through openIntent, which turns ActivityNotFoundException
            // into the no-PDF-app snackbar.
            val openIntent = Intent.createChooser(intent, getString(R.string.open_file))
            openIntent(openIntent)
        } catch (e: Exception) {
            StringUtils.getInstance().showSnackbar(this, R.string.error_occurred)
        }
    }

    /**
     * Starts a scan limited to the given formats, with a prompt and camera id 0. The result
     * arrives in onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    private fun openScanner(scannerType: Collection<String>, promptId: Int) {
        IntentIntegrator(this)
            .setDesiredBarcodeFormats(scannerType)
            .setPrompt(getString(promptId))
            .setCameraId(0)
            .initiateScan()
    }

    /**
     * Shows the no-PDF-app snackbar instead of failing when nothing can handle the intent.
     */
    private fun openIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            StringUtils.getInstance().showSnackbar(this, R.string.snackbar_no_pdf_app)
        }
    }

    /**
     * Asks for a PDF name for the scanned text. A blank name shows a snackbar and ends the flow.
     * If "notes" plus the pdf_ext string already exists, an overwrite prompt appears: OK
     * overwrites, and cancel reopens this name dialog with the same Uri, so the user can choose
     * again.
     */
    private fun resultToTextPdf(uri: Uri) {
        val input = android.widget.EditText(this)
        input.hint = getString(R.string.example)
        AlertDialog.Builder(this)
            .setTitle(R.string.creating_pdf)
            .setMessage(R.string.enter_file_name)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (StringUtils.getInstance().isEmpty(input.text)) {
                    StringUtils.getInstance().showSnackbar(this, R.string.snackbar_name_not_blank)
                } else {
                    val filename = input.text.toString()
                    if (!isFileExist(filename + getString(R.string.pdf_ext))) createPdf(
                        filename,
                        uri
                    ) else AlertDialog.Builder(this)
                        .setMessage(R.string.overwrite_message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> createPdf(filename, uri) }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> resultToTextPdf(uri) }
                        .show()
                }
            }
            .show()
    }

    /**
     * Looks for the name inside SpManager's default PDF folder, with the path built by plain
     * string concatenation.
     */
    private fun isFileExist(fileName: String): Boolean {
        val file = SpManager().getFileWithName(SpManager().defaultStoragePDFFolder + fileName)
        return file.exists()
    }

    /**
     * The source is read as ".txt" with the saved font size, family, colour and page size.
     * DocumentException and IOException are logged and shown as an error snackbar instead.
     */
    private fun createPdf(mFilename: String, uri: Uri) {
        // Builds the output path the same way isFileExist does, so the overwrite check and the
        // file written here refer to the same location.
        mPath = SpManager().getPathWithName(SpManager().defaultStoragePDFFolder)
        mPath += mFilename + getString(R.string.pdf_ext)
        try {
            val utils = TextToPDFUtils(this)
            val fontSize = SpManager().defaultFontSize
            val options = TextToPDFOptions(
                mFilename, PageSizeUtils.mPageSize,
                false, "", uri, fontSize, mFontFamily, mFontColor, -1
            )
            // The ".txt" argument tells TextToPDFUtils to treat the temporary scan file as plain
            // text.
            utils.createPdfFromTextFile(options, ".txt")
            // The path is copied into a local, so the snackbar's view action opens this PDF even
            // if a later createPdf changes mPath.
            val pdfPath = mPath
            StringUtils.getInstance().getSnackbarwithAction(this, R.string.snackbar_pdfCreated)
                .setAction(R.string.snackbar_viewAction) { openFile(pdfPath) }.show()
        } catch (e: DocumentException) {
            e.printStackTrace()
            StringUtils.getInstance().showSnackbar(this, R.string.error_occurred)
        } catch (e: IOException) {
            e.printStackTrace()
            StringUtils.getInstance().showSnackbar(this, R.string.error_occurred)
        }
    }

    /**
     * The path of the PDF most recently built by createPdf.
     */
    private var mPath = ""

    /**
     * Shows the more popup at the top-end corner of the anchor's window, offset by 100 and 50.
     * Only the layout option not currently in use is shown: grid in useV2 mode, list otherwise.
     * Each row acts, then dismisses the popup.
     */
    private fun showMoreDialog(view: View?) {
        view?.let { anchor ->
            val popupView = LayoutInflater.from(this).inflate(R.layout.dialog_more_main, null)
            if (mAdapter.useV2) {
                popupView.llGirdView.visibility = View.VISIBLE
                popupView.llListView.visibility = View.GONE
            } else {
                popupView.llGirdView.visibility = View.GONE
                popupView.llListView.visibility = View.VISIBLE
            }
            popupView.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.size_15), 0)
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.END, 100, 50)
            // any touch on the popup content closes it
            popupView.setOnTouchListener { _, _ ->
                popupWindow.dismiss()
                // Returning true consumes the touch. Rows with click listeners handle their own
                // touches first, so only touches on the padding and gaps reach this listener.
                true
            }
            popupView.llScanBarcode.setOnClickListener {
                openScanner(IntentIntegrator.ONE_D_CODE_TYPES, R.string.scan_barcode)
                popupWindow.dismiss()
            }
            popupView.llScanQrCode.setOnClickListener {
                openScanner(listOf(IntentIntegrator.QR_CODE), R.string.scan_qrcode)
                popupWindow.dismiss()
            }
            popupView.llGirdView.setOnClickListener {
                // Both the grid and list rows call changeFormat. Which one is visible depends only
                // on useV2 when the popup opens.
                mAdapter.changeFormat()
                popupWindow.dismiss()
            }
            popupView.llListView.setOnClickListener {
                mAdapter.changeFormat()
                popupWindow.dismiss()
            }
            popupView.llSort.setOnClickListener {
                showSortDialog()
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Shows the sort dialog built in buildSortDialog and then sets its width to 85% of the visible
     * display frame. If the dialog was never built, nothing is shown.
     */
    private fun showSortDialog() {
        if (mSortDialog != null) {
            mSortDialog!!.show()
        }
        val rectangle = Rect()
        val window = window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        if (mSortDialog != null && mSortDialog!!.window != null) {
            mSortDialog!!.window!!.setLayout(
                (rectangle.width() * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )


        }
    }

    /**
     * Sort codes 1 to 4 map in order to the four radio buttons. Any other saved code leaves every
     * button unchecked. Each click checks only its own button, saves the code through SpManager
     * and passes it to the adapter, so the order applies at once and persists while the dialog
     * stays open.
     */
    private fun buildSortDialog() {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_main_sort, null, false)
        builder.setView(view)


        when (SpManager().typeSortBy) {
            1 -> view.radioCreateTimeNto.setChecked(true)
            2 -> view.radioCreateTimeOtn.setChecked(true)
            3 -> view.radioDocNameAtz.setChecked(true)
            4 -> view.radioDocNameZta.setChecked(true)
        }
        view.radioCreateTimeNto.setOnClickListener {
            view.radioCreateTimeNto.setChecked(true)
            view.radioCreateTimeOtn.setChecked(false)
            view.radioDocNameAtz.setChecked(false)
            view.radioDocNameZta.setChecked(false)
            SpManager().typeSortBy = 1
            mAdapter.setTypeSortBy(1)
        }
        view.radioCreateTimeOtn.setOnClickListener {
            view.radioCreateTimeNto.setChecked(false)
            view.radioCreateTimeOtn.setChecked(true)
            view.radioDocNameAtz.setChecked(false)
            view.radioDocNameZta.setChecked(false)
            SpManager().typeSortBy = 2
            mAdapter.setTypeSortBy(2)
        }
        view.radioDocNameAtz.setOnClickListener {
            view.radioCreateTimeNto.setChecked(false)
            view.radioCreateTimeOtn.setChecked(false)
            view.radioDocNameAtz.setChecked(true)
            view.radioDocNameZta.setChecked(false)
            SpManager().typeSortBy = 3
            mAdapter.setTypeSortBy(3)
        }
        view.radioDocNameZta.setOnClickListener {
            view.radioCreateTimeNto.setChecked(false)
            view.radioCreateTimeOtn.setChecked(false)
            view.radioDocNameAtz.setChecked(false)
            view.radioDocNameZta.setChecked(true)
            SpManager().typeSortBy = 4
            mAdapter.setTypeSortBy(4)
        }
        mSortDialog = builder.create()
        if (mSortDialog != null && mSortDialog!!.window != null) {
            mSortDialog!!.window!!.setBackgroundDrawable(ColorDrawable((0)))
        }
    }

    /**
     * Passing true always collapses the mini buttons back to offset 0 and restores the add icon.
     * Passing false toggles between collapsed and expanded according to flag.
     */
    private fun hideFloatingButton(changeState: Boolean) {
        if (changeState) {
            flag = true
            floatingGallery!!.hide()
            floatingCamera!!.hide()
            floatingGallery.animate().translationY(0f)
            floatingCamera.animate().translationY(0f)
            if (mFloatingActionButton != null) {
                mFloatingActionButton!!.setImageResource(R.drawable.ic_add)
                ViewCompat.setBackgroundTintList(
                    mFloatingActionButton!!,
                    ContextCompat.getColorStateList(this, R.color.colorFloating)
                )
            }
        } else {

            // Expanding lifts both mini buttons by the camera button's custom size plus the main
            // button's custom size. For example, 40 and 56 give a translationY of -96. The main
            // button then shows the close icon on a white tint.
            if (flag) {
                flag = false
                floatingGallery!!.show()
                floatingCamera!!.show()
                if (mFloatingActionButton != null) {
                    floatingGallery.animate()
                        .translationY(-(floatingCamera.customSize + mFloatingActionButton!!.customSize).toFloat())
                    floatingCamera.animate()
                        .translationY(-(floatingCamera.customSize + mFloatingActionButton!!.customSize).toFloat())
                    mFloatingActionButton!!.setImageResource(R.drawable.ic_floating_close)
                    ViewCompat.setBackgroundTintList(
                        mFloatingActionButton!!,
                        ContextCompat.getColorStateList(this, android.R.color.white)
                    )
                }
            } else {
                flag = true
                floatingGallery!!.hide()
                floatingCamera!!.hide()
                floatingGallery.animate().translationY(0f)
                floatingCamera.animate().translationY(0f)
                if (mFloatingActionButton != null) {
                    mFloatingActionButton!!.setImageResource(R.drawable.ic_add)
                    ViewCompat.setBackgroundTintList(
                        mFloatingActionButton!!,
                        ContextCompat.getColorStateList(this, R.color.colorFloating)
                    )
                }
            }

        }
    }

    private fun getAdNative() {
        Admod.getInstance().loadNative(this, "YOUR_NATIVE_AD_UNIT_ID")
    }

    /**
     * Returning true marks the tapped menu item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        displaySelectedScreen(item.itemId)
        return true
    }

    /**
     * All documents only closes the drawer, and the PDF and text items start their list screens.
     * The drawer is closed after every item, including ids not listed here.
     */
    private fun displaySelectedScreen(itemId: Int) {
        when (itemId) {
            R.id.nav_all_document -> drawerLayout.closeDrawer(GravityCompat.START)
            R.id.nav_pdf_files -> startActivity(Intent(this, MyPDFActivity::class.java))
            R.id.nav_txt_files -> startActivity(Intent(this, TextListActivity::class.java))
        }
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * finish() removes the home screen, so backing out of PremiumActivity does not return to it.
     */
    fun onPurchase(view: View) {
        startActivity(Intent(this, PremiumActivity::class.java))
        finish()
    }

    /**
     * Reloads the list, and loadData stops the refresh spinner when it finishes.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Checks the current permission state; grantResults only tells an interrupted request, which
     * is asked again. Granting storage builds and
     * loads the list, and granting the camera opens the scanner.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Rebuilds the presenter and adapter, then reloads. The swipe helper is not
                // attached again because setSwipeAdapter is guarded. A denial with non-empty
                // results does nothing further.
                initView()
                loadData()

            } else if (grantResults.isEmpty()) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_STORAGE
                )
            }
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callCamera()
            } else if (grantResults.isEmpty()) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
            }
        }
    }

    /**
     * Opens the scanner with empty arguments, exactly as the gallery button does.
     */
    private fun callCamera() {

        SimpleDocumentScannerActivity.startScanner(this, "", "")

    }

    /**
     * Swipe deletion applies only in useV2 mode. The row leaves the adapter at once, and its files
     * are deleted 3000 ms later unless UNDO cancels the pending runnable first.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder is DocsAdapter.ViewHolder) {
            if (!mAdapter.useV2) {
                return
            } else {
                // Reads the item before removeItem so that UNDO can put the same model back at the
                // same position.
                val item = mAdapter.data.get(position) as DocumentModel

                val path = item.path
                if (path != null) {
                    val file = File(path)

                    mAdapter.removeItem(position)


                    // showing snack bar with Undo option
                    val snackbar = Snackbar.make(
                        drawerLayout,
                        " delete " + file.name + " ",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction("UNDO"
                    ) {
                        // undo is selected, restore the deleted item
                        handlerRemoveItem.removeCallbacks(runnable)
                        mAdapter.restoreItem(position, item)
                    }
                    snackbar.setActionTextColor(Color.YELLOW)
                    snackbar.show()
                    // Both fields are replaced on each swipe, so only the most recent swipe's
                    // runnable is held for cancelling.
                    handlerRemoveItem = Handler()
                    runnable = Runnable {
                        Toast.makeText(this, "deleted !", Toast.LENGTH_SHORT).show()
                        // Deletes the files directly inside the folder and then the folder itself,
                        // on the main thread once the delay has passed.
                        for (f in file.listFiles() ?: arrayOf()) {
                            f.delete()
                        }
                        file.delete()

                    }

                    handlerRemoveItem.postDelayed(runnable, 3000)
                }

            }
        }

    }

    /**
     * true means the mini buttons are collapsed. It starts collapsed.
     */
    private var flag = true

    /**
     * loadData runs on every refresh and result, and this flag keeps the helpers from being
     * attached to rcView more than once.
     */
    private var mSwipeAttached = false

    fun setSwipeAdapter() {
        if (mSwipeAttached) return
        mSwipeAttached = true
        // Allows a left swipe only, with no drag directions. RecyclerItemTouchHelper reports the
        // swipe back to this activity's onSwiped.
        var itemTouchHelperCallback: ItemTouchHelper.SimpleCallback = RecyclerItemTouchHelper(
            0,
            ItemTouchHelper.LEFT,
            this
        )
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rcView)

     var   itemTouchHelperCallback1= object : ItemTouchHelper.SimpleCallback(0, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }

        ItemTouchHelper(itemTouchHelperCallback1).attachToRecyclerView(rcView)



    }


    /**
     * REQUEST_CAMERA and REQUEST_DOCUMENT share the when in onActivityResult with
     * IntentIntegrator.REQUEST_CODE, so they must differ from it and from each other. The
     * permission codes are matched only in onRequestPermissionsResult.
     */
    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_CAMERA_PERMISSION = 2
        private const val REQUEST_DOCUMENT = 1992
        private const val REQUEST_STORAGE = 212
    }

    /**
     * The temporary scan text is written to this fixed name in cacheDir, so it is overwritten on
     * every successful scan.
     */
    private val mTempFileName = "scan_result_temp.txt"
    private var pathCamera = ""



}
