/*
 * Lists every .txt file found recursively under the configured text storage folder, sorted by file
 * name, and mixes native ads into that list. loadData runs on view creation and on each swipe
 * refresh: it rebuilds the file, item and ad lists, installs a new adapter and then calls
 * loadAdsNative. loadAdsNative requests ads and calls insertAdsInItems once loading has finished
 * or failed, and insertAdsInItems places the ads at fixed intervals and stops the refresh spinner.
 * Because loadData reads the view, it can only run after onViewCreated.
 */
package com.zenbenix.simplescan.scanpdf.fragment.main

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ads.control.Admod
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.adapter.TextAdapter
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.io.File
import java.text.Collator
import java.util.Collections

class TxtFilesFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
                TxtFilesFragment().apply {
                    arguments = Bundle().apply {

                    }
                }
    }
    private lateinit var adapter: TextAdapter
    private var fabOpen: Animation? = null
    private var fabClose: Animation? = null
    private var rotetForward: Animation? = null
    private var rotetBackword: Animation? = null
    private var isOpen = false
    private lateinit var folder: File
    private var inFiles: MutableList<String> = ArrayList()
    private var folderImage = ""
    /**
     * Items handed to TextAdapter; loadData fills it with file paths and its size sets how many
     * ads are requested and how many slots are tried.
     */
    private var mRecyclerViewItems: ArrayList<Any>? = null
    /**
     * Native ads from the current load, reset in loadData so ads from an earlier refresh are not
     * placed again.
     */
    private var mNativeAds: ArrayList<UnifiedNativeAd>? = null
    private var adLoader: AdLoader? = null
    private val PICK_IMAGE_REQUEST = 100
    private var pathCamera = ""
    /**
     * Ad spacing: slots start at frequencyAds-1 and step by frequencyAds, so the default 4 gives
     * 3, 7, 11 and so on.
     */
    var frequencyAds=4
    /**
     * Depth-first walk that adds the path of each non-directory file ending in ".txt" and recurses
     * into subfolders; a null listing adds nothing.
     */
    private fun addFile(dir: File) {
        val fileNames = dir.listFiles()
        if (fileNames != null) {
            for (fileName in fileNames) {
                if (!fileName.isDirectory && fileName.name.endsWith(".txt")) inFiles.add(fileName.path) else if (fileName.isDirectory) {
                    addFile(fileName)
                }
            }
        }

    }

    private fun initView() {
        // mkdir creates only the last folder level, so if the parent is missing the folder stays
        // absent and loadData takes the no-text branch.
        folder = SpManager().getFileWithName(SpManager().defaultStorageTxtFolder)
        if (!folder.exists()) {
            folder.mkdir()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = true
            loadData()
        }
        loadData()
    }

    private fun loadAdsNative() {
        adLoader = AdLoader.Builder(
            context, "ca-app-pub-0000000000000000/0000000000"
        )
            .forUnifiedNativeAd { unifiedNativeAd ->
                mNativeAds!!.add(unifiedNativeAd)
                // Runs once per ad, and insertion waits until the loader has finished the whole
                // batch, so ads are inserted in a single pass.
                if (!adLoader!!.isLoading) {
                    insertAdsInItems()
                }
            }

            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    FirebaseAnalyticsUtils.eventClickAds()
                }

                // A failed load still leads to insertion once loading is over, so the refresh
                // spinner is cleared even when no ads arrive.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    if (!adLoader!!.isLoading) {
                        insertAdsInItems()
                    }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()

        // Asks for one ad per three items, so 10 paths request 3 ads; with fewer than 3 items no
        // request is made and insertion runs at once to end refreshing.
        if (mRecyclerViewItems!!.size / 3 > 0) {
            adLoader!!.loadAds(Admod.getInstance().adRequest, mRecyclerViewItems!!.size / 3)
        } else {
            insertAdsInItems()
        }
    }

    private fun loadData() {
        inFiles = ArrayList()
        mRecyclerViewItems = ArrayList()
        mNativeAds = ArrayList()

        // A null listing means the folder could not be read: the toast is shown, inFiles stays
        // empty and the empty-state layout is displayed.
        val fileNames = folder.listFiles()
        if (fileNames == null) {
            Toast.makeText(context!!, getString(R.string.text_no_txt), Toast.LENGTH_LONG).show()
        } else addFile(folder)
         // Visibility follows the number of .txt files found.
         if (inFiles.isNotEmpty()) {
             requireView().findViewById<RecyclerView>(R.id.recyclerTextList)!!.visibility = View.VISIBLE
             requireView().findViewById<ConstraintLayout>(R.id.clEmpty)!!.visibility = View.GONE

         }else{
             requireView().findViewById<RecyclerView>(R.id.recyclerTextList)!!.visibility = View.GONE
             requireView().findViewById<ConstraintLayout>(R.id.clEmpty)!!.visibility = View.VISIBLE

         }

        // Sorts the bare file names with the locale Collator, then rebuilds the paths in that
        // order by matching names. Two a.txt files in different subfolders put a.txt twice in
        // listName; both paths are added on the first match, and the contains check skips them on
        // the second.
        val listName: MutableList<String> = ArrayList()
        val newInFiles: MutableList<String> = ArrayList()
        for (i in inFiles.indices) {
            listName.add(File(inFiles[i]).name)
        }
        Collections.sort(listName, Collator.getInstance())
        for (j in listName.indices) {
            for (k in inFiles.indices) {
                if (TextUtils.equals(File(inFiles[k]).name, listName[j])) {
                    if (!newInFiles.contains(inFiles[k])) {
                        newInFiles.add(inFiles[k])
                    }
                }
            }

        }

        inFiles.clear()
        inFiles.addAll(newInFiles)
        mRecyclerViewItems!!.addAll(inFiles)
        Log.e("LoadTxt", "size:" + inFiles.size)


        // A new adapter is built on each load, so a refresh replaces the old items instead of
        // adding to them.
        adapter = TextAdapter(activity!!, mRecyclerViewItems!!)
        this.requireView().findViewById<RecyclerView>(R.id.recyclerTextList)!!.adapter = adapter
        this.requireView().findViewById<RecyclerView>(R.id.recyclerTextList)!!.layoutManager = LinearLayoutManager(context)
        this.requireView().findViewById<RecyclerView>(R.id.recyclerTextList)!!.adapter = adapter
        loadAdsNative()

    }


    fun insertAdsInItems() {
        // Ad callbacks can arrive after the fragment has left the screen, and this guard skips the
        // work then.
        if (isDetached) {
            return
        }
        // Tries items/2 slots, starting at frequencyAds-1 and stepping by frequencyAds, and
        // inserts an ad only while the item list is longer than the offset. With 8 paths and
        // frequency 4 the offsets are 3, 7, 11 and 15, and only 3 and 7 get ads.
        var offset = frequencyAds-1
        val size = mRecyclerViewItems!!.size / 2
        if (size > 0) {
            var i = 0
            var judge = 0
            while (i < size) {
                if (mRecyclerViewItems!!.size > offset && mNativeAds!!.size > 0) {
                    var adIndex = judge
                    // When fewer ads loaded than there are slots, the last ad fills the remaining
                    // ones: 2 ads and 3 slots place ads 0, 1 and 1.
                    if (judge >= mNativeAds!!.size) {
                        adIndex = mNativeAds!!.size - 1
                    }
                    val nativeAd = mNativeAds!![adIndex]

                    adapter.addItem(nativeAd, offset)

                }
                Log.e("insertAdsInItems", "$offset/${mNativeAds!!.size}")
                i++
                offset += frequencyAds
                judge++

            }
        }
        // The view is checked first because this can run from an ad callback after the view has
        // been destroyed.
        if (view != null && requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_txt_files, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

}
