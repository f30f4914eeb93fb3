/*
 * Displays one PDF from local storage and offers share, rename and delete from a toolbar popup.
 * Setup runs in init only once permission is held: initViews requests it, and
 * onRequestPermissionsResult (code 1) or the return from the settings screen (code 99) calls init.
 * init reads the extras, builds a content Uri, starts a background walk of the PDF's folder, and
 * loads the viewer. A password error opens a dialog that checks the password with PDFBox before
 * reloading. imagePath and parentPdf are shared state: rename rewrites them, and share and delete
 * read them later.
 */
package com.zenbenix.simplescan.scanpdf.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider

import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainActivity
import com.zenbenix.simplescan.scanpdf.interfaces.DocsContract
import com.zenbenix.simplescan.scanpdf.model.DocsPresenter
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.utils.FileUtils
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.shockwave.pdfium.PdfPasswordException
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException

import java.io.File
import java.io.IOException

/**
 * Looks the viewer up by id on every access; the !! turns a layout without R.id.pdfView into a
 * NullPointerException on first use. The toolbar accessor below works the same way.
 */
private val android.app.Activity.pdfView: com.github.barteksc.pdfviewer.PDFView get() = findViewById<com.github.barteksc.pdfviewer.PDFView>(R.id.pdfView)!!
private val android.app.Activity.toolbar: com.zenbenix.simplescan.scanpdf.views.CustomToolbar get() = findViewById<com.zenbenix.simplescan.scanpdf.views.CustomToolbar>(R.id.toolbar)!!

/**
 * Shows the PDF whose path comes in the "imagePath" extra. The optional "parentPdf" and "fromto"
 * extras decide how the rename and delete actions in the toolbar menu behave.
 */
class ViewPDFFilesActivity : BaseActivity(), OnPageChangeListener, DocsContract.IDocsView {
    val TAG = ViewPDFFilesActivity::class.java.simpleName
    /**
     * Absolute path of the shown PDF; set from the extra in init and replaced after a successful
     * rename, so later share and delete act on the current file.
     */
    private var imagePath: String = ""
    /**
     * Folder the PDF belongs to; in "DocAdapter" mode, rename renames this folder and delete
     * removes it as a whole.
     */
    private var parentPdf: String = ""
    /**
     * Password from the password dialog; empty on the first load and passed to the viewer on every
     * load.
     */
    private var passWord: String = ""
    /**
     * Current page index, updated by onPageChanged, so a reload after a password opens at the same
     * page.
     */
    private var pageNumber = 0
    private var hasChange: Boolean = false
    private var hasRename: Boolean = false
    private var mRenameDialog: AlertDialog? = null
    private var mConfirmDeleteDialog: AlertDialog? = null
    /**
     * Paths, held as Strings, of every .pdf or .PDF file under the open PDF's folder and its
     * subfolders; LoadFiles fills it on a worker thread, and checkName casts each item back to
     * String.
     */
    var mRecyclerViewItems: ArrayList<Any>? = null
    lateinit var folder: File
    var fileUri: Uri? = null
    var onErrorListener: OnErrorListener? = null
    /**
     * Caller-supplied mode. "FilesAdapter" and "DocAdapter" select the rename path, and
     * "DocAdapter" also makes delete remove parentPdf. With any other value, including empty, OK
     * in the rename dialog only rejects a blank name and otherwise leaves the dialog open.
     */
    private var fromTo: String = ""
    private var isRequestPermissionAndroid11 = false

    override fun getLayoutId(): Int = R.layout.activity_view_p_d_f_files

    override fun initViews() {
        // Runtime permissions exist from API 23; below that init runs directly. When
        // checkPermission reports the getPermission set as not held, it is requested with code 1
        // and init waits for the result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission(getPermission()!!)) {
                requestPermissions(getPermission()!!, 1)
            } else {
                init()
            }
        } else {
            init()
        }
    }

    var nativeAdmod: UnifiedNativeAd? = null

    /**
     * Assigned in init, so reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DocsContract.IDocsPresenter

    /**
     * Documents the presenter returns for the cache scanner folder; checkNameDoc compares rename
     * input with their file names.
     */
    var list: List<DocumentModel>? = null

    private fun init() {
        mPresenter = DocsPresenter(this)
        // File normalizes the extra slashes, so this resolves to
        // <cacheDir>/DocumentsScanner/Document.
        val dir = File(
            getCacheDir(),
            "/DocumentsScanner/Document/"
        )
        list = mPresenter.getListDocs(dir.absolutePath)

        // Stores an interstitial on the application's storageCommon; when storageCommon is null,
        // the safe call stores nothing.
        MainApplication.getInstance()!!.storageCommon
            ?.viewFileInterstitial = Admod.getInstance()
            .getInterstitalAds(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        // A missing extra becomes an empty path. File("") has no parent folder, so the folder scan
        // below is then skipped.
        imagePath = intent.getStringExtra("imagePath") ?: ""
        parentPdf = intent.getStringExtra("parentPdf") ?: ""

        val file = File(imagePath)
        // With no "parentPdf" extra, the PDF's own folder stands in for parentPdf.
        if (parentPdf.isEmpty())
            parentPdf = file.parent

        Log.e("PDFPath", " " + file.absolutePath + " ")
        Log.e("TAG", "parentPdf1: " +  parentPdf)
        // Below API 24 a file Uri is used. From 24 on, a FileProvider content Uri with authority
        // <package>.fileprovider is used; getUriForFile throws IllegalArgumentException when the
        // file lies outside the provider's configured paths.
        fileUri = if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
        }

        Log.e("PDFUri", " " + fileUri + " ")

        // A fresh list each time init runs, so a second init after a permission grant does not add
        // the same paths twice.
        mRecyclerViewItems = ArrayList()
        // checkName compares a new name with the PDFs under this file's folder.
        file.parentFile?.let { LoadFiles(it).execute() }
        fromTo = intent.getStringExtra("fromto") ?: ""
        Log.e(TAG, "init: " + fromTo)
        // First load, at the remembered page, with the current password, which is empty at first.
        // For an encrypted file the viewer reports PdfPasswordException to onError and the
        // password prompt opens; other errors reach the listener and nothing happens.
        pdfView.fromUri(fileUri)
            .defaultPage(pageNumber)
            .onPageChange(this)
            .password(passWord)
            .enableAnnotationRendering(true)
            .scrollHandle(DefaultScrollHandle(this))
            .onError(object : OnErrorListener {
                override fun onError(t: Throwable?) {
                    if (t is PdfPasswordException) {
                        Log.e(TAG, "onError: " + t!!.message)
                        enterPasswordDialog()
                    }
                }
            })
            .spacing(10)
            .load()


        // Title is the bare file name; for example, /x/Scan 1.pdf shows as "Scan 1".
        var title = File(imagePath).name
        title = removeExtension(title)

        toolbar.title = title
        // The action button opens the share, rename and delete popup, and back goes through
        // onBackPressed with its MainActivity check.
        toolbar.setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull {
            override fun onAction() {
                showMoreDialog(toolbar)
            }

            override fun onBack() {
                onBackPressed()
            }
        })
        toolbar.centerTitle(false)
        // Tapping the title opens the same rename dialog as the popup's rename row.
        toolbar.setOnClickTitleListener(object : CustomToolbar.OnClickTitleListener {
            override fun onClickTitle() {
                showRenameDialog()
            }
        })
        // Kept in a field so the password dialog's reload attaches the same handling; a wrong
        // password after reload opens the prompt again.
        onErrorListener = object : OnErrorListener {
            override fun onError(t: Throwable?) {
                if (t is PdfPasswordException) {
                    Log.e(TAG, "onError: " + t!!.message)
                    enterPasswordDialog()
                }
            }
        }
        loadBanner()
    }

    override fun onItemClick(file: File?, styleFile: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemLongClick(file: File?) {
        TODO("Not yet implemented")
    }

    override fun onItemSelectMenu(selected: Int, file: File?, styleFile: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Each banner click runs the base callback first and then reports the click through
     * FirebaseAnalyticsUtils.eventClickAds.
     */
    private fun loadBanner() {
        Admod.getInstance().loadBanner(this, "YOUR_BANNER_AD_UNIT_ID", object : AdCallback(){
            override fun onAdClicked() {
                super.onAdClicked()
                FirebaseAnalyticsUtils.eventClickAds()
            }
        })
    }

    /**
     * Non-cancelable prompt; Cancel finishes the activity, since the PDF cannot be shown without
     * the password.
     */
    private fun enterPasswordDialog() {
        // Converts dp to pixels for the padding; density 2.0 gives 48, 16, 48 and 10 px (left,
        // top, right, bottom).
        val scale = getResources().displayMetrics.density
        val editText = EditText(this)
        editText.setHint(R.string.enter_password)
        editText.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.password_protected)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { dialog, which -> finish() }
        // Create the AlertDialog
        val dialog = builder.create()
        dialog.setView(
            editText,
            (24 * scale).toInt(),
            (8 * scale).toInt(),
            (24 * scale).toInt(),
            (5 * scale).toInt()
        )
        dialog.show()
        // AlertDialog creates its buttons only in show(), so the button is fetched afterwards.
        // Replacing its click listener keeps the dialog open on a wrong password; the null
        // listener given to setPositiveButton would dismiss it on every tap.
        val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive.setOnClickListener({
            passWord = editText.text.toString().trim()

            // The password is checked by opening the document with PDFBox first. A wrong one
            // raises InvalidPasswordException, which the catch below shows on the field.
            if (!TextUtils.isEmpty(passWord))
                try {
                    Log.d(TAG, "This is a path " + imagePath)
                    // Opens by path when the file exists, otherwise through fileUri and the
                    // content resolver. When neither is available, a toast appears and the dialog
                    // stays open.
                    val myFileIC =
                        if (imagePath.isNotEmpty() && File(
                                imagePath
                            ).exists()
                        ) {
                            PDDocument.load(File(imagePath), passWord);
                        } else {
                            if (fileUri != null) {
                                PDDocument.load(
                                    contentResolver.openInputStream(
                                        fileUri!!
                                    ), passWord
                                )
                            } else {
                                Toast.makeText(
                                    this,
                                    getString(R.string.password_protected),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@setOnClickListener
                            }
                        }
                    // Only the check is needed, so the PDFBox document is closed before the viewer
                    // reloads with the accepted password.
                    myFileIC.close()

                    // Reloads at the page last reported; unlike the first load, no page spacing is
                    // set here.
                    pdfView.fromUri(fileUri)
                        .defaultPage(pageNumber)
                        .onPageChange(this)
                        .password(passWord)
                        .enableAnnotationRendering(true)
                        .scrollHandle(DefaultScrollHandle(this))
                        .onError(onErrorListener)
                        .load()
                    dialog.dismiss()
                } catch (exe: Exception) {
                    // Any other failure, such as an unreadable stream, is only printed and the
                    // dialog stays open.
                    if (exe is InvalidPasswordException) {
                        editText.error = getString(R.string.invalid_password)
                        Log.d(TAG, "Invalid Password")
                    } else {
                        exe.printStackTrace()
                    }
                }
            else {
                // A blank or whitespace-only entry is flagged without trying to open the file.
                editText.error = getString(R.string.invalid_password)
                Log.d(TAG, "Invalid Password")
            }
        })
    }

    /**
     * The viewer reports a zero-based page index; only that index is kept.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        pageNumber = page
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When permission is still missing, a dialog explains why and offers the app's system
        // settings page. Returning from there arrives as request code 99 in onActivityResult,
        // which calls init; Cancel finishes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission(getPermission()!!)) {
                checkLanguage()
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.title_request_permission))
                builder.setCancelable(false)
                builder.setMessage(getString(R.string.request_permission))
                builder.setPositiveButton(getString(R.string.ok)) { p0, p1 ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, 99)
                }
                builder.setNegativeButton(getString(R.string.cancel)) { p0, p1 ->
                    finish()
                }
                builder.create().show()
            } else {
                // Only code 1, the code initViews uses, starts init.
                if (requestCode == 1) {
                    init()
                }
            }
        }
    }

    /**
     * load Admob native ad
     */
    private fun getAdNative() {
        Admod.getInstance().loadNative(
            this as Activity,
            "YOUR_NATIVE_AD_UNIT_ID"
        )
    }

    /**
     * Keeps the file in its folder and appends .pdf unless the name ends in .pdf or .PDF;
     * "Invoice" in /a/b becomes /a/b/Invoice.pdf. Returns the new File when renameTo reports
     * success, otherwise the old File, so the result is never null.
     */
    fun reName(newName: String, oldFile: File): File {
        val newFile: File
        if (newName.endsWith(".pdf") || newName.endsWith(".PDF")) {
            newFile = File(oldFile.parent, newName)
        } else {
            newFile = File(oldFile.parent, "$newName.pdf")
        }
        try {
            val status = oldFile.renameTo(newFile)

            Log.e("RenameFile", newFile.absolutePath + " stt: " + status)
            return if (status) newFile else oldFile
        } catch (e: IOException) {
            e.printStackTrace()
            return oldFile
        }
    }

    /**
     * Renames the open PDF to newName.pdf beside it, asks the media scanner to refresh both the
     * old and new paths, and points imagePath at the new path. Returns false only when the PDF has
     * no parent folder or an IOException is caught.
     */
    private fun reName2(newName: String): Boolean {
        val fullName = "$newName.pdf"
        val oldFile = File(imagePath)
        val parentFile = oldFile.parentFile
        if (parentFile != null) {
            val newFile = File(parentFile, fullName)
            try {
                oldFile.renameTo(newFile)
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(oldFile.absolutePath, newFile.absolutePath),
                    null
                ) { _, _ -> }
                imagePath = newFile.absolutePath
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    /**
     * Returns the absolute path of the first plain file whose name ends in lowercase .pdf,
     * skipping subfolders. Returns "" when there is none or the folder cannot be listed; which
     * file is first depends on listFiles order.
     */
    private fun getPdfFile(directory: File): String {
        var pdfPath = ""
        val files = directory.listFiles()
        if (files != null)
            for (f in files) {
                when {
                    f.isDirectory -> {
                    }
                    f.name.endsWith(".pdf") -> {
                        pdfPath = f.absolutePath
                        break
                    }
                }
            }
        return pdfPath
    }

    /**
     * Strips any leading path and the last extension: "dir/a.b.pdf" gives "a.b", and a name
     * without a dot comes back whole.
     */
    private fun removeExtension(fileName: String): String {
        var name = fileName
        val separator = System.getProperty("file.separator")
        val separatorIndex = name.lastIndexOf(separator!!)
        if (separatorIndex != -1) {
            name = name.substring(separatorIndex + 1)
        }
        val dotIndex = name.lastIndexOf(".")
        if (dotIndex != -1) {
            name = name.substring(0, dotIndex)
        }
        return name
    }

    /**
     * True when <name>.pdf sits directly in SpManager's default PDF folder. Subfolders are not
     * searched, the match is case-sensitive, and the labelled return leaves isExistName itself
     * from inside forEach.
     */
    private fun isExistName(nameStr: String): Boolean {
        val fullName = "$nameStr.pdf"
        val imageFiles = File(
            SpManager().defaultStoragePDFFolder
        ).listFiles()
        if (imageFiles != null) {
            imageFiles.forEach {
                Log.e("fullName", "fullName: $fullName")
                Log.e("it.name", "it.name: ${it.name}")
                if (it.name == fullName) {
                    return@isExistName true
                }
            }
        }
        return false
    }

    /**
     * The popup is focusable (last constructor argument), so a touch outside dismisses it; a touch
     * on its background that no row consumes also dismisses it.
     */
    private fun showMoreDialog(view: View?) {
        if (view == null) return
        val windowContent = LayoutInflater.from(this)
            .inflate(R.layout.dialog_more_pdf_detail, null, false)
        windowContent.setPadding(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.size_15),
            0
        )
        val popupWindow =
            PopupWindow(windowContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Placed at the window's top-end corner, offset by 100 and 50 px, not relative to the
        // anchor view's position.
        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.END, 100, 50)
        windowContent.setOnTouchListener { v, event ->
            popupWindow.dismiss()
            return@setOnTouchListener true
        }

        windowContent.findViewById<LinearLayout>(R.id.llShare)!!.setOnClickListener {
            popupWindow.dismiss()
            try {
                val intent = Intent(Intent.ACTION_SEND)
                val fileWithinMyDir = File(imagePath)
                // Nothing is shared when the open PDF's path does not exist.
                if (fileWithinMyDir.exists()) {
                    intent.type = "application/pdf"
                    val uri = if (Build.VERSION.SDK_INT < 24) {
                        Uri.fromFile(fileWithinMyDir)
                    } else {
                        FileProvider.getUriForFile(this, "$packageName.fileprovider", fileWithinMyDir)
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                    intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
                    startActivity(Intent.createChooser(intent, "Share File"))
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // ignored
            }
        }

        windowContent.findViewById<LinearLayout>(R.id.llRename)!!.setOnClickListener {
            popupWindow.dismiss()
            showRenameDialog()
        }

        // A confirmation dialog comes first; nothing is deleted until its OK is tapped.
        windowContent.findViewById<LinearLayout>(R.id.llDelete)!!.setOnClickListener {
            popupWindow.dismiss()
            val filedel = File(imagePath)
            val builder = AlertDialog.Builder(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false)
            builder.setView(contentView)
            mConfirmDeleteDialog = builder.create()
            if (mConfirmDeleteDialog?.window != null) {
                mConfirmDeleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            contentView.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
                mConfirmDeleteDialog?.dismiss()
            }
            // Deletes the PDF and, in "DocAdapter" mode, the whole parentPdf folder. The activity
            // then finishes with RESULT_OK for a caller that started it for a result.
            contentView.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener {
                Log.e(TAG, "showMoreDialog: " + filedel.path)
                filedel.delete()
                if (fromTo == "DocAdapter" && !TextUtils.isEmpty(parentPdf)) {
                    Log.e(TAG, "showMoreDialog: deleteDirectory")
                    FileUtils.deleteDirectory(File(parentPdf))
                }
                Toast.makeText(this, getString(R.string.menu_delete), Toast.LENGTH_LONG).show()
                hasChange = true
                setResult(Activity.RESULT_OK)
                finish()
            }
            mConfirmDeleteDialog?.show()
            // The width is set after show(), once the dialog window exists: 85% of the visible
            // frame, so 1080 px gives 918 px.
            val rect = Rect()
            val window: Window = window

            window.decorView.getWindowVisibleDisplayFrame(rect)
            mConfirmDeleteDialog?.window?.setLayout((rect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun showRenameDialog() {
        val builder = AlertDialog.Builder(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_rename, null, false)
        val mNameEdittext = contentView.findViewById<EditText>(R.id.userInputDialog)
        // After a rename the title holds newFile.name with its .pdf extension, so the field starts
        // with the extension included.
        mNameEdittext!!.setText(toolbar.title)
        builder.setView(contentView)
        mRenameDialog = builder.create()
        mRenameDialog?.setCancelable(false)
        if (mRenameDialog?.window != null) {
            mRenameDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        contentView.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            mRenameDialog?.dismiss()
        }

        // Blank input is rejected first; then fromTo selects the name check and the rename path. A
        // name clash shows a toast and keeps the dialog open.
        contentView.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener {
            if (TextUtils.isEmpty(mNameEdittext!!.text.toString().trim())) {
                Toast.makeText(this, getString(R.string.file_name_blank), Toast.LENGTH_SHORT).show()
            } else {
                if (fromTo == "FilesAdapter") {
                    // checkName appends .pdf when it is missing, so "Scan" clashes with any
                    // Scan.pdf found in the folder tree, including the open file itself.
                    if (checkName(contentView.findViewById<EditText>(R.id.userInputDialog)!!.text.toString())) {
                        Toast.makeText(this, getString(R.string.filename_cant_same), Toast.LENGTH_SHORT).show()
                    } else {
                        mRenameDialog?.dismiss()
                        val fileName = contentView.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                        val newFile = reName(fileName, File(imagePath))
                        if (newFile != null) {
                            toolbar.title = newFile.name
                            imagePath = newFile.path
                        }
                        hasRename = true
                    }
                } else if (fromTo == "DocAdapter") {
                    // checkNameDoc compares the raw input with document file names, without
                    // trimming it or adding an extension.
                    if (checkNameDoc(contentView.findViewById<EditText>(R.id.userInputDialog)!!.text.toString())) {
                        Toast.makeText(this, getString(R.string.filename_cant_same), Toast.LENGTH_SHORT).show()
                    } else {
                        mRenameDialog?.dismiss()
                        // The parentPdf folder is renamed first. The first PDF inside the renamed
                        // folder then gets the same trimmed name plus .pdf.
                        val fileFolder =
                            FileUtils.reName(
                                this,
                                contentView.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                                    .trim(),
                                File(parentPdf)
                            )
                        val filePDF = getPdfFile(fileFolder)

                        val newFile = reName(
                            contentView.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                                .trim( ),
                            File(filePDF)
                        )
                        if (newFile != null) {
                            // parentPdf and imagePath follow the renamed folder and PDF so share
                            // and delete act on the new paths.
                            parentPdf = newFile.parent
                            imagePath = newFile.path
                            toolbar.title = newFile.name
                        }
                        Log.e("TAG", "parentPdf2: " +  parentPdf)
                    }
                }
            }
        }

        // The clear icon only empties the field; the dialog stays open.
        contentView.findViewById<AppCompatImageView>(R.id.imageDelete)!!
            .setOnClickListener {
                contentView.findViewById<EditText>(R.id.userInputDialog)!!.setText("")
            }

        mRenameDialog?.show()
        val rect = Rect()
        val window: Window = window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Same 85%-of-visible-width sizing as the delete dialog, applied after show().
        mRenameDialog?.window?.setLayout((rect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A case-sensitive match on file names only, so a PDF of that name in any subfolder counts.
     * The list holds only what LoadFiles has added so far.
     */
    private fun checkName(name: String): Boolean {
        var name = name
        if (!name.endsWith(".pdf") && !name.endsWith(".PDF"))
            name = "$name.pdf"
        for (file in mRecyclerViewItems!!) {
            if (File(file as String).name == name) {
                return true
            }
        }
        return false
    }

    private fun checkNameDoc(name: String): Boolean {
        for (file in list!!) {
            if (File(file.path).name == name) {
                return true
            }
        }
        return false
    }

    /**
     * Recursively collects .pdf and .PDF paths under dir into mRecyclerViewItems on the AsyncTask
     * worker thread; onPostExecute only logs the count. As an inner class it holds a reference to
     * the activity while it runs.
     */
    inner class LoadFiles @SuppressLint("StaticFieldLeak") constructor(private val dir: File) :
        AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg p0: String?): String? {
            walkDir(dir)
            return null
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Log.e("LoadFile", "size: " + mRecyclerViewItems?.size)
        }

        /**
         * Depth-first walk: each subfolder is entered as listFiles returns it, and a folder that
         * cannot be listed (null) is skipped. publishProgress carries no values, and
         * onProgressUpdate adds nothing beyond the base call.
         */
        private fun walkDir(dir: File) {
            val listFile =
                dir.listFiles()
            if (listFile != null) {
                for (i in listFile.indices) {
                    if (listFile[i].isDirectory) {
                        walkDir(listFile[i])
                    } else {
                        val name = listFile[i].name
                        if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
                            mRecyclerViewItems!!.add(
                                listFile[i].path
                            )
                            publishProgress()
                        }
                    }
                }
            }
        }
    }

    /**
     * Code 99 is the return from the app's settings page. init runs whatever resultCode is,
     * without the permission check in initViews.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99) {
            init()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Dismissing the dialogs before teardown avoids a leaked-window error when the activity is
     * destroyed while one is showing.
     */
    override fun onDestroy() {
        mRenameDialog?.dismiss()
        mConfirmDeleteDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * When SpManager's isBackApp flag is set, it is cleared and MainActivity starts before this
     * screen finishes; otherwise the screen just finishes.
     */
    override fun onBackPressed() {
        SpManager.with(this).numberOpenApp
        if (SpManager.with(this).isBackApp) {
            SpManager.with(this).isBackApp = false
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * The overloads differ in which extras they set and whether a result is expected: those with a
     * requestCode use startActivityForResult, the rest use startActivity. Only the two overloads
     * with fromTo set "fromto", so only they enable a rename mode.
     */
    companion object {
        fun start(activity: Activity, path: String, requestCode: Int) {
            val intent = Intent(activity, ViewPDFFilesActivity::class.java)
            intent.putExtra("imagePath", path)
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(activity: Activity, path: String, parentPdf: String, requestCode: Int) {
            val intent = Intent(activity, ViewPDFFilesActivity::class.java)
            intent.putExtra("imagePath", path)
            intent.putExtra("parentPdf", parentPdf)
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(activity: Activity, path: String, parentPdf: String, fromTo: String) {
            val intent = Intent(activity, ViewPDFFilesActivity::class.java)
            intent.putExtra("imagePath", path)
            intent.putExtra("parentPdf", parentPdf)
            intent.putExtra("fromto", fromTo)
            activity.startActivity(intent)
        }

        fun start(context: Context, path: String) {
            val intent = Intent(context, ViewPDFFilesActivity::class.java)
            intent.putExtra("imagePath", path)
            context.startActivity(intent)
        }

        fun start(context: Context, path: String, fromTo: String) {
            val intent = Intent(context, ViewPDFFilesActivity::class.java)
            intent.putExtra("imagePath", path)
            intent.putExtra("fromto", fromTo)
            context.startActivity(intent)
        }
    }
}
