/*
 * Shows one scanned document folder as a two-column grid of its pages, and lets the user add
 * pages, rename, delete, share, copy out and export the folder as a PDF. The folder path arrives
 * as the "folder" intent extra and is held in folder. Every file action reads that field, and a
 * rename replaces it with the new path. New pages come through the camera flow: camera permission
 * is checked, the scanner or camera activity is started, and onActivityResult passes DOC-style
 * captures on to the crop screen. The grid is reloaded from the presenter in onResume and after
 * each change, and mIsRename or mIsChange decides whether closing reports RESULT_OK to the caller.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.adapter.DocumentAdapter
import com.zenbenix.simplescan.scanpdf.interfaces.DocumentContract
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.model.DocumentPresenter
import com.zenbenix.simplescan.scanpdf.utils.FileUtils
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import t4.ImageUtils
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.utils.share.ShareUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talroza.egcamera.Camera2Activity
import com.talroza.egcamera.listioner.CallbackImage
import com.talroza.egcamera.model.StyleCamera

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Overrides the DocumentContract view callbacks setFolderName, setNameFile, getDefaultName,
 * onAddItem, onItemClick and onItemLongClick on top of BaseActivity's layout and initViews hooks.
 */
class DocumentActivity : BaseActivity(), DocumentContract.DocumentView {
    /**
     * Path of the document folder shown here. It is taken from the intent in initViews, read by
     * every file action and replaced by the renamed path after a rename.
     */
    var folder = ""

    /**
     * Path checked when a REQUEST_CAMERA result arrives; the scanner is started with it only if a
     * file exists there.
     */
    private var pathCamera = ""
    private var mRenameDialog: AlertDialog? = null
    private var mConfirmDeleteDialog: AlertDialog? = null
    /**
     * Set after a successful rename; together with mIsChange it makes back report RESULT_OK.
     */
    private var mIsRename = false
    /**
     * Set after a confirmed delete, or after an import result that refreshes the grid.
     */
    private var mIsChange = false
    var nativeAdmod: UnifiedNativeAd? = null
    private var fromHome = false
    /**
     * Taken from the adapter's lstDocument in initViews; checkName reads it with !!, so renaming
     * must not happen before initViews has run.
     */
    var list: List<DocumentModel>? = null
    private lateinit var adapter: DocumentAdapter
    private lateinit var presenter : DocumentContract.IDocumentPresenter
    /**
     * Launch mode from the "type" extra; 1 (TYPE_NEW_CREATE) is also used when the extra cannot be
     * read as an Int.
     */
    private var type = 0
    var styleCurrent: StyleCamera? = null
    private var fabOpen: Animation? = null
    private var fabClose: Animation? = null
    private var rotetForward: Animation? = null
    private var rotetBackword: Animation? = null
    /**
     * Open state of the floating camera and gallery buttons; the click handlers of both flip it.
     */
    private var isOpen = false



    companion object {
        const val REQUEST_IMPORT = 100
        private const val REQUEST_CAMERA = 0x01
        private const val REQUEST_CAMERA_PERMISSION = 0X02
        private const val TYPE_NEW_CREATE = 1

        /**
         * Launches with request code 1992, so the caller's onActivityResult sees RESULT_OK when
         * this screen closes after a rename, delete or change.
         */
        fun start(activity: Activity, file: String, fromHome: Boolean, type: Int) {
            val intent = Intent(activity, DocumentActivity::class.java)
            intent.putExtra("folder", file)
            intent.putExtra("type", type)
            intent.putExtra("from_home", fromHome)
            activity.startActivityForResult(intent, 1992)
        }
    }

    /**
     * Replaces the folder path that later reloads and file actions use.
     */
    override fun setFolderName(folderName: String) {
        this.folder = folderName
    }

    /**
     * Opens the document scanner with an empty image path and the current folder as its target.
     */
    private fun callCamera(){
        SimpleDocumentScannerActivity.startScanner(this, "",this.folder)
    }




    /**
     * Returns the whole folder path, not just its last name segment.
     */
    override fun getDefaultName(): String {
        return folder
    }



    override fun getLayoutId(): Int {
        return R.layout.main_document
    }

    /**
     * A null name leaves the toolbar title unchanged.
     */
    override fun setNameFile(nameFile: String?) {
        if (nameFile != null) {
            findViewById<CustomToolbar>(R.id.toolbar).title = nameFile
        }
    }

    /**
     * Returns true when the last path segment of any listed document equals newName exactly, case
     * included; for example an item at .../Doc/page1.jpg clashes only with "page1.jpg".
     */
    private fun checkName(newName: String): Boolean {
        for (documentModel in list!!) {
            if (File(documentModel.path).name == newName) {
                return true
            }
        }
        return false
    }

    /**
     * Relative path with a timestamp of second resolution, so two reads within the same second
     * give the same path; the format's colons and space end up in directory names.
     */
    val newFolderPathPDF: String
        get() = "/DocumentsScanner/Document//" + SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * Wires the floating buttons, presenter, adapter and grid, reads the intent extras, then sets
     * up the toolbar actions and ads. The adapter takes the presenter, so the presenter is built
     * first.
     */
    override fun initViews() {
        // Starts the scanner at once when camera permission is held; otherwise it asks for it and
        // onRequestPermissionsResult continues.
        findViewById<FloatingActionButton>(R.id.floatingCreate).setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                callCamera()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }

        // Flips isOpen, animates both small buttons in or out, matches their clickability, resets
        // the main button's icon and tint, then takes the same permission path as floatingCreate.
        findViewById<FloatingActionButton>(R.id.floatingCamera).setOnClickListener { view: View? ->
            isOpen = !isOpen
            if (isOpen) {
                findViewById<FloatingActionButton>(R.id.floatingCamera).startAnimation(fabOpen)
                findViewById<FloatingActionButton>(R.id.floatingGallery).startAnimation(fabOpen)
                findViewById<FloatingActionButton>(R.id.floatingCamera).isClickable = true
                findViewById<FloatingActionButton>(R.id.floatingGallery).isClickable = true
            } else {
                findViewById<FloatingActionButton>(R.id.floatingCamera).startAnimation(fabClose)
                findViewById<FloatingActionButton>(R.id.floatingGallery).startAnimation(fabClose)
                findViewById<FloatingActionButton>(R.id.floatingCamera).isClickable = false
                findViewById<FloatingActionButton>(R.id.floatingGallery).isClickable = false
            }
            findViewById<FloatingActionButton>(R.id.floatingCreate).setImageResource(R.drawable.ic_add)
            ViewCompat.setBackgroundTintList(
                findViewById<FloatingActionButton>(R.id.floatingCreate),
                ContextCompat.getColorStateList(this, R.color.colorFloating)
            )
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                callCamera()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        // Same toggle as the camera button, but it starts the scanner without a camera permission
        // check.
        findViewById<FloatingActionButton>(R.id.floatingGallery).setOnClickListener {
            isOpen = !isOpen

           if (isOpen) {
                findViewById<FloatingActionButton>(R.id.floatingCamera).startAnimation(fabOpen)
                findViewById<FloatingActionButton>(R.id.floatingGallery).startAnimation(fabOpen)
                findViewById<FloatingActionButton>(R.id.floatingCamera).isClickable = true
                findViewById<FloatingActionButton>(R.id.floatingGallery).isClickable = true
            } else {
                findViewById<FloatingActionButton>(R.id.floatingCamera).startAnimation(fabClose)
                findViewById<FloatingActionButton>(R.id.floatingGallery).startAnimation(fabClose)
                findViewById<FloatingActionButton>(R.id.floatingCamera).isClickable = false
                findViewById<FloatingActionButton>(R.id.floatingGallery).isClickable = false
            }
            findViewById<FloatingActionButton>(R.id.floatingCreate).setImageResource(R.drawable.ic_add)
            ViewCompat.setBackgroundTintList(
                findViewById<FloatingActionButton>(R.id.floatingCreate),
                ContextCompat.getColorStateList(this, R.color.colorFloating)
            )
           SimpleDocumentScannerActivity.startScanner(this, "",this.folder)
        }
        presenter = DocumentPresenter(this,this)
        adapter = DocumentAdapter(this, presenter)
        list = adapter.lstDocument
        Log.e("TAG", "initViews: ${list!!.size}")
        findViewById<RecyclerView>(R.id.rcView).adapter = adapter
        findViewById<RecyclerView>(R.id.rcView).layoutManager = GridLayoutManager(this, 2)

        // The animations are loaded after the listeners are set; the listeners read them only on a
        // click, and by then they are loaded.
        fabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        fabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        rotetForward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward)
        rotetBackword = AnimationUtils.loadAnimation(this, R.anim.rotate_backforward)

        // A missing extra leaves folder empty.
        folder = intent.getStringExtra("folder") ?: ""
        // getSerializableExtra returns the boxed Int that start() put in; when the extra is
        // absent, casting null to Int throws and type falls back to 1.
        type = try {
            intent.getSerializableExtra("type") as Int
        } catch (e: Exception) {
            1
        }
        fromHome = intent.getBooleanExtra("from_home", false)
        val file = File(folder)

        // Both branches title the toolbar with the folder's last path segment; the new-document
        // branch also goes through setNameFile.
        if (type == TYPE_NEW_CREATE) {
            setNameFile(file.name)
            findViewById<CustomToolbar>(R.id.toolbar).title = file.name

        } else {
            findViewById<CustomToolbar>(R.id.toolbar).title = file.name
        }
        findViewById<CustomToolbar>(R.id.toolbar).centerTitle(false)

        // The action icon opens the more menu anchored on the toolbar; back goes through
        // onBackPressed, so the result rules there apply.
        findViewById<CustomToolbar>(R.id.toolbar).setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull{
            override fun onAction() {
                showMoreDialog(findViewById<CustomToolbar>(R.id.toolbar))
            }

            override fun onBack() {
                onBackPressed()
            }

        })

        // Tapping the title opens the same rename dialog as the menu entry.
        findViewById<CustomToolbar>(R.id.toolbar).setOnClickTitleListener(object : CustomToolbar.OnClickTitleListener{
            override fun onClickTitle() {
                showRenameDialog()
            }

        })

        // Exports the folder's images to one PDF named after the folder in the default PDF storage
        // folder, creating that folder first; for example folder .../Receipts gives Receipts.pdf.
        findViewById<CustomToolbar>(R.id.toolbar).setOnActionExtendToolbar(object : CustomToolbar.OnActionExtendToolbar{
            override fun onActionExtend() {
                val name = "${File(folder).name}.pdf"
                val folderFile = File( SpManager().getPathWithName(SpManager().defaultStoragePDFFolder))
                if (!folderFile.exists()) {
                    folderFile.mkdirs()
                }
                ImageUtils.convertImageToPdf(
                    PathUtil.getLstImagePath(folder),SpManager().getPathWithName(SpManager().defaultStoragePDFFolder) + "/" + name,this@DocumentActivity)
            }

        })

        // The banner's click callback logs an analytics event.
        Admod.getInstance().loadBanner(this,"YOUR_BANNER_AD_UNIT_ID", object : AdCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                FirebaseAnalyticsUtils.eventClickAds()
            }
        })
        // A view-file interstitial is requested only when the shared storage does not already hold
        // a loaded one; getInstance() and storageCommon are assumed non-null here.
        if  (!MainApplication.getInstance()!!.storageCommon!!.interViewFileIsLoaded()) {
            MainApplication.getInstance()!!.storageCommon?.setViewFileInterstitial(Admod.getInstance().getInterstitalAds(this, "YOUR_INTERSTITIAL_AD_UNIT_ID"))
        }
    }

    /**
     * Shows a focusable popup menu near the window's top end; each menu entry dismisses the popup
     * before it acts.
     */
    private fun showMoreDialog(anchor: View?) {
        if (anchor == null) {
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_more_document, null)
        view.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.size_15), 0)
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        // Placed at the top end of the window, inset by 50 px on each axis.
        popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.END, 50, 50)
        // Any touch on the popup's root view closes the popup and consumes the event.
        view.setOnTouchListener { _: View?, _: MotionEvent? ->
            popupWindow.dismiss()
            true
        }

        view.findViewById<LinearLayout>(R.id.llShareAsPDF)!!.setOnClickListener {
            popupWindow.dismiss()
            val documentFolder = File(folder)
            val uris = ArrayList<Uri>()
            for (file in documentFolder.listFiles().orEmpty()) {
                val uri: Uri = if (Build.VERSION.SDK_INT < 24) Uri.fromFile(file) else FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
                uris.add(uri)
            }
            ShareUtils.shareFileImage(this, uris)
        }
        view.findViewById<LinearLayout>(R.id.llRename)!!.setOnClickListener {
            popupWindow.dismiss()
            showRenameDialog()
        }
        // Delete asks for confirmation first. Only when opened from home does it report RESULT_OK
        // and close at once; otherwise the screen stays open and back reports RESULT_OK.
        view.findViewById<LinearLayout>(R.id.llDelete)!!.setOnClickListener {
            popupWindow.dismiss()
            val folderFile = File(folder)
            val builder = AlertDialog.Builder(this)
            val view1 = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false)
            builder.setView(view1)
            mConfirmDeleteDialog = builder.create()
            mConfirmDeleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val tvCancel = view1.findViewById<TextView>(R.id.tvCancel)
            val tvOK = view1.findViewById<TextView>(R.id.tvOK)
            tvCancel!!.setOnClickListener { mConfirmDeleteDialog?.dismiss() }
            tvOK!!.setOnClickListener {
                mConfirmDeleteDialog?.dismiss()
                // The grid is reloaded from the same path after deletion.
                FileUtils.deleteDirectory(folderFile)
                Toast.makeText(this, this.getString(R.string.menu_delete), Toast.LENGTH_LONG).show()
                adapter.loadData(presenter.getListDocument(folder))
                mIsChange = true
                if (fromHome) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            mConfirmDeleteDialog?.show()
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // The dialog is made 85% of the visible window width after show(); for example 1080 px
            // gives 918 px.
            mConfirmDeleteDialog?.window?.setLayout((rect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view.findViewById<LinearLayout>(R.id.btnSaveToGallery)!!.setOnClickListener {
            popupWindow.dismiss()
            val directoryCache = File(folder)
            // The folder's files are copied under the storage root's "/DocumentsScanner/". The
            // toast reports that path only when every file was copied.
            val destination = File( SpManager().getPathWithName("/DocumentsScanner/"))
            if (saveFileDocument(directoryCache, destination))
                Toast.makeText(this, this.getString(R.string.save_success) + "(" +  destination.path + ")", Toast.LENGTH_LONG).show()
            else Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_LONG).show()
        }
        // Writes the PDF and a file copy into cache storage through onSaveToPdf.
        view.findViewById<LinearLayout>(R.id.btnConvertToPdf)!!.setOnClickListener {
            popupWindow.dismiss()
           onSaveToPdf()
        }
    }

    /**
     * Prefills the field with the current title. The dialog is not cancelable, so only Cancel or a
     * valid OK closes it.
     */
    private fun showRenameDialog() {
        checkLanguage()
        val builder = AlertDialog.Builder(this)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_rename, null, false)
        view.findViewById<EditText>(R.id.userInputDialog)!!.setText(findViewById<CustomToolbar>(R.id.toolbar).title)
        builder.setView(view)
        mRenameDialog = builder.create()
        mRenameDialog?.setCancelable(false)
        mRenameDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { mRenameDialog?.dismiss() }
        // Rejects a name that is blank after trimming, then a name that checkName finds among the
        // listed documents; otherwise it renames the folder on disk and updates the title, folder
        // and mIsRename from the returned file.
        view.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener {
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.userInputDialog)!!.text
                    .toString()
                    .trim())
            ) {
                Toast.makeText(this, this.getString(R.string.file_name_blank), Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (checkName(view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString().trim())) {
                    Toast.makeText(this, this.getString(R.string.filename_cant_same),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mRenameDialog!!.dismiss()
                    val file = FileUtils.reName(this,view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString().trim(),File(folder))
                    findViewById<CustomToolbar>(R.id.toolbar).title = file.name
                    // Later reloads and file actions use the renamed path.
                    this.folder = file.path
                    mIsRename = true
                }
            }
        }
        // Clears the text field only; the dialog stays open.
        view.findViewById<AppCompatImageView>(R.id.imageDelete)!!.setOnClickListener {
            view.findViewById<EditText>(R.id.userInputDialog)!!.setText("")
        }
        mRenameDialog?.show()
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        mRenameDialog?.window?.setLayout((rect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first offered to Camera2Activity. Only DOC-style captures go on to the
        // crop screen, with the images, the target folder and whether they came from the camera.
        Camera2Activity.handleActivityResult(requestCode, resultCode, data, this@DocumentActivity, object : CallbackImage{
            override fun onResultImage(dataImage: ArrayList<String>, styleCamera: StyleCamera?, isImageCamera: Boolean) {
                try {
                    styleCurrent = styleCamera
                    if (styleCurrent === StyleCamera.DOC) {
                        if (isImageCamera) {
                            ImageCropActivity.start(this@DocumentActivity,
                                dataImage, folder, isImageCamera
                            )
                        }else{
                            ImageCropActivity.start(this@DocumentActivity,
                                dataImage, folder, isImageCamera
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        })
        // An import that returns RESULT_OK refreshes the grid and marks the screen as changed.
        if (requestCode == REQUEST_IMPORT) {
            if (resultCode == RESULT_OK) {
                adapter.loadData(presenter.getListDocument(folder))
                mIsChange = true
            }
        }
        // Starts the scanner on the captured file only if that file exists; otherwise shows a
        // file-not-found toast.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                val file = File(pathCamera)
                if (file.exists()) {
                    SimpleDocumentScannerActivity.startScanner(this, pathCamera, folder)
                } else {
                    Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Opens the camera directly when permission is held, passing numberOCR from preferences;
     * otherwise it asks, and onRequestPermissionsResult continues.
     */
    override fun onAddItem() {
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Camera2Activity.start(this,"DocumentActivity",SpManager.with(this).numberOCR)
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION
            )
        }
    }


    /**
     * After a rename or change, back closes with RESULT_OK. Otherwise back closes without a
     * result.
     */
    override fun onBackPressed() {
        if (mIsRename || mIsChange) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dismisses any dialog still showing so that none outlives the activity window.
     */
    override fun onDestroy() {
        if (mRenameDialog != null) {
            mRenameDialog!!.dismiss()
        }
        if (mConfirmDeleteDialog != null) {
            mConfirmDeleteDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Opens the page viewer at position; the list must be an ArrayList for the cast to succeed.
     */
    override fun onItemClick(position: Int, list: List<DocumentModel>) {
        ShowDocumentActivity.start(this@DocumentActivity, position, list as ArrayList<DocumentModel>)

    }

    /**
     * Deletes the pressed document at once: first its direct files, then its directory, which goes
     * away only if nothing is left inside it. If the reload then shows no documents, the parent
     * directory of that document is deleted too and the screen closes.
     */
    override fun onItemLongClick(position: Int, list: List<DocumentModel>?) {
        // A null list or an out-of-range position throws here.
        val documentModel = list?.get(position)!!
        val path = documentModel.path

        if (path != null) {
            val file = File(path)
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (file2 in listFiles) {
                    file2.delete()
                }
            }
            file.delete()
        }
        adapter.loadData(presenter.getListDocument(folder))
        if(adapter.lstDocument.size == 0){
            val parent = File( documentModel.path).parent
            File(parent).delete()
            finish()
        }
        Toast.makeText(this,getText(R.string.menu_delete), Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the permission state again instead of reading grantResults; on grant it opens
        // Camera2Activity for every request made with this code, including those from the floating
        // buttons.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (ActivityCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Camera2Activity.start(this,"DocumentActivity", SpManager.with(this).numberOCR)
            } else {
               Toast.makeText(this, getString(R.string.you_cant_use_that_feature),Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reloads the grid on every resume, such as after the crop or scanner screens; adapter and
     * presenter must already have been set in initViews.
     */
    override fun onResume() {
        adapter.loadData(presenter.getListDocument(folder))
        super.onResume()
    }

    /**
     * For a time string T, pdfFolder is cacheDir/DocumentsScanner/Document/T, the PDF goes to
     * pdfFolder/T.pdf and the folder's files are copied into pdfFolder/T. The two timestamps are
     * formatted separately, so they differ if a second passes between them.
     */
    fun onSaveToPdf() {
        val srcDir = File(folder)
        val pdfFolder = File(cacheDir, newFolderPathPDF)
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs()
        }

        val name = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
        val fileImage = File(pdfFolder.absolutePath, name)
        if (!fileImage.exists()) {
            fileImage.mkdirs()
        }
        val path = pdfFolder.absolutePath + "/" + name + ".pdf"
        ImageUtils.convertImageToPdf(PathUtil.getLstImagePath(folder), path, this)
        saveFileDocument(srcDir, fileImage)

    }

    /**
     * Copies only the plain files directly inside sourceLocation; subdirectories are skipped. Any
     * exception stops the copy partway and is not rethrown. True only when every file was copied.
     */
    fun saveFileDocument(sourceLocation: File, targetLocation: File): Boolean {
        // Stays false when sourceLocation is not a directory, so a plain-file source returns
        // false; an empty directory returns true.
        var copied = false
        try {
            if (sourceLocation.isDirectory) {
                if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                    throw IOException("Cannot create dir " + targetLocation.getAbsolutePath())
                }
                // list() returns null on an I/O error; the exception that follows is caught below
                // and gives false.
                val children = sourceLocation.list()
                copied = true
                var i = 0
                val n = children.size
                while(true){
                    if (!(i < n)) break;
                    val dest = File(targetLocation, children[i]);
                    val source = File(sourceLocation, children[i]);
                    Log.e("FileCopy chill", dest.absolutePath + " === " + children[i] + "  ==  size:" +children.size)
                    // A failed copy clears copied, but the loop goes on with the next entry.
                    if (!source.isDirectory()) {
                        if (!PathUtil.copyDirectory(source, dest)) copied = false
                    }

                    // Let the media scanner pick up the copied file
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The broadcast is sent for every entry, including skipped subdirectories.
                    intent.data = Uri.fromFile(dest)
                    sendBroadcast(intent)
                    i++
                }


            }
        } catch (e: Exception) {
            copied = false
        }
        return copied
    }
}
