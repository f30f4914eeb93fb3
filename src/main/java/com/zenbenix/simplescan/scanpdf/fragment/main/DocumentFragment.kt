/*
 * Shows the scanned document folders kept under the app cache directory in a RecyclerView, and
 * handles opening, sharing, renaming, deleting, saving and searching them. onViewCreated runs
 * initView, which builds the DocsPresenter and DocsAdapter. After that, onStart and
 * pull-to-refresh call loadData, which asks the presenter for the folder list, stores it in list
 * and hands it to the adapter. The adapter reports taps, long presses and menu choices back
 * through the DocsContract.IDocsView callbacks, and swipes arrive through RecyclerItemTouchHelper.
 * Rename and delete actions change files on disk and then call loadData again, so list, which
 * checkName and searchFile read, matches the last reload. A styleFile of 0 makes a folder be
 * handled as a PDF; any other value makes it be handled as a folder of page images.
 */
package com.zenbenix.simplescan.scanpdf.fragment.main

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.DocumentActivity
import com.zenbenix.simplescan.scanpdf.activity.ViewPDFFilesActivity
import com.zenbenix.simplescan.scanpdf.adapter.DocsAdapter
import com.zenbenix.simplescan.scanpdf.interfaces.DocsContract
import com.zenbenix.simplescan.scanpdf.model.DocsPresenter
import com.zenbenix.simplescan.scanpdf.model.DocumentModel
import com.zenbenix.simplescan.scanpdf.utils.FileUtils
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.utils.share.ShareUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.zenbenix.simplescan.scanpdf.views.RecyclerItemTouchHelper
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

/**
 * Acts as the view for DocsPresenter, the swipe listener for RecyclerItemTouchHelper and the
 * refresh listener for the clAllDocument SwipeRefreshLayout.
 */
class DocumentFragment : Fragment(), RecyclerItemTouchHelper.RecyclerItemTouchHelperListener,
    DocsContract.IDocsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DocsContract.IDocsPresenter
    /**
     * Folder models from the most recent loadData; null until the first load, and checkName
     * dereferences it with !!.
     */
    var list: List<DocumentModel>? = null
    private var mSortDialog: AlertDialog? = null
    /**
     * Shared by deleteFile and onItemLongClick; each builds a fresh dialog and overwrites this
     * reference.
     */
    private var mConfirmDeleteDialog: AlertDialog? = null
    private lateinit var mAdapter: DocsAdapter
    private var mRenameDialog: AlertDialog? = null
    var nativeAdmod: UnifiedNativeAd? = null
    /**
     * runnable and handlerRemoveItem hold the most recent deferred deletion from onSwiped so the
     * Snackbar's UNDO action can cancel it; both stay unset until the first swipe.
     */
    lateinit var runnable: Runnable
    lateinit var handlerRemoveItem: Handler

    /**
     * Indexed by the stored currentLanguage value in showRenameDialog, so the order matters: index
     * 0 gives "en", index 3 gives "es", and an index past 12 throws.
     */
    val LIST_LANG_CODE = Arrays.asList(
        "en",
        "da",
        "de",
        "es",
        "fr",
        "hi",
        "in",
        "ja",
        "ko",
        "nl",
        "pt",
        "vi",
        "zh"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_document, container, false)
    }

    /**
     * Must run before loadData, since mAdapter and mPresenter are lateinit; onViewCreated calls
     * it, and that happens before onStart. The adapter receives the same presenter instance this
     * fragment holds.
     */
    private fun initView() {
        mPresenter = DocsPresenter(this)

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcView)!!.layoutManager = layoutManager
        mAdapter = DocsAdapter(requireContext(), mPresenter)
        requireView().findViewById<RecyclerView>(R.id.rcView)!!.adapter = mAdapter
    }

    /**
     * Shows the dialog first and sets its width afterwards, so the layout applies to the shown
     * window; with a 1080 px visible frame the dialog becomes 918 px wide. If buildSortDialog has
     * not run, mSortDialog is null and nothing appears.
     */
    private fun showSortDialog() {
        mSortDialog?.show()
        val mVisibleRect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(mVisibleRect)
        mSortDialog?.window?.setLayout((mVisibleRect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds the sort dialog once and keeps it in mSortDialog. Each radio listener clears the
     * other three explicitly so exactly one stays checked, then saves the choice in SpManager and
     * re-sorts the adapter at once, so the dialog needs no OK button.
     */
    private fun buildSortDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_main_sort, null, false)
        builder.setView(view)
        // 1: created new to old, 2: created old to new, 3: name A to Z, 4: name Z to A
        when (SpManager().typeSortBy) {
            1 -> view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!.isChecked =
                true
            2 -> view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!.isChecked =
                true
            3 -> view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!.isChecked =
                true
            4 -> view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!.isChecked =
                true
            else -> {}
        }
        view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!
            .setOnClickListener { view12: View? ->
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!.isChecked =
                    true
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!.isChecked =
                    false
                SpManager().typeSortBy = 1
                mAdapter.setTypeSortBy(1)
            }
        view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!
            .setOnClickListener { view12: View? ->
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!.isChecked =
                    true
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!.isChecked =
                    false
                SpManager().typeSortBy = 2
                mAdapter.setTypeSortBy(2)
            }
        view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!
            .setOnClickListener { view12: View? ->
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!.isChecked =
                    true
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!.isChecked =
                    false
                SpManager().typeSortBy = 3
                mAdapter.setTypeSortBy(3)
            }
        view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!
            .setOnClickListener { view12: View? ->
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeNto)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioCreateTimeOtn)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameAtz)!!.isChecked =
                    false
                view.findViewById<AppCompatRadioButton>(R.id.radioDocNameZta)!!.isChecked =
                    true
                SpManager().typeSortBy = 4
                mAdapter.setTypeSortBy(4)
            }
        mSortDialog = builder.create()
        // Clears the default window background so only the inflated layout is drawn.
        mSortDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Reads the folder list fresh from disk on each call. An empty result hides the RecyclerView
     * and shows the empty-state layout without touching the adapter. Otherwise the search term is
     * cleared before the full list loads, so no earlier filter stays applied. The method also ends
     * any pull-to-refresh spinner and reattaches this fragment as the refresh listener.
     */
    private fun loadData() {
        // Document folders live under the app's cache directory, e.g.
        // <cacheDir>/DocumentsScanner/Document.
        val dirSource = File(requireContext().cacheDir, "/DocumentsScanner/Document/")
        list = mPresenter.getListDocs(dirSource.absolutePath)
        // The !! holds only if getListDocs does not return null.
        if (list!!.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty)!!.visibility = View.VISIBLE
        } else {
            mAdapter.setSearchData("")
            mAdapter.loadData(list!!)
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clEmpty)!!.visibility = View.GONE
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.clAllDocument)!!.isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.clAllDocument)!!
            .setOnRefreshListener(this)
    }

    /**
     * The OK button checks in this order: a name that is blank after trimming shows the blank
     * toast; a name already used by a listed folder shows the duplicate toast; otherwise the
     * dialog closes and the rename runs.
     */
    private fun showRenameDialog(file: File, styleFile: Int) {
        // Applies the saved app language before inflating, so the dialog's strings come from that
        // locale.
        updateLanguageCurrent(
            LIST_LANG_CODE[SpManager.with(
                requireContext()
            ).currentLanguage]
        )
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rename, null, false)
        view.findViewById<EditText>(R.id.userInputDialog)!!.setText(file.name)
        builder.setView(view)
        mRenameDialog = builder.create()
        // Not cancelable, so only Cancel or a valid OK closes it.
        mRenameDialog?.setCancelable(false)
        mRenameDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { view1: View? ->
            mRenameDialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener { view1: View? ->
            if (styleFile == 0) {
                if (TextUtils.isEmpty(
                        view.findViewById<EditText>(R.id.userInputDialog)!!
                            .text.toString().trim()
                    )
                ) {
                    Toast.makeText(
                        context,
                        getString(R.string.file_name_blank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (checkName(
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                    )
                ) {
                    Toast.makeText(
                        context,
                        getString(R.string.filename_cant_same),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mRenameDialog!!.dismiss()
                    // For a PDF folder the folder is renamed first. The PDF inside the returned
                    // folder is then looked up and passed to reName with the same typed name.
                    val outFile = FileUtils.reName(
                        requireContext(),
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                            .trim(), file
                    )
                    val pdfFile = getPdfFile(outFile)
                    val createPdf = File(pdfFile)
                    FileUtils.reName(
                        requireContext(),
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                            .trim(), createPdf
                    )
                }
            } else {
                Log.e(
                    "TAG",
                    "" + checkName(
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                    )
                )
                if (TextUtils.isEmpty(
                        view.findViewById<EditText>(R.id.userInputDialog)!!
                            .text.toString().trim()
                    )
                ) {
                    Toast.makeText(
                        context,
                        getString(R.string.file_name_blank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (checkName(
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                    )
                ) {
                    Toast.makeText(
                        context,
                        getString(R.string.filename_cant_same),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mRenameDialog!!.dismiss()
                    // An image folder only needs the folder itself renamed.
                    FileUtils.reName(
                        requireContext(),
                        view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()
                            .trim(), file
                    )
                }
            }
            // Reloads on every OK tap, including when a toast rejected the name and the dialog is
            // still open.
            loadData()
        }
        // Only empties the text field; the dialog stays open.
        view.findViewById<AppCompatImageView>(R.id.imageDelete)!!
            .setOnClickListener { view12: View? ->
                view.findViewById<EditText>(R.id.userInputDialog)!!.setText("")
            }
        mRenameDialog?.show()
        val mVisibleRect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(mVisibleRect)
        mRenameDialog?.window?.setLayout((mVisibleRect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This is an exact, case-sensitive match against the folder names in list. The input is
     * trimmed first, so " scan" and "scan" count as the same name. It relies on list having been
     * set by loadData.
     */
    private fun checkName(s: String): Boolean {
        for (file in list!!) {
            val file1 = File(file.path)
            if (file1.name == s.trim()) return true
        }
        return false
    }

    /**
     * Returns the absolute path of the first non-directory entry whose name ends in ".pdf", in
     * listFiles order, which is not guaranteed to be sorted. The match is case-sensitive, so
     * "scan.PDF" is not found. Returns "" when no match exists or when filePath cannot be listed
     * (listFiles gives null); e.g. a folder holding only page1.jpg yields "".
     */
    fun getPdfFile(filePath: File): String {
        val filesInFolder = filePath.listFiles()
        if (filesInFolder != null) {
            for (file in filesInFolder) {
                if (file.isDirectory) {
                    continue
                }
                if (file.name.endsWith(".pdf"))
                    return file.absolutePath
            }
        }
        return ""
    }

    private fun getAdNative() {
        Admod.getInstance().loadNative(activity, "YOUR_NATIVE_AD_UNIT_ID")
    }

    /**
     * Reloads on every start, so changes made in DocumentActivity or ViewPDFFilesActivity show
     * when the user returns.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    /**
     * initView runs here rather than in onCreateView because it finds views through requireView,
     * which needs the fragment's view to be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Deletion is deferred: the row leaves the adapter at once, and the folder is deleted from
     * disk 3000 ms later unless UNDO is tapped. Swipes are ignored unless the adapter is in its
     * useV2 mode, and position indexes mAdapter.data directly.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder is DocsAdapter.ViewHolder) {
            if (!mAdapter.useV2) return
            // get the removed item name to display it in snack bar
            val model = mAdapter.data[position] as DocumentModel
            // model.path is the folder path; a null path skips the whole removal, so the row
            // stays.
            val nameFile = model.path
            if (nameFile != null) {
                val folder = File(nameFile)
                // remove the item from recycler view
                mAdapter.removeItem(position)
                // showing snack bar with Undo option
                val snackbar: Snackbar = Snackbar
                    .make(
                        requireView().findViewById(R.id.rlMain)!!,
                        requireContext().getString(R.string.menu_delete) + folder.name + " ",
                        Snackbar.LENGTH_LONG
                    )
                // The lambda reads handlerRemoveItem and runnable when tapped, not when created,
                // so it cancels whichever deletion was scheduled last and puts the model back at
                // its old position.
                snackbar.setAction("UNDO") {
                    handlerRemoveItem.removeCallbacks(runnable)
                    mAdapter.restoreItem(position, model)
                }
                snackbar.setActionTextColor(Color.YELLOW)
                snackbar.show()
                // A new Handler is created on each swipe, bound to the looper of the thread that
                // delivers the swipe.
                handlerRemoveItem = Handler()
                // Deletes the folder's direct entries and then the folder. File.delete removes a
                // directory only when it is empty, so the folder goes only if all its entries were
                // removed. The toast is skipped if the fragment has detached by then.
                runnable = Runnable {
                    context?.let {
                        Toast.makeText(
                            it,
                            it.getString(R.string.menu_delete),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    val files = folder.listFiles()
                    if (files != null) {
                        for (delFile in files) {
                            delFile.delete()
                        }
                    }
                    folder.delete()
                }
                handlerRemoveItem.postDelayed(runnable, 3000L)
            }
        }
    }

    /**
     * When the shared view-file interstitial is loaded, navigation waits until the ad closes;
     * otherwise it happens at once. Both paths branch the same way: styleFile 0 opens the folder's
     * PDF in ViewPDFFilesActivity, and any other value opens the folder in DocumentActivity.
     */
    override fun onItemClick(file: File, styleFile: Int) {
        // instance!! throws if the application instance is unset; a null storageCommon or ad skips
        // the ad.
        val ad = MainApplication.instance!!.storageCommon?.viewFileInterstitial
        if (ad != null && ad.isLoaded) {
            Admod.getInstance().forceShowInterstitial(
                context,
                ad,
                object : AdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (styleFile == 0) {
                            val pdfPath = getPdfFile(file)
                            // getPdfFile returns "" when no PDF exists, so length 0 fails this
                            // check; an absolute path ending in .pdf has at least 5 characters,
                            // e.g. "/.pdf".
                            if (pdfPath.length < 4) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.file_not_found),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                ViewPDFFilesActivity.start(
                                    requireActivity(),
                                    pdfPath,
                                    file.absolutePath,
                                    "DocAdapter"
                                )
                            }
                        } else DocumentActivity.start(
                            requireActivity(), file.absolutePath, true, 0
                        )
                    }
                })
        } else if (styleFile == 0) {
            val pdfPath = getPdfFile(file)
            Log.e("PdfSelected", "path: $pdfPath")
            if (pdfPath.length < 4) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                ViewPDFFilesActivity.start(
                    requireActivity(),
                    pdfPath,
                    file.absolutePath,
                    "DocAdapter"
                )
            }
        } else DocumentActivity.start(
            requireActivity(), file.absolutePath, true, 0
        )
    }

    /**
     * Shows a focusable popup at the window's top-end corner, offset 100 px and 50 px. useV2
     * decides whether the grid row or the list row is visible, and either one only closes the
     * popup. A touch that no row consumes dismisses the popup, and Sort opens the prebuilt sort
     * dialog.
     */
    fun showMoreDialog(view: View?) {
        if (view != null) {
            val mView =
                LayoutInflater.from(context).inflate(R.layout.dialog_more_main, null) as View
            if (mAdapter.useV2) {
                mView.findViewById<LinearLayout>(R.id.llGirdView)!!.visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.llListView)!!.visibility = View.GONE
            } else {
                mView.findViewById<LinearLayout>(R.id.llGirdView)!!.visibility = View.GONE
                mView.findViewById<LinearLayout>(R.id.llListView)!!.visibility = View.VISIBLE
            }

            val edge2 = resources.getDimensionPixelSize(R.dimen.size_15)
            mView.setPadding(0, 0, edge2, 0)
            val window = PopupWindow(
                mView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            window.showAtLocation(view, Gravity.TOP or Gravity.END, 100, 50)
            mView.setOnTouchListener { v: View?, event: MotionEvent? ->
                window.dismiss()
                true
            }
            mView.findViewById<LinearLayout>(R.id.llGirdView)!!
                .setOnClickListener { v: View? ->
                    window.dismiss()
                }
            mView.findViewById<LinearLayout>(R.id.llListView)!!
                .setOnClickListener { v: View? ->
                    window.dismiss()
                }

            mView.findViewById<LinearLayout>(R.id.llSort)!!.setOnClickListener { v: View? ->
                showSortDialog()
                window.dismiss()
            }
        }
    }

    /**
     * Asks for confirmation before removing mfile with FileUtils.deleteDirectory; a missing file
     * shows no dialog at all. After deletion the list is reloaded from disk.
     */
    private fun deleteFile(mfile: File) {
        if (mfile.exists()) {
            val builder = AlertDialog.Builder(requireContext())
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm, null, false)
            builder.setView(view)
            mConfirmDeleteDialog = builder.create()
            mConfirmDeleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { view1: View? ->
                mConfirmDeleteDialog?.dismiss()
            }
            view.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener { view1: View? ->
                mConfirmDeleteDialog?.dismiss()
                FileUtils.deleteDirectory(mfile)
                mAdapter.notifyDataSetChanged()
                loadData()
            }
            mConfirmDeleteDialog?.show()
            val mVisibleRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(mVisibleRect)
            mConfirmDeleteDialog?.window?.setLayout((mVisibleRect.width() * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Copies one PDF out to the public storage folder named in SpManager. On API 30 and above the
     * copy goes through MediaStore and runs asynchronously, so this method returns before it
     * finishes. Below that the copy is synchronous, overwrites any file with the same name and
     * reports the full target path in a toast.
     */
    fun saveFilePdf(fileFrom: File) {
        val baseDir: File = File(SpManager().getPathWithName(SpManager().defaultStoragePDFFolder))
        if (!baseDir.exists()) {
            // mkdir creates only the last path segment, so it fails if a parent is missing.
            baseDir.mkdir()
        }
        if (Build.VERSION.SDK_INT > 29) {
            val outFile = File(baseDir, fileFrom.name)
            Log.e("outputfilePDF", outFile.absolutePath)
            // save file using media store api
            downloadPdfWithMediaStore(fileFrom, outFile)
            return
        } else {
            val outFile = File(baseDir, fileFrom.name)
            try {
                if (fileFrom.exists()) {
                    fileFrom.copyTo(outFile, true)
                    Log.e("SavePDF", "( " + outFile.absolutePath + ")")
                    Toast.makeText(
                        context,
                        getString(R.string.save) + "( " + outFile.absolutePath + ")  ",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
        }
    }

    // save file using MediaStore API
    fun downloadPdfWithMediaStore(sourceuri: File, output: File) {
        CoroutineScope(Dispatchers.IO).launch {
            var inputstream: InputStream? = null
            try {
                val outUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    sourceuri
                )
                val inUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    output
                )
                inputstream = requireContext().contentResolver.openInputStream(outUri)
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, sourceuri.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOCUMENTS + "/DocumentsScanner"
                    )
                }
                val resolver = requireContext().contentResolver
                // external_primary is the primary shared-storage volume; insert returns null on
                // failure, and then nothing is written and no toast is shown.
                val uri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), values)
                if (uri != null) {
                    val descriptor = resolver.openFileDescriptor(uri, "w")
                    descriptor.use {
                        val outputstream: OutputStream =
                            ParcelFileDescriptor.AutoCloseOutputStream(descriptor)
                        // readBytes pulls the whole PDF into memory before it is written in one
                        // call.
                        val arrayList = inputstream!!.readBytes()
                        outputstream.write(arrayList)
                    }
                    // Clearing values before the update means only IS_PENDING changes, not the
                    // name or path.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                    requireActivity().runOnUiThread {
                        Toast.makeText(
                            context,
                            getString(R.string.save) + ": ( /" + Environment.DIRECTORY_DOCUMENTS + "/DocumentsScanner/" + sourceuri.name + ")",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity?.let { a ->
                    a.runOnUiThread {
                        Toast.makeText(a, a.getString(R.string.error), Toast.LENGTH_LONG).show()
                    }
                }
            } finally {
                inputstream?.close()
            }
        }
    }

    /**
     * Same confirm flow as deleteFile, but it deletes the folder's direct entries and then the
     * folder itself, shows a toast and reloads.
     */
    override fun onItemLongClick(folder: File) {
        if (folder.exists()) {
            val builder = AlertDialog.Builder(requireContext())
            val viewConfirm =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm, null, false)
            builder.setView(viewConfirm)
            mConfirmDeleteDialog = builder.create()
            mConfirmDeleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            viewConfirm.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { v1: View? ->
                mConfirmDeleteDialog?.dismiss()
            }
            viewConfirm.findViewById<TextView>(R.id.tvOK)!!.setOnClickListener { v1: View? ->
                mConfirmDeleteDialog?.dismiss()
                val files = folder.listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
                folder.delete()
                Toast.makeText(requireContext(), getText(R.string.menu_delete), Toast.LENGTH_LONG)
                    .show()
                mAdapter.notifyDataSetChanged()
                loadData()
            }
            mConfirmDeleteDialog?.show()
            val mVisibleRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(mVisibleRect)
            mConfirmDeleteDialog?.window?.setLayout(
                (mVisibleRect.width() * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Menu index: 0 share, 1 rename, 2 delete, 3 save to shared storage. For PDF folders, sharing
     * and saving act on the folder's PDF; for image folders, they act on every file in the folder.
     */
    override fun onItemSelectMenu(selected: Int, file: File, styleFile: Int) {
        when (selected) {
            0 -> if (styleFile == 0) {
                ShareUtils.shareFilePdf(requireContext(), File(getPdfFile(file)))
            } else {
                // listFiles()!! throws if file cannot be listed as a directory.
                val outPath = file.listFiles()!!
                val listUri = ArrayList<Uri>()
                for (f in outPath) {
                    val uri: Uri
                    if (Build.VERSION.SDK_INT < 24) {
                        uri = Uri.fromFile(f)
                    } else {
                        uri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".fileprovider",
                            f
                        )
                    }
                    listUri.add(uri)
                }
                ShareUtils.shareFileImage(requireContext(), listUri)
            }
            1 -> showRenameDialog(file, styleFile)
            2 -> deleteFile(file)
            3 -> if (styleFile == 0) {
                // Without write permission this only requests it, with request code 1995. The save
                // does not resume by itself, so the user picks Save again after granting.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1995
                    )
                } else {
                    saveFilePdf(File(getPdfFile(file)))
                }
            } else {
                // Image folders are saved only when permission is already granted; otherwise
                // nothing happens.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The target is the DocumentsScanner folder resolved by
                    // SpManager.getPathWithName.
                    val TEMP = File(SpManager().getPathWithName("/DocumentsScanner/"))
                    Log.e("SaveFile", TEMP.path)
                    if (saveFileDocument(file, TEMP)) Toast.makeText(
                        context,
                        getString(R.string.save) + "(" + TEMP.path + ")",
                        Toast.LENGTH_LONG
                    ).show()
                    else Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Only top-level files of a directory are copied, and each copy is announced to the media
     * scanner so gallery apps list it. A plain file source is copied directly to targetLocation.
     * True only when every file was copied.
     */
    fun saveFileDocument(sourceLocation: File, targetLocation: File): Boolean {
        if (sourceLocation.isDirectory) {
            if (!targetLocation.exists()) {
                targetLocation.mkdirs()
            }
            val allFiles = sourceLocation.listFiles()
            var copied = true
            // allFiles!! throws if the directory cannot be listed.
            for (file in allFiles!!) {
                if (!file.isDirectory) {
                    val outFile = File(targetLocation, file.name)
                    // A failed copy marks the result false, but the loop continues and the scan
                    // broadcast is still sent for that file.
                    if (!PathUtil.copyFile(file, outFile)) copied = false
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(outFile)
                    intent.data = uri
                    requireActivity().sendBroadcast(intent)
                }
            }
            return copied
        } else return PathUtil.copyFile(sourceLocation, targetLocation)
    }

    /**
     * Pull-to-refresh reloads from disk, and loadData resets isRefreshing.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Filters the last loaded list by a case-insensitive substring match on the folder name, e.g.
     * key "Scan" matches "my_scan_01". The match uses the default locale, which
     * updateLanguageCurrent may have changed. An empty key matches every folder, and names
     * containing "xxxadsherexxx" are left out. Nothing happens while list is null. The adapter
     * update is posted to the UI thread, so this may be called from another thread.
     */
    fun searchFile(key: String) {
        val listSearch = ArrayList<DocumentModel>()
        if (list != null) {
            Log.e("DocumentSearch", key)
            for (model in list!!) {
                val file = File(model.path)
                if (file.name.lowercase(Locale.getDefault())
                        .contains(key.lowercase(Locale.getDefault()))
                ) {
                    if (!file.name.lowercase(Locale.getDefault()).contains("xxxadsherexxx"))
                        listSearch.add(model)
                }
            }
            requireActivity().runOnUiThread {
                mAdapter.setSearchData(key)
                mAdapter.loadData(listSearch)
            }
        }
    }

    /**
     * Attaches two ItemTouchHelper instances to the same RecyclerView. The first forwards swipes
     * to this fragment's onSwiped through RecyclerItemTouchHelper. The second, a left-swipe
     * SimpleCallback, refuses moves and takes no action on swipe.
     */
    fun setSwipeAdapter() {
        val itemTouchHelperCallback =
            RecyclerItemTouchHelper(0, 4, this)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rcView))

        // attaching the touch helper to recycler view
        val itemTouchHelperCallback1: ItemTouchHelper.Callback =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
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
        val itemTouch = ItemTouchHelper(itemTouchHelperCallback1)
        itemTouch.attachToRecyclerView(requireView().findViewById(R.id.rcView))
    }

    companion object {
        @JvmStatic
        fun newInstance(): DocumentFragment {
            val args = Bundle()
            val fragment = DocumentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sets the JVM default Locale for the whole process and applies a new Configuration holding
     * only that locale to this fragment's resources. Later getString calls and inflation then pick
     * that language's strings, e.g. "vi" makes lookups resolve from Vietnamese resources where
     * they exist.
     */
    fun updateLanguageCurrent(language: String) {
        val config = Configuration()
        val locale = Locale(language)
        Locale.setDefault(locale)
        config.locale = locale
        this.resources.updateConfiguration(config, this.resources.displayMetrics)
    }
}
