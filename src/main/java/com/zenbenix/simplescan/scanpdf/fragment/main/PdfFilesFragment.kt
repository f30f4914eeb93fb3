/*
 * Finds PDF files under a folder that SpManager supplies, lists them in a RecyclerView through
 * FilesAdapter, and handles the share, rename and delete actions that the adapter reports back.
 * initView, loadFile and onRefresh start LoadFiles, an AsyncTask that walks the folder tree on a
 * worker thread and appends paths to mRecyclerViewItems. On the main thread, onPostExecute then
 * passes that list to a new adapter through insertDataToList. isFileLoading keeps a second scan
 * from starting while one runs, and isStartFragment, which onStart and onStop keep current,
 * decides whether finished scans and ad callbacks may touch the views. Native ads can be placed
 * into the adapter at fixed spacing, and renaming and deleting go through custom dialogs that end
 * in a rescan.
 */
@file:JvmName("PdfFilesFragmentViewsKt")

package com.zenbenix.simplescan.scanpdf.fragment.main

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ads.control.Admod
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.adapter.FilesAdapter
import com.zenbenix.simplescan.scanpdf.utils.share.ShareUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Job

/**
 * Each of these properties looks the view up again on every access, so using one before
 * onCreateView or after the view is destroyed throws from requireView, and the !! throws if the id
 * is missing from the layout.
 */
private val androidx.fragment.app.Fragment.swipeView: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeView)!!
private val androidx.fragment.app.Fragment.clEmpty: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.clEmpty)!!
private val androidx.fragment.app.Fragment.recyclerPdf: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerPdf)!!

class PdfFilesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    FilesAdapter.FileAdapterListioner {

    /**
     * Index shared by PAGE_SIZE_NAME and PAGE_SIZE_VALUE; 1 is the A4 entry in both.
     */
    var positionOfPageSize = 1
    /**
     * Index into IMAGE_SCALE_NAME; 0 is "Fit width or height".
     */
    var positionOfImageScale = 0
    /**
     * Display names matched by index to PAGE_SIZE_VALUE; both lists hold 12 entries and must keep
     * the same order.
     */
    var PAGE_SIZE_NAME = arrayListOf(
        "A3 (29.7cm x 42.0cm)",
        "A4 (21.0cm x 29.7cm)",
        "A5 (14.8cm x 21.0cm)",
        "B4 (25cm x 35.3cm)",
        "B5 (17.6cm x 25cm)",
        "Letter (21.6cm x 27.9cm)",
        "Tabloid (27.9cm x 43.2cm",
        "Legal (21,6cm x 35.6cm)",
        "Executive (18.4cm x 26.7cm)",
        "Postcard (10.0cm x 14.7cm)",
        "American Foolscap(21.6cm x 33.0cm)",
        "Europe Foolscap (22.9cm x 33.0cm)"
    )
    /**
     * iText page rectangles in the same order as PAGE_SIZE_NAME.
     */
    var PAGE_SIZE_VALUE: ArrayList<Rectangle> = arrayListOf(
        PageSize.A3,
        PageSize.A4,
        PageSize.A5,
        PageSize.B4,
        PageSize.B5,
        PageSize.LETTER,
        PageSize.TABLOID,
        PageSize.LEGAL,
        PageSize.EXECUTIVE,
        PageSize.POSTCARD,
        PageSize.FLSA,
        PageSize.FLSE,

        )
    var IMAGE_SCALE_NAME = arrayListOf(
        "Fit width or height",
        "Fill the entire page",
    )
    /**
     * Indexed by the language number stored in SpManager, so this order must match the order used
     * when that number is saved.
     */
    val LIST_LANG_CODE = listOf("en", "da", "de", "es", "fr", "hi", "in", "ja", "ko", "nl", "pt", "vi", "zh")

    /**
     * Spacing of ad slots: the first ad goes at position frequencyAds - 1 = 3, then 7, 11 and so
     * on.
     */
    var frequencyAds = 4
    lateinit var folder: File
    var files: Array<File>? = null
    lateinit var inFiles: ArrayList<String>
    /**
     * Shared list of entries, typed Any because it holds file path strings and may also hold ad
     * objects; scans append to it and insertDataToList hands it to the adapter.
     */
    var mRecyclerViewItems: ArrayList<Any>? = null
    private var mConfirmDeleteDialog: AlertDialog? = null
    private var mRenameDialog: AlertDialog? = null
    var adapter: FilesAdapter? = null
    var isFileLoading = false
    var job: Job? = null
    /**
     * Set in initView and onStart, cleared in onStop; background callbacks check it before
     * touching the views.
     */
    var isStartFragment = false
    /**
     * Ads collected in the order they arrive; loadAdsNative reuses them instead of requesting new
     * ones.
     */
    var mNativeAds : ArrayList<UnifiedNativeAd> = ArrayList()
    var nativeAdmod: UnifiedNativeAd? = null
    lateinit var adLoader: AdLoader
    companion object {
        @JvmStatic
        fun newInstance() = PdfFilesFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pdf_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The root folder for the scan comes from SpManager, and the !! throws if it returns null;
        // mkdir creates only that last directory, not any missing parents.
        folder = SpManager().getFileWithName("")!!
        if (!folder.exists()) {
            folder.mkdir()
        }
        swipeView.setOnRefreshListener(this)
        isStartFragment = true

        // A non-empty list means this fragment instance already scanned, for example when only its
        // view was recreated, so the list is shown again without a rescan.
        if (mRecyclerViewItems != null && mRecyclerViewItems!!.size > 0) {
            insertDataToList()
        } else {
            swipeView.isRefreshing = true
            mRecyclerViewItems = ArrayList()
            if (!isFileLoading) {
                LoadFiles(folder).execute()
            }
        }
    }


    /**
     * Asks the Admod helper to load a native ad for the host activity; the cast throws if the
     * fragment is not attached.
     */
    private fun getAdNative() {
        Admod.getInstance().loadNative(
            activity as Activity,
            "ca-app-pub-0000000000000000/0000000000"
        )
    }
    /**
     * Cached ads are inserted at once; otherwise an AdLoader is built that collects each ad as it
     * loads. Nothing is requested while the fragment has no context.
     */
    private fun loadAdsNative(){
        if (mNativeAds.size>0){
            insertAdsInItems()
            return
        }
        context?.let { mContext ->
            adLoader = AdLoader.Builder(mContext, "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd { nativeAd -> // OnUnifiedNativeAdLoadedListener implementation.
                    mNativeAds.add(nativeAd)
                    Log.e("AdNativeAd", "size:" + mNativeAds.size+"     isLoading:${adLoader.isLoading}")
                    // isLoading stays true until every ad in the batch has finished, so insertion
                    // runs once per batch, after the last ad arrives, and only while the fragment
                    // is started.
                    if (!adLoader.isLoading && isStartFragment){
                        insertAdsInItems()
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: LoadAdError) {
                        super.onAdFailedToLoad(errorCode)
                        // A failed request still ends the batch, so any ads that did load are
                        // inserted.
                        if (!adLoader.isLoading && isStartFragment){
                            insertAdsInItems()
                        }
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // One ad is requested per three entries, capped at 6: 10 entries give 3 ads, and 30
            // entries give 10, which is cut to 6.
            var c = mRecyclerViewItems!!.size/3
            if (c>6) c = 6
            Log.e("PdfFilesFragment", "LoadNativeAd c:"+c)
            adLoader.loadAds(Admod.getInstance().adRequest, c)
        }
    }
    /**
     * A list of at most frequencyAds - 1 entries gets only the first ad, at position 3. A longer
     * list gets up to size / 2 passes, and pass i places ad i at slot 3 + 4i while the list is
     * longer than that slot. With 10 entries and 2 ads, ad 0 goes to 3, ad 1 goes to 7, and the
     * later passes add nothing.
     */
    fun insertAdsInItems() {
        var s = frequencyAds - 1
        if (mRecyclerViewItems!!.size <= s) {
            adapter?.addItem(mNativeAds.get(0), s)
            return
        }
        val c = mRecyclerViewItems!!.size / 2
        if (c > 0) {
            var i = 0
            while (i < c) {
                if (mRecyclerViewItems!!.size>s && mNativeAds.size>0) {
                    if (i>=mNativeAds.size) break
                    adapter?.addItem(mNativeAds[i], s)
                }
                Log.e("PdfFilesFragment", "insertAdsInItems"+s+"/"+mNativeAds.size)
                s += frequencyAds
                i++
            }
        }
    }

    /**
     * Runs on the main thread, from initView or after a scan, and rebuilds the whole view state:
     * it shows the placeholder for an empty list, gives the current list to a new adapter and
     * stops the refresh spinner.
     */
    fun insertDataToList() {
        if (mRecyclerViewItems == null || mRecyclerViewItems?.size == 0) {
            clEmpty.visibility = View.VISIBLE
        } else {
            clEmpty.visibility = View.GONE
        }
        // A new layout manager is set on each call because the RecyclerView may belong to a
        // recreated view.
        recyclerPdf.layoutManager = LinearLayoutManager(context)
        adapter = FilesAdapter(
            activity!! as Activity,
            mRecyclerViewItems!!,
            this
        )
        recyclerPdf.adapter = adapter
        swipeView.isRefreshing = false
    }

    /**
     * Reads the folder from SpManager again so that a changed folder takes effect; the list is
     * replaced and a scan started only when no scan is running.
     */
    fun loadFile() {
        folder = SpManager().getFileWithName("")!!
        if (!isFileLoading) {
            mRecyclerViewItems = ArrayList()
            LoadFiles(folder).execute()
        }
    }

    /**
     * An inner class so it can reach the fragment's fields; onPreExecute and onPostExecute run on
     * the main thread and doInBackground on a worker thread.
     */
    inner class LoadFiles(private val dir: File) : AsyncTask<String, String, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // The flag is set before the scan starts and cleared in onPostExecute. Callers check it
            // so that two scans never append to the same list at once.
            isFileLoading = true
        }

        /**
         * The result is always null; the scan's output is what walkDir appends to
         * mRecyclerViewItems.
         */
        override fun doInBackground(vararg params: String?): String? {
            walkDir(dir)

            return null
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)

        }

        /**
         * While the fragment is stopped the views are left alone; the filled list stays, and
         * initView shows it without rescanning when the view is created again.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Log.e("LoadFile", "size: " + mRecyclerViewItems?.size)
            isFileLoading = false
            if (isStartFragment)
                insertDataToList()
        }

        /**
         * Depth first, in whatever order listFiles returns; listFiles gives null for unreadable
         * folders, which are skipped. Only names ending in ".pdf" or ".PDF" match, so a name
         * ending in ".Pdf" is left out.
         */
        private fun walkDir(dir: File) {
            val listFile = dir.listFiles()

            if (listFile != null) {
                var i = 0
                while (i < listFile.size) {
                    if (listFile[i].isDirectory) {
                        walkDir(listFile[i])
                    } else {
                        if (listFile[i].name.endsWith(".pdf")
                            || listFile[i].name.endsWith(".PDF")
                        ) {
                            mRecyclerViewItems!!.add(listFile[i].path)
                            // Called without values, and onProgressUpdate does nothing with it.
                            publishProgress()
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * pos is the menu index from the adapter: 0 shares, 1 renames, 2 deletes, and any other value
     * is ignored.
     */
    override fun onItemSelectMenu(pos: Int, file: File) {
        when (pos) {
            0 -> ShareUtils.shareFilePdf(requireContext(), file)
            1 -> {
                showRenameDialog(file)
            }
            2 -> {
                deleteFile(file,pos)
            }
        }
    }

    /**
     * Same walk as walkDir but on the calling thread, matching only a lowercase ".pdf" and
     * publishing no progress.
     */
    private fun addFile(dir: File) {
        val listFile = dir.listFiles()
        if (listFile != null) {
            for (i in listFile.indices) {
                if (!listFile[i].isDirectory) {
                    if (listFile[i].name.endsWith(".pdf")) {
                        mRecyclerViewItems!!.add(listFile[i].path)
                    }
                } else {
                    if (listFile[i].isDirectory) {
                        addFile(listFile[i])

                    }
                }

            }
        }
    }


    fun setSwipeAdapter() {

    }

    /**
     * Adds ".pdf" when no ".pdf" or ".PDF" ending is present, then compares the result with the
     * bare name of every listed file from every scanned subfolder. Input "report" becomes
     * "report.pdf" and counts as taken if any folder has a "report.pdf", while "Report.pdf" does
     * not match because the comparison is case sensitive.
     */
    private fun checkName(nameFile: String): Boolean {
        var pdfName = nameFile
        var taken = false
        pdfName = if (pdfName.endsWith(".pdf") || pdfName.endsWith(".PDF")) {
            pdfName
        } else {
            "$pdfName.pdf"
        }
        for(item in mRecyclerViewItems!!){
            // Ad items in the list are not files.
            val f = File(item as? String ?: continue)
            Log.e("PdfFilesFragment", "nameFile: "+pdfName)
            Log.e("PdfFilesFragment", "file.name: "+f.name)
            if (f.name == pdfName){
                taken = true
                break
            }
        }
        return taken
    }
    private fun showRenameDialog(file: File) {
        // Applies the saved language before building the dialog so that its strings load in that
        // language.
        updateLanguageCurrent(LIST_LANG_CODE[SpManager.with(context!!).currentLanguage])
        val builder = AlertDialog.Builder(context!!)
        val inflater = LayoutInflater.from(context)
        val view = inflater!!.inflate(R.layout.dialog_rename, null, false)
        // The field starts with the full current name, including its extension.
        view.findViewById<EditText>(R.id.userInputDialog)!!.setText(file.name)
        builder.setView(view)
        mRenameDialog = builder.create()
        mRenameDialog?.setCancelable(false)
        mRenameDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (view.findViewById<TextView>(R.id.tvCancel))?.setOnClickListener {
            mRenameDialog?.dismiss()
        }
        (view.findViewById<TextView>(R.id.tvOK))!!.setOnClickListener {
            Log.e("PdfFilesFragment", "showRenameDialog: "+checkName(view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString()))
            // A blank or taken name shows a toast and keeps the dialog open; only a valid name
            // closes it and renames the file.
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString().trim())){
                Toast.makeText(context,getContext()!!.getString(R.string.file_name_blank),Toast.LENGTH_SHORT).show()
            } else if(checkName(view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString().trim())){
                Toast.makeText(context,getContext()!!.getString(R.string.filename_cant_same),Toast.LENGTH_SHORT).show()
            } else {
                mRenameDialog?.dismiss()
                reName(
                    view.findViewById<EditText>(R.id.userInputDialog)!!.text.toString().trim(),
                    file
                )
                // Rescans so that the list shows the new name.
                onRefresh()
            }

        }
        (view.findViewById<AppCompatImageView>(R.id.imageDelete))?.setOnClickListener {
            (view.findViewById<EditText>(R.id.userInputDialog))!!.setText("")
        }

        mRenameDialog?.show()
        val displayRectangle = Rect()
        val window: Window = activity!!.getWindow()
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        // The dialog width is 85% of the visible window width: a 1080 px frame gives 918 px, and
        // the height wraps its content.
        mRenameDialog?.window?.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * Does nothing when the file no longer exists. Otherwise it asks for confirmation, and on OK
     * it removes the entry from the adapter, deletes the file and rescans.
     */
    private fun deleteFile(file:File,pos: Int) {
        if (file.exists()) {
            val builder = AlertDialog.Builder(context!!)
            val inflater = LayoutInflater.from(context)
            val view = inflater!!.inflate(R.layout.dialog_confirm, null, false)
            builder.setView(view)
            mConfirmDeleteDialog = builder.create()
            mConfirmDeleteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            (view.findViewById<TextView>(R.id.tvCancel))?.setOnClickListener {
                mConfirmDeleteDialog?.dismiss()
            }
            (view.findViewById<TextView>(R.id.tvOK))!!.setOnClickListener {
                mConfirmDeleteDialog?.dismiss()

                if (file.isDirectory) {
                    // nếu là thư mục
                    val children = file.list()
                    for (s in children!!) {
                        val f = File(file, s)
                        if (f.isDirectory) {
                            val subF = f.listFiles()
                            for (SubFi in subF!!) {
                                SubFi.delete()
                            }
                            f.delete()
                        } else {
                            // chỉ là file
                            f.delete()
                        }
                    }
                }
                // Matches on the exact path string, and the index counts every entry in the list,
                // ad items included; -1 means the path is not listed, so the adapter is left
                // unchanged.
                val index = mRecyclerViewItems?.indexOf(file.path) ?: -1
                if (index >= 0) adapter?.removeItem(index)
                // Runs after the contents are removed because File.delete fails on a directory
                // that is not empty.
                file.delete()
                onRefresh()
            }
            mConfirmDeleteDialog?.show()
            val displayRectangle = Rect()
            val window: Window = activity!!.getWindow()
            window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
            mConfirmDeleteDialog?.window?.setLayout(
                (displayRectangle.width() * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * The new name gets a ".pdf" ending when it has none and stays in the same parent folder;
     * renameTo reports success only through its Boolean, which is logged, and the target File is
     * returned either way.
     */
    fun reName(newName: String, file0: File): File {
        val nameFile: String = if (newName.endsWith(".pdf") || newName.endsWith(".PDF")) {
            newName
        } else {
            "$newName.pdf"
        }
        val f: File = File(file0.parent, nameFile)
        try {
            val renamed = file0.renameTo(f)
            Log.e("RenameFile", f.absolutePath + " stt: " + renamed)
            return f
        } catch (e: IOException) {
            e.printStackTrace()
            return file0
        }
    }

    override fun onRefresh() {
        // A fresh list is created for each refresh that starts a scan, and a scan already running
        // is left to finish with its own list. The folder check covers a refresh that arrives
        // before initView has run.
        if (!isFileLoading) {
            mRecyclerViewItems = ArrayList()
            if (::folder.isInitialized) {
                LoadFiles(folder).execute()
            }
            // Clears the visible rows right away; once the scan ends, onPostExecute installs a new
            // adapter over the new list.
            adapter!!.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets later scan results and ad callbacks update the views again.
        isStartFragment = true
    }

    override fun onStop() {
        super.onStop()
        // From here on, finished scans and ad batches leave the views alone.
        isStartFragment = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the stored coroutine job, if any, together with the view.
        if (job != null) job!!.cancel()

    }

    /**
     * Keeps the entries whose file name contains the key, ignoring case, and drops names
     * containing "xxxadsherexxx"; an empty key keeps every such entry. The adapter update goes
     * through runOnUiThread, so the search may be called from any thread, and it does nothing
     * while the fragment is stopped or has no adapter.
     */
    fun searchFile(key: String) {
        if (isStartFragment) {
            if (adapter != null) {
                var search = ArrayList<Any>()
                if (mRecyclerViewItems != null) {
                    Log.e("PDFSearch", key)

                    for (mp in mRecyclerViewItems!!) {
                        val f = File(mp.toString())
                        if (f.name.lowercase().contains(key.lowercase()) && !f.name.lowercase().contains("xxxadsherexxx")) {
                            search.add(mp)
                        }
                    }
                    activity!!.runOnUiThread (object : Runnable {
                        override fun run() {
                            adapter?.setSearchData(key)
                            adapter?.setData(search)
                        }
                    })
                }
            }
        }
    }
    /**
     * Changes both the JVM default locale and this fragment's resource configuration. Every other
     * field of the new Configuration keeps its default value.
     */
    open fun updateLanguageCurrent(localeCode: String) {
        val conf = Configuration()
        val locale = Locale(localeCode)
        Locale.setDefault(locale)
        conf.locale = locale
        resources.updateConfiguration(conf, resources.displayMetrics)
    }

}
