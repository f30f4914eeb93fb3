/*
 * Shows one PDF in a PDFView and lets the user rename, share or delete it. Startup is chained:
 * initView asks for the notification permission on API 33+, then for storage or all-files access,
 * and only then does init() read the intent extras, build the file's URI and load the viewer. The
 * "fromto" extra picks the rename and delete behaviour: "FilesAdapter" renames only the file,
 * "DocAdapter" renames or deletes its document folder too, and any other value renames the file
 * and then its parent folder. filePath, parentPath, fromTo and currentPage are shared state that
 * rename, page callbacks, share, delete and the password reload all read. A PdfPasswordException
 * from the viewer opens a password dialog, which checks the password with PdfBox and then reloads
 * the viewer with it.
 */
package com.zenbenix.simplescan.scanpdf.activity.viewfile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.model.DocsPresenter
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.github.barteksc.pdfviewer.PDFView
import com.shockwave.pdfium.PdfPasswordException
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import java.io.IOException
import java.util.ArrayList
import ads.AdLoader
import adconfig.AdConfigHolder
import rating.RateAppManager
import listener.FileActionListener
import listener.PdfErrorListener
import scroll.PdfScrollHandler
import base.BaseActivity
import bindings.ActivityViewPdfBinding
import bindings.ConfirmDialogBinding
import bindings.RenameDialogBinding
import presenter.ViewFileContract
import presenter.ViewFilePresenter
import utils.AllFilesAccessHelper
import utils.AppConfig
import utils.DocumentStorage
import utils.StoragePermissionHelper
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocumentLoader

/**
 * Passes itself to the viewer as the page-change listener, and onPageChanged keeps currentPage
 * current.
 */
class ViewPDFFilesActivity : BaseActivity<ActivityViewPdfBinding>(), FileActionListener, ViewFileContract {
    val className = ViewPDFFilesActivity::class.java.simpleName
    /**
     * Assigned near the end of init, after the first load, so only the reload from the password
     * dialog uses it; the first load wires an inline listener with the same behaviour.
     */
    var errorListener: PdfErrorListener? = null
    /**
     * Holds the last password the dialog accepted; it stays empty until then and is passed to
     * every viewer load.
     */
    private var inputName: String = ""
    private lateinit var mPresenter: ViewFilePresenter
    /**
     * init sets this to an empty list, so isNameTakenInItems finds no match here and the on-disk
     * check decides.
     */
    var mRecyclerViewItems: ArrayList<Any>? = null
    /**
     * Filled in init from the cache folder DocumentsScanner/Document and read by
     * isNameTakenInDocs; it is non-null only after init has run.
     */
    var docs: List<DocumentModel>? = null
    var renameDialog: AlertDialog? = null
    var moreDialog:androidx.appcompat.app.AlertDialog? = null
    /**
     * Set to true just before the activity finishes after a delete.
     */
    var fileChanged: Boolean = false
    /**
     * Set after every "FilesAdapter" rename attempt, whether or not renameFile succeeded.
     */
    var renamed: Boolean = false
    /**
     * Set when the user is sent to the all-files-access settings screen; onStart reads it to run
     * init again and then clears it.
     */
    private var needsReload = false

    /**
     * Built from filePath in init; the rename paths do not change it, so the password reload opens
     * the URI built by the last init.
     */
    private var fileUri: Uri? = null
    /**
     * Zero-based page index from onPageChanged, used as defaultPage so a reload after a password
     * reopens the same page.
     */
    private var currentPage: Int = 0
    /**
     * Absolute path of the shown file. Each rename branch rewrites it, and share and delete read
     * it when their menu item is tapped.
     */
    var filePath="";
    /**
     * Document folder that the "DocAdapter" rename and delete act on; init falls back to the
     * file's own folder when the "parentPdf" extra is empty.
     */
    var parentPath="";
    /**
     * Helpers that build intents for MuPDFActivity with the extras "path", "parentPdf" and
     * "fromto", plus flags for the other-app and ID-card cases.
     */
    companion object MuPDFLauncher {

        /**
         * Starts the target with startActivityForResult, so the result arrives in the calling
         * activity's onActivityResult under requestCode.
         */
        fun openForResult(
            activity: Activity,
            path: String,
            parentPdf: String,
            fromTo: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, MuPDFActivity::class.java).apply {
                putExtra("path", path)
                putExtra("parentPdf", parentPdf)
                putExtra("fromto", fromTo)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same extras as openForResult, but started with a plain startActivity, so no result comes
         * back.
         */
        fun openWithParent(
            context: Context,
            path: String,
            parentPdf: String,
            fromTo: String
        ) {
            val intent = Intent(context, MuPDFActivity::class.java).apply {
                putExtra("path", path)
                putExtra("fromto", fromTo)
                putExtra("parentPdf", parentPdf)
            }
            context.startActivity(intent)
        }

        /**
         * Sends only the path and OPEN_FROM_ANOTHER_APP=true; no parentPdf or fromto extra is set.
         */
        fun openFromAnotherApp(context: Context, path: String) {
            val intent = Intent(context, MuPDFActivity::class.java).apply {
                putExtra("path", path)
                putExtra("OPEN_FROM_ANOTHER_APP", true)
            }
            context.startActivity(intent)
        }


        /**
         * Like openWithParent but also sends is_id_card, which is false unless the caller passes
         * true.
         */
        fun openAsIdCard(
            activity: Activity,
            path: String,
            parentPdf: String,
            fromTo: String,
            isIdCard: Boolean = false
        ) {
            val intent = Intent(activity, MuPDFActivity::class.java).apply {
                putExtra("path", path)
                putExtra("parentPdf", parentPdf)
                putExtra("fromto", fromTo)
                putExtra("is_id_card", isIdCard)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Entry point of the permission chain: notification permission first, then storage access,
     * then init.
     */
    override fun initView() {
        runWithNotificationPermission {
            checkStoragePermission()
        }
    }

    @RequiresApi(33)
    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Runs onGranted at once below API 33 or when the permission is already held. Otherwise it
     * launches the request, and the launcher callback calls checkStoragePermission itself,
     * whatever the user chose, so the lambda is used only on the immediate path.
     */
    private fun runWithNotificationPermission(onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            requestNotificationPermission()
        } else {
            onGranted()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // only check storage after notification perm result
            checkStoragePermission()
        }

    /**
     * Request code 99 comes from the app-details settings screen opened in
     * onRequestPermissionsResult; on return init runs without checking the permission again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99) {
            init()
        }
    }

    /**
     * Three paths: API 30+ needs all-files access through a settings dialog, API 23–29 requests
     * runtime storage permissions with request code 1, and older versions go straight to init.
     */
    private fun checkStoragePermission() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!StoragePermissionHelper.hasAllFilesAccess()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.add_permission_title))
                builder.setMessage(getString(R.string.scan_library_api_30_and_up_msg))
                // needsReload is set before leaving so that onStart runs init when the user comes
                // back from settings; the settings intent targets this app's package.
                builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    needsReload = true // <--- let onStart() reload after user returns
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }

                // Declining sends the user to the main screen and closes this viewer.
                builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                    MainV2Activity.startMainActivity(this)
                    finish()
                }

                val dialog = builder.create()
                dialog.show()
            } else {
                init()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The same permission array is requested with code 1, which
                // onRequestPermissionsResult matches before calling init.
                if (!this.hasPermissions(this.storagePermissions()!!)) {
                    requestPermissions(
                        this.storagePermissions()!!,
                        1
                    )
                } else {
                    init()
                }
            } else {
                init()
            }
        }
    }

    /**
     * Acts only on API 23–29, the range where checkStoragePermission requests runtime permissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantProducts: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantProducts
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // When permissions are still missing, onPermissionDenied runs and a non-cancelable
            // dialog offers app settings (result code 99) or closes the screen.
            if (!this.hasPermissions(
                    this.storagePermissions()!!)
            ) {
                this.onPermissionDenied()

                val builder = AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.add_permission_title))
                    setCancelable(false)
                    setMessage(getString(R.string.scan_library_api_30_and_up_msg))
                    setPositiveButton(getString(R.string.ok)) { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivityForResult(intent, 99)
                    }
                    setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }
                }

                builder.create().show()


            }else{
                // With permissions granted, only a result for request code 1 starts init.
                if(requestCode==1){
                    init()
                }
            }
        }
    }
    /**
     * Builds a password prompt. It can only be left with Cancel, which finishes the activity, or
     * with a password that PdfBox accepts.
     */
    private fun showPasswordDialog() {
        val density = resources.displayMetrics.density

        val edt: EditText = android.widget.EditText(this)
        edt.hint =getString(R.string.error_password_hind)
        edt.inputType =
            android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        val dialog: android.app.AlertDialog = android.app.AlertDialog.Builder(this).setTitle(R.string.pdf_password_is_required)
            .setPositiveButton(R.string.ok, null).setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, which -> finish() }.create()
        // The padding is given in dp and converted to pixels; at density 2.0 that is 48 px left
        // and right, 16 px on top and 10 px at the bottom.
        dialog.setView(edt, (24 * density).toInt(), (8 * density).toInt(), (24 * density).toInt(), (5 * density).toInt())
        dialog.show()
        // The positive click listener is replaced after show(), so a tap no longer dismisses the
        // dialog automatically; it stays open until the password works.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(View.OnClickListener {
                inputName = edt.getText().toString().trim()
                if (TextUtils.isEmpty(inputName)) {
                    edt.setError(getString(R.string.error_invaild_password))
                } else {
                    try {
                        Log.d(className, "This is a path $filePath")
                        var loader: PdfDocumentLoader
                        // An existing file at filePath is opened directly; otherwise the content
                        // URI is read through the content resolver. With neither, a toast shows
                        // and the dialog stays open.
                        if (filePath.isNotEmpty() && File(filePath).exists()) {
                            loader = PdfDocumentLoader.load(File(filePath), inputName)
                        } else if (fileUri != null) {
                            loader = PdfDocumentLoader.load(
                                getContentResolver().openInputStream(
                                    fileUri!!
                                ), inputName
                            )
                        } else {
                            Toast.makeText(
                                this,
                                getString(R.string.pdf_password_is_required),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@OnClickListener
                        }

                        // The PdfBox document only checks the password and is closed at once. A
                        // wrong password throws InvalidPasswordException before this point.
                        loader.close()

                        // set password cho PDFView rồi load lại
                        binding.pdfViewer.fromUri(fileUri)
                            .defaultPage(currentPage)
                            .onPageChange(this)
                            .password(inputName)
                            .enableAnnotationRendering(true)
                            .scrollHandle(PdfScrollHandler(this))
                            .onError(errorListener)
                            .load()

                        // Dismissed only after the reload has been started with the accepted
                        // password.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // A wrong password shows an error on the field; any other exception is
                        // only printed, and the dialog stays open either way.
                        if (e is InvalidPasswordException) {
                            edt.setError(getString(R.string.error_invaild_password))
                        } else {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }



    /**
     * Returns the absolute path of the first entry in listFiles order that is not a directory and
     * whose name ends in lowercase ".pdf". It returns "" when there is none or the folder cannot
     * be listed; for example, a folder holding only "Scan.PDF" gives "".
     */
    private fun findFirstPdf(folder: File): String {
        val files = folder.listFiles()
        if (files != null) {
            for (f in files) {
                // Kiểm tra file có phải là PDF không
                if (!f.isDirectory && f.name.endsWith(".pdf")) {

                    return f.absolutePath // Trả về đường dẫn tuyệt đối của file PDF
                }
            }
        }
        return ""
    }
    /**
     * Can run more than once: from the permission chain, after settings code 99, and from onStart.
     * Each run rebuilds the presenter, the docs list, the URI, the viewer load and the toolbar
     * listeners.
     */
    private fun init() {
        mPresenter = DocsPresenter(this@ViewPDFFilesActivity)
        val docsFolder = File(cacheDir, "/DocumentsScanner/Document/")
        docs = mPresenter.getListDocs(docsFolder.absolutePath)
        if (AppConfig.needsAllFilesAccess()) {
            requestAllFilesAccess()
        }
        // The file path comes from the "imagePath" extra, and it is empty when that extra is
        // missing.
        filePath = intent.getStringExtra("imagePath") ?: ""
        parentPath = intent.getStringExtra("parentPdf") ?: ""

        val pdfFile = File(filePath)
        if(parentPath.isEmpty()){
            // Example: for /x/Doc1/Doc1.pdf with no "parentPdf" extra, parentPath becomes /x/Doc1.
            parentPath=pdfFile.parent
        }
        // Only used in the log line below; the padding spaces make the path's ends visible.
        val path=" ${pdfFile.absolutePath} "

        Log.d(className, "parentPdf1: $parentPath")

        // From API 24 a content URI from FileProvider is used; the authority
        // "<packageName>.fileprovider" must match the provider declared for this app.
        val pdfUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(pdfFile)
        } else {
            FileProvider.getUriForFile(
                this@ViewPDFFilesActivity,
                "$packageName.fileprovider",
                pdfFile
            )
        }

        fileUri = pdfUri
        Log.d(className, "$path $pdfUri ")
        mRecyclerViewItems = ArrayList<Any>()
        // Read here and compared by the rename and delete handlers; unknown or missing values fall
        // into their default branches.
        fromTo = intent.getStringExtra("fromto") ?: ""
        Log.d(className, "init: $fromTo")
        // The first load starts at currentPage, which is 0 on first open, uses inputName (empty
        // unless a password was accepted) and leaves 10 units of spacing between pages.
        findViewById<PDFView>(R.id.pdfViewer).fromUri(fileUri)
            .defaultPage(currentPage)
            .onPageChange(this)
            .password(inputName)
            .enableAnnotationRendering(true)
            .scrollHandle(PdfScrollHandler(this@ViewPDFFilesActivity))
            .onError(object : PdfErrorListener {
                // Only password errors get a response; any other load error is ignored here.
                override fun onError(t: Throwable?) {
                    // Nếu pdf cần mật khẩu
                    if (t is PdfPasswordException) {
                        val message = t.message
                        Log.e(className, "onError: $message")
                        showPasswordDialog()
                    }
                }
            })
            .spacing(10)
            .load()
        val file = File(filePath)
        // The title is the bare name, so "/a/Scan 1.pdf" shows as "Scan 1".
        val ten = stripNameExtension(file.name)

        binding.toolbar.title = ten
        binding.toolbar.setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull {
            override fun onMoreClick() {
                showMoreMenu(binding.toolbar)
            }

            override fun onBackClick() {
                onBackPressed()
            }
        })
        binding.toolbar.setActionVisible(false)

        // Tapping the title opens the same rename dialog as the menu item.
        binding.toolbar.setOnClickTitleListener(object : CustomToolbar.OnClickTitleListener {
            override fun onClickTitle() {
                onRenameClick()
            }
        })

        // Bắt lỗi khi đọc PDF
        errorListener = object : PdfErrorListener {
            override fun onError(t: Throwable?) {
                // Nếu pdf cần mật khẩu
                if (t is PdfPasswordException) {
                    val message = t.message
                    Log.e(className, "onError: $message")
                    showPasswordDialog()
                }
            }
        }
        // The banner needs AdConfigHolder.getInstance() to be non-null, because of the !! on it;
        // with ads off the ad container is hidden.
        if (AppConfig.isShowAds()) {
            val adLoader: AdLoader = AdLoader.getInstance()
            val adConfig: AdConfigHolder? = AdConfigHolder.getInstance()
            adLoader.loadBanner(
                this@ViewPDFFilesActivity,
                adConfig!!.bannerAdId
            )
        } else {
            binding.layoutAds.visibility = View.GONE
        }
    }

    fun requestAllFilesAccess() {
        AllFilesAccessHelper.requestAccess(this)
    }
    // Sửa tên và đổi lại đường dẫn
    fun renameFile(newName: String, oldFile: File): File? {
        // 1. Thay đổi tên file với extension mới
        val renamedFile = if (newName.endsWith(".pdf") || newName.endsWith(".PDF")) {
            // Names that already end in ".pdf" or ".PDF" are kept; anything else gets ".pdf"
            // appended. The result stays in oldFile's folder, so "Scan" becomes parent/Scan.pdf.
            File(oldFile.parent, newName)
        } else {
            File(oldFile.parent, "$newName.pdf")
        }

        // File.renameTo reports failure, such as a missing source or a target it cannot replace,
        // by returning false, so callers get null for a failed rename and the new File on success.
        try {
            // 2. Đổi tên file trên hệ thống
            val renamed = oldFile.renameTo(renamedFile)
            Log.d(className, "${renamedFile.absolutePath} stt: $renamed")

            return if (renamed) renamedFile else null // Trả về đối tượng File mới với tên và đường dẫn đã thay đổi
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return oldFile
    }
    /**
     * Always appends ".pdf" to newBase. It returns false when the file has no parent folder or
     * renameTo fails; on success it asks the media scanner to rescan both the old and new paths
     * and points filePath at the new file.
     */
    private fun renameFileOnDisk(newBase: String): Boolean {
        val newName = "$newBase.pdf"
        val oldFile = File(filePath)
        val parentDir = oldFile.parentFile ?: return false
        val newFile = File(parentDir, newName)
        return try {
            if (!oldFile.renameTo(newFile)) return false
            // Update MediaStore for the old and new paths
            MediaScannerConnection.scanFile(
                this@ViewPDFFilesActivity,
                arrayOf(oldFile.absolutePath, newFile.absolutePath),
                null
            ) { _: String?, _: Uri? -> }

            // update local reference to the new path
            filePath = newFile.absolutePath
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
    /**
     * Adds ".pdf" unless the name already ends in ".pdf" or ".PDF". The name is taken if a list
     * item has that file name, or if a file of that name exists in the current folder other than
     * the current file itself; renaming /d/A.pdf to "A" therefore does not count as taken.
     */
    private fun isNameTakenInItems(newName: String): Boolean {
        // Thêm đuôi .pdf nếu chưa có
        val pdfName = if (!newName.endsWith(".pdf") && !newName.endsWith(".PDF")) "$newName.pdf" else newName

        // Kiểm tra nếu tên file mới trùng với tên của bất kỳ file nào trong mRecyclerViewItems
        val target = File(File(filePath).parentFile, pdfName)
        return mRecyclerViewItems!!.any { File(it as String).name == pdfName } ||
            (target.exists() && target.absolutePath != File(filePath).absolutePath)
    }
    /**
     * Compares the typed text, untrimmed and without adding ".pdf", exactly and case-sensitively
     * with the last path segment of each doc. "Doc1" matches a doc whose path ends in /Doc1.
     */
    private fun isNameTakenInDocs(newName: String): Boolean {
        // Kiểm tra nếu tên file mới trùng với tên của bất kỳ file nào trong docs
        return docs!!.any { doc -> File(doc.path).name == newName }
    }

    /**
     * Drops any directory part using the platform separator, then everything from the last dot on.
     * "archive.tar.gz" gives "archive.tar", ".hidden" gives "", and "noext" is kept as is.
     */
    private fun stripNameExtension(imagesName: String): String {
        // Lấy tên file từ đường dẫn (loại bỏ đường dẫn thư mục)
        var imagesName = imagesName
        val lastSeparatorIndex = imagesName.lastIndexOf(System.getProperty("file.separator")!!)
        if (lastSeparatorIndex != -1) {
            imagesName = imagesName.substring(lastSeparatorIndex + 1)
        }

        // Tìm vị trí của dấu chấm trước đuôi mở rộng (nếu có)
        val lastDotIndex = imagesName.lastIndexOf(".")

        // Nếu có dấu chấm, loại bỏ phần sau dấu chấm (đuôi mở rộng)
        return if (lastDotIndex != -1) {
            imagesName.substring(0, lastDotIndex)
        } else {
            imagesName // Trả về nguyên tên file nếu không có đuôi mở rộng
        }
    }
    /**
     * Opens a non-cancelable rename dialog filled with the current toolbar title, so only Cancel
     * or a successful OK closes it. OK rejects blank input and then branches on fromTo.
     */
    private fun onRenameClick() {
        val builder1 = AlertDialog.Builder(this@ViewPDFFilesActivity)
        val dialogBinding =
            RenameDialogBinding.inflate(LayoutInflater.from(this@ViewPDFFilesActivity), null, false)
        val dialogRenameImageBinding = dialogBinding as RenameDialogBinding?
        dialogRenameImageBinding!!.edtName.setText(binding.toolbar.title)
        builder1.setView(dialogRenameImageBinding.getRoot())
        renameDialog = builder1.create()
        renameDialog!!.setCancelable(false)
        if (renameDialog!!.getWindow() != null) {
            renameDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        }
        dialogRenameImageBinding.btnCancel.setOnClickListener(View.OnClickListener { view: View? ->
            renameDialog!!.dismiss()
        })
        // The trimmed text is used only for the blank check here; the "FilesAdapter" branch passes
        // the untrimmed text on, while the other branches trim it.
        dialogRenameImageBinding.btnOk.setOnClickListener(View.OnClickListener { view: View? ->
            if (TextUtils.isEmpty(dialogRenameImageBinding.edtName.getText().toString().trim())) {
                Toast.makeText(
                    this@ViewPDFFilesActivity,
                    getString(R.string.name_is_empty),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Renames the file inside its own folder. Unlike init, the title then shows the
                // full name with its extension, taken from a.name.
                if (fromTo == "FilesAdapter") {
                    if (isNameTakenInItems(dialogRenameImageBinding.edtName.getText().toString())) {
                        Toast.makeText(
                            this@ViewPDFFilesActivity,
                            getString(R.string.name_existed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        renameDialog!!.dismiss()


                        val file = File(filePath)
                        val a: File? = renameFile(dialogRenameImageBinding.edtName.getText().toString(), file)
                        if (a != null) {
                            val toolbar = binding.toolbar
                            toolbar.title = a.name
                            filePath = a.path
                        }
                        renamed = true
                    }
                } else if (fromTo == "DocAdapter") {
                    // The dialog closes before the rename, so a failed rename leaves the paths and
                    // title unchanged with no message.
                    if (isNameTakenInDocs(dialogRenameImageBinding.edtName.getText().toString())) {
                        Toast.makeText(
                            this@ViewPDFFilesActivity,
                            getString(R.string.name_existed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        renameDialog!!.dismiss()

                        // The folder at parentPath is renamed to the new name first, then the
                        // first .pdf in the folder that renameFolder returns is renamed to match.
                        // If that folder holds no lowercase .pdf, findFirstPdf returns "",
                        // renameFile returns null and the paths are not updated.
                        val parentPdf2 = findFirstPdf(DocumentStorage.renameFolder(this@ViewPDFFilesActivity,
                            dialogRenameImageBinding.edtName.getText().toString().trim(),
                            File(parentPath)))
                        val a: File? = renameFile(dialogRenameImageBinding.edtName.getText().toString().trim(), File(parentPdf2))
                        if (a != null) {
                            parentPath=a.parent!!
                            filePath=a.path // đổi path
                            val toolbar = binding.toolbar
                            toolbar.title = a.name

                        }
                        Log.d(className, "parentPdf2: $parentPath")
                    }
                } else {
                    // The file is renamed first; the parent folder is renamed only if that
                    // succeeded.
                    renameDialog!!.dismiss()

                    if (renameFileOnDisk(dialogRenameImageBinding.edtName.getText().toString().trim())) {
                        // Rename the parent document folder as well
                        val newName = dialogRenameImageBinding.edtName.getText().toString().trim()
                        val renamedFolder = DocumentStorage.renameFolder(
                            this@ViewPDFFilesActivity, newName,
                            File(parentPath)
                        )
                        // filePath is moved only when the file sat directly in the renamed folder.
                        // Example: /docs/Old/Old.pdf becomes /docs/Old/New.pdf, then, once
                        // renameFolder returns /docs/New, /docs/New/New.pdf.
                        if (File(filePath).parentFile == File(parentPath)) {
                            filePath = File(renamedFolder, File(filePath).name).absolutePath
                        }
                        parentPath = renamedFolder.absolutePath
                        // Update toolbar title
                        val toolbar = binding.toolbar
                        toolbar.title = dialogRenameImageBinding.edtName.getText().toString()

                    }
                }
            }
        })
        dialogRenameImageBinding.btnClear.setOnClickListener(View.OnClickListener { view: View? ->
            dialogRenameImageBinding.edtName.setText("")
        })
        // The width is set after show() because the dialog window's layout is applied while it is
        // shown. It is 85% of the visible frame, and -2 is WRAP_CONTENT for the height; a 1080 px
        // frame gives 918 px.
        renameDialog!!.show()
        val rect = Rect()
        val window = getWindow()
        window.getDecorView().getWindowVisibleDisplayFrame(rect)
        if (renameDialog!!.getWindow() != null) {
            renameDialog!!.getWindow()!!.setLayout((rect.width() * 0.85f).toInt(), -2)
        }
    }

    /**
     * Layout id returned to BaseActivity.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_view_pdf
    }

    override fun onFileUpdated(file: File?) {
        TODO("Not yet implemented")
    }

    override fun onItemClick(file: File?, position: Int, argument: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemAction(position1: Int, position2: File?, argument: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Shows a focusable popup with share, rename and delete, so a touch outside closes it. It is
     * placed at the top end of the screen, offset 100 and 50 px.
     */
    private fun showMoreMenu(anchor: View?) {
        if (anchor != null) {
            val view = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
            view.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen._80dp), 0)
            val popupWindow = PopupWindow(view,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.END, 100, 50);

            // A touch on empty space in the popup closes it. Item rows handle their own clicks
            // first, so this listener sees only touches that no child view consumes.
            view.setOnTouchListener { v, event ->
                popupWindow.dismiss()
                true
            }

            // Reads filePath when tapped, so a renamed file is shared under its new path. It does
            // nothing if the file is missing, and it uses the same FileProvider authority as init
            // on API 24+.
            view.findViewById<LinearLayout>(R.id.share_pdf)!!.setOnClickListener {
                popupWindow.dismiss()
                val pdfFile2 = filePath
                try {
                    //check if pdf file created
                    val intent = Intent(Intent.ACTION_SEND)
                    val file = File(pdfFile2)
                    if (file.exists()) {
                        intent.setType("application/pdf")
                        val fileUri: Uri?
                        fileUri = if (Build.VERSION.SDK_INT < 24) {
                            Uri.fromFile(file)
                        } else {
                            FileProvider.getUriForFile(
                                this,
                                this.getPackageName() + ".fileprovider",
                                file
                            )
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                        intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                        startActivity(Intent.createChooser(intent, "Share File"))
                    }
                } catch (ignored: StringIndexOutOfBoundsException) {
                }
            }

            view.findViewById<LinearLayout>(R.id.rename_pdf)!!.setOnClickListener {
                popupWindow.dismiss()
                onRenameClick()
            }
            // The File is captured when the menu item is tapped, so the confirm dialog deletes the
            // path current at that moment.
            view.findViewById<LinearLayout>(R.id.delete_pdf)!!.setOnClickListener {
                popupWindow.dismiss()
                val pdfFile2 = filePath
                val file = File(pdfFile2);
                val builder1 = AlertDialog.Builder(this)
                val dialogBinding =
                    ConfirmDialogBinding.inflate(LayoutInflater.from(this@ViewPDFFilesActivity), null, false)
                val dialogRenameImageBinding = dialogBinding as ConfirmDialogBinding?
                builder1.setView(dialogRenameImageBinding!!.getRoot())
                moreDialog = builder1.create()
                if (moreDialog!!.getWindow() != null) {
                    moreDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                }
                dialogRenameImageBinding.btnCancel.setOnClickListener(View.OnClickListener { view: View? ->
                    moreDialog!!.dismiss()
                })
                dialogRenameImageBinding.btnDelete.setOnClickListener(View.OnClickListener { view: View? ->
                    Log.d(className, "showMoreDialog: " + file.getPath())
                    // If the delete fails and the file still exists, the dialog just closes. If
                    // delete returns false because the file is already gone, the code carries on
                    // as if it had been deleted.
                    if (!file.delete() && file.exists()) {
                        moreDialog!!.dismiss()
                        return@OnClickListener
                    }

                    // For "DocAdapter" the whole document folder at parentPath is removed as well,
                    // unless parentPath is empty.
                    if (fromTo == "DocAdapter") {
                        if (!TextUtils.isEmpty(this.parentPath)) {
                            DocumentStorage.deleteFolder(File(parentPath))
                        }
                    }
                    Toast.makeText(
                        this@ViewPDFFilesActivity,
                        getString(R.string.file_deleted),
                        Toast.LENGTH_LONG
                    ).show()
                    fileChanged = true
                    // -1 equals Activity.RESULT_OK, so a caller that started this screen for a
                    // result sees success.
                    setResult(-1)
                    finish()

                })
                moreDialog!!.show()
                val rect = Rect()
                val window = getWindow()
                window.getDecorView().getWindowVisibleDisplayFrame(rect)
                if (moreDialog!!.getWindow() != null) {
                    moreDialog!!.getWindow()!!.setLayout((rect.width() * 0.85f).toInt(), -2)
                }
            }
        }
    }

    /**
     * Refreshes the rating state first. If it asks for the main screen, the flag is cleared so
     * this happens once, and the main screen is started before finishing; otherwise the activity
     * just finishes.
     */
    override fun onBackPressed() {
        RateAppManager.getInstance(this).refresh()
        if (RateAppManager.getInstance(this).shouldOpenMain()) {
            RateAppManager.getInstance(this).setShouldOpenMain(false)
            MainV2Activity.startMainActivity(this@ViewPDFFilesActivity)
            finish()
        } else {
            finish()
        }
    }
    /**
     * Open dialogs are dismissed before super.onDestroy so that their windows are not left
     * attached to a destroyed activity.
     */
    override fun onDestroy() {
        if (renameDialog != null) {
            renameDialog!!.dismiss()
        }
        if (moreDialog != null) {
            moreDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Only the page index is stored; the total page count is not used.
     */
    override fun onPageChanged(currentPage: Int, totalPages: Int) {
        this.currentPage = currentPage
    }
    /**
     * A property like the others, so it is initialized before any lifecycle method reads it,
     * wherever it is declared.
     */
    var fromTo=""

    /**
     * Runs init once on return from the all-files settings screen, whether or not access was
     * granted, then clears the flag so later starts do not reload.
     */
    override fun onStart() {
        super.onStart()
        if (needsReload) {
            init()
            needsReload = false
        }
    }

}
