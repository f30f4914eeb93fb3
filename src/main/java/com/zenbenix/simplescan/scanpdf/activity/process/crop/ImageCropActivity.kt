/*
 * Loads image files named in the launching intent into bitmaps, shows one crop fragment per bitmap
 * in a pager that cannot be swiped, and turns the corner points each fragment reports into cropped
 * bitmaps. The lists liBitmap, liPoint, liImageView and liFragment are matched by index: saveData
 * fills one page's points and view, removal deletes the same index from all of them, and the
 * background task reads them by that index. On done, the task crops each page and stores the
 * results in the companion's liBitmapResult. It may then show an interstitial ad, and afterwards
 * it opens ImageProcessActivity and finishes. initViews must run initData before initView, because
 * the view builds one fragment per loaded bitmap.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.crop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.ads.control.Admod
import com.ads.control.funtion.AdCallback
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.base.BaseActivity
import com.zenbenix.simplescan.scanpdf.activity.pager.PaperAllAdapter
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessActivity
import com.zenbenix.simplescan.scanpdf.utils.BitMapScanner
import t4.ImageUtils
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.utils.FirebaseAnalyticsUtils
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.google.android.gms.ads.InterstitialAd
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Looks the pager up again on every access; the !! throws if the current layout has no view with
 * that id.
 */
private val android.app.Activity.vpImage: androidx.viewpager2.widget.ViewPager2 get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpImage)!!

class ImageCropActivity : BaseActivity() {
    lateinit var pagerAllAdapter: PaperAllAdapter
    /**
     * Raw paths from the intent extra; if the extra is absent this stays null and no bitmaps are
     * loaded.
     */
    var liData: ArrayList<String>? = null
    /**
     * Index last reported by onPageScrolled; onNextPage and onPrevPage step from it.
     */
    var pageCurrent = 0
    /**
     * Progress dialog created in onDone; it is lateinit, so reading it before onDone runs throws.
     */
    lateinit var dialog: Dialog
    lateinit var tvProcessImage: TextView
    var isImageCamera = true

    var liFragment = ArrayList<ImageCropFragment>()
    var folderPath = ""
    /**
     * Corner points per page, set by saveData; a null entry makes the crop task keep that page's
     * uncropped bitmap.
     */
    val liPoint = ArrayList<Map<Int, PointF>?>()
    val liImageView = ArrayList<ImageView?>()
    var liBitmap = ArrayList<Bitmap>()
    override fun getLayoutId(): Int {
        return R.layout.activity_image_crop
    }

    var scanner = BitMapScanner()

    /**
     * Releases the fragments' bitmaps and empties this activity's list; it runs after
     * ImageProcessActivity is started, because the results live in the companion list.
     */
    fun clearData() {
        liFragment?.forEach { it.clearBitmap() }
        liBitmap?.clear()
    }

    private fun initData() {
        folderPath = intent.getStringExtra("folderPath")!!
        isImageCamera = intent.getBooleanExtra("isImageCamera", true)
        liData = intent.getStringArrayListExtra("liData")
        try {
            // One null slot per path is added to liPoint and liImageView before decoding, so both
            // lists match liData's length even when a path decodes to null and adds no bitmap.
            liData?.forEach {
                liPoint.add(null)
                liImageView.add(null)
                val bitmap = parseData(it)
                bitmap?.let {
                    liBitmap.add(it)
                }
            }
            if (isImageCamera) {
                autoSaveImage(liBitmap)
            }
        } catch (e: OutOfMemoryError) {
            Toast.makeText(this, getString(R.string.not_enough_memory), Toast.LENGTH_SHORT).show()
            onBackPressed()
            e.printStackTrace()
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.image_processing_error), Toast.LENGTH_SHORT)
                .show()
            onBackPressed()
            e.printStackTrace()
        }

    }

    /**
     * Only when the auto-save setting is on, writes each bitmap as a PNG into the public Pictures
     * directory and broadcasts a media-scan request for it. File names join the index and the
     * current milliseconds, so index 2 at 1000 ms gives "image 2 1000.png".
     */
    private fun autoSaveImage(bitmap: List<Bitmap>) {
        val instance = SpManager.with(this)
        val isAutoSave = prefs.AppConfig.settingsHolder.getInstance(this).isAutoSaveEnabled()
        if (isAutoSave) {
            for (index in 0 until bitmap.size) {
                val timeInMillis = Calendar.getInstance()!!.timeInMillis
                val path =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath + "/image " + index + " " + timeInMillis + ".png"
                ImageUtils.saveBitMap(bitmap[index], path)
                val scanFileIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                scanFileIntent.data = Uri.fromFile(File(path))
                this.sendBroadcast(scanFileIntent)
            }
        }


    }

    companion object {
        /**
         * Public and held in the companion, so the cropped bitmaps remain reachable after this
         * activity finishes; onPostExecute replaces the whole list.
         */
        var liBitmapResult = ArrayList<Bitmap>()
        /**
         * Both overloads launch ImageCrop2Activity with request code 9, using extra keys that
         * initData reads; this overload sends no liData.
         */
        fun start(
            context: Activity,
            folderPath: String

        ) {
            val intent = Intent(context, ImageCrop2Activity::class.java)
            intent.putExtra("isImageCamera", true)
            intent.putExtra("folderPath", folderPath)
            context.startActivityForResult(intent, 9)
        }

        fun start(
            context: Activity,
            liUri: ArrayList<String>,
            folderPath: String,
            isImageCamera: Boolean
        ) {
            val intent = Intent(context, ImageCrop2Activity::class.java)
            intent.putExtra("isImageCamera", isImageCamera)
            intent.putExtra("liData", liUri as Serializable)
            intent.putExtra("folderPath", folderPath)
            context.startActivityForResult(intent, 9)
        }
    }

    private fun initView() {
        pagerAllAdapter = PaperAllAdapter(this)
        // With no decoded bitmaps, the method returns before the pager gets an adapter or page
        // callback and before the ad is requested.
        if (liBitmap.size == 0) return
        for (i in 0..liBitmap.size - 1) {
            val imageCropFragment = ImageCropFragment.newInstance(i)
            liFragment?.add(imageCropFragment)
            pagerAllAdapter.addFragment(imageCropFragment)
        }
        // Swiping is off, so the page changes only when onNextPage, onPrevPage or removal sets
        // currentItem.
        vpImage.isUserInputEnabled = false
        vpImage.adapter = pagerAllAdapter
        vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Records the left-most visible page as current and tells that fragment its index
                // and the total page count.
                if (liFragment?.size == 0) return
                pageCurrent = position
                liFragment!![position].setNumberPage(position, liFragment?.size!!)
            }
        })
        // The interstitial is requested here, well before onDone, so it has time to load;
        // onPostExecute shows it only if it is loaded.
        val storageCommon = MainApplication.getInstance()!!.storageCommon
        if (storageCommon != null) {
            storageCommon.doneImageInterstitial =
                Admod.getInstance().getInterstitalAds(this, "ca-app-pub-0000000000000000/0000000000")
        }




    }

    fun onRemove(position: Int) {
        dialogConfirmRemove(position)
    }

    fun onNextPage() {
        // ViewPager2 clamps currentItem to the adapter's range, so on the last page this leaves
        // the page where it is.
        vpImage.currentItem = pageCurrent + 1
    }

    fun onPrevPage() {
        vpImage.currentItem = pageCurrent - 1
    }

    fun dialogConfirmRemove(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.view_update_image)
        dialog.setCancelable(false)

        val btnCancel: TextView = dialog.findViewById(R.id.btnCancel)!!
        val btnUpdate: TextView = dialog.findViewById(R.id.btnUpdate)!!
        val tvContnet = dialog.findViewById<TextView>(R.id.tv_content)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        tvContnet!!.text = getString(R.string.confirm_delete)
        tvTitle!!.text = getString(R.string.menu_delete)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Deletes the same index from the adapter and from each matched list so later indices stay
        // matched; the size checks cover lists that are shorter than the fragment list.
        btnUpdate.setOnClickListener {
            dialog.dismiss()
            pagerAllAdapter.removeFragment(position)
            liFragment.removeAt(position)
            if (position < liBitmap.size) liBitmap.removeAt(position)
            if (position < liPoint.size) liPoint.removeAt(position)
            if (position < liImageView.size) liImageView.removeAt(position)
            // Later pages move down one index; fragments not yet created read it from "bitmap".
            liFragment.forEachIndexed { i, fragment -> fragment.pos = i; fragment.arguments?.putInt("bitmap", i) }
            // Removing the only remaining page closes the screen.
            if (liFragment?.size == 0) {
                this@ImageCropActivity.finish()
                return@setOnClickListener
            }
            // Sets the offscreen limit to the page count so that every remaining fragment stays
            // created.
            vpImage.offscreenPageLimit = liFragment!!.size

            // For example, removing position 3 shows page 2, and removing position 0 or 1 shows
            // page 0.
            if (position > 1) {
                vpImage.currentItem = position - 1
            } else {
                vpImage.currentItem = 0
            }

        }


        // The dialog is 80% of the screen width; a 1080 px screen gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.80).roundToInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setLayout(width, height)

        dialog.show()
    }

    override fun initViews() {
        initData()
        initView()
    }

    fun onDone() {
        // Builds a progress dialog the user cannot cancel, starting at (0/N), then starts the crop
        // task; dialog and tvProcessImage are assigned here, before the task can update them.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_process_image)
        dialog.setCancelable(false)
        tvProcessImage = dialog.findViewById<TextView>(R.id.tvProcessImage)!!
        tvProcessImage.text =
            "(0" + "/" + "${liFragment?.size}" + ")" + getString(R.string.document_handling) + "..."
        val window = dialog.window
        val width = resources.displayMetrics.widthPixels
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setLayout(width, height)
        dialog.show()

        handleImage(liFragment).execute()

    }

    /**
     * Crops the pages on a worker thread, working through the fragment list passed in, which is
     * the activity's liFragment.
     */
    inner class handleImage(var liFragmnent: ArrayList<ImageCropFragment>) :
        AsyncTask<Void, String, ArrayList<Bitmap>>() {

        //Chạy trước khi gọi luồng
        override fun onPreExecute() {
            super.onPreExecute()
        }

        //Xữ lý dữ liệu 
        override fun doInBackground(vararg params: Void?): ArrayList<Bitmap> {
            var liBitmapResult = ArrayList<Bitmap>()
            for (i in 0..liFragmnent.size - 1) {
                // A page is cropped only when a bitmap exists at i, points and an image view were
                // saved, and the fragment reports valid points; otherwise the original bitmap
                // passes through. A null crop also falls back to the original and reports an error
                // with the 1-based page number, so each fragment contributes one entry.
                if (i < liBitmap.size && liPoint[i] != null && liImageView[i] != null && liFragmnent.get(
                        i
                    ).isValidPoints()
                ) {
                    val bitmap =
                        scanner.getCroppedImage(liPoint[i]!!, liBitmap[i], liImageView[i]!!)
                    if (bitmap == null) {
                        liBitmapResult.add(liBitmap[i])
                        onProgressUpdate(getString(R.string.crop_image_error) + (i + 1).toString())
                    } else {
                        liBitmapResult.add(bitmap)
                        // For index 1 of 3 pages this reads "(2/3)" followed by the handling text.
                        onProgressUpdate("(" + (i + 1).toString() + "/" + liFragmnent.size.toString() + ")" + getString(
                            R.string.document_handling
                        ) + "...")
                    }

                } else {
                    liBitmapResult.add(liBitmap[i])
                    onProgressUpdate("(" + (i + 1).toString() + "/" + liFragmnent.size.toString() + ")" + getString(
                        R.string.document_handling
                    ) + "...")
                }
            }
            return liBitmapResult
        }


        //Chạy khi luồng đang xử lý
        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            // doInBackground calls this method directly on the worker thread instead of through
            // publishProgress, so the text change is posted to the UI thread.
            runOnUiThread(Runnable {
                tvProcessImage.text = values[0]
            })

        }

        override fun onPostExecute(result: ArrayList<Bitmap>?) {
            super.onPostExecute(result)
            result?.let {
                // Stores the list in the companion property, which the size check below also
                // reads.
                ImageCropActivity.liBitmapResult = result
                dialog.dismiss()
                if (liBitmapResult.size > 0) {
                    val interstitialAd: InterstitialAd? =
                        MainApplication.getInstance()!!.storageCommon?.doneImageInterstitial
                    Log.e(
                        "interstitialAd",
                        "onPostExecute: ${interstitialAd.toString()} isLoaded ${interstitialAd?.isLoaded}"
                    )
                    // When a loaded interstitial exists, navigation waits until the ad closes;
                    // otherwise it happens at once. In both paths clearData runs after
                    // ImageProcessActivity.start and before finish.
                    if (interstitialAd != null && interstitialAd.isLoaded) {
                        Admod.getInstance().forceShowInterstitial(this@ImageCropActivity,
                            interstitialAd,
                            object : AdCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    FirebaseAnalyticsUtils.eventClickAds()
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    ImageProcessActivity.start(
                                        this@ImageCropActivity,
                                        folderPath
                                    )
                                    clearData()
                                    finish()
                                }
                            })
                    } else {
                        ImageProcessActivity.start(
                            this@ImageCropActivity,
                            folderPath
                        )
                        clearData()
                        finish()
                    }

                } else {
                    // The result is empty only when there are no fragments; that case shows an
                    // error and finishes.
                    Toast.makeText(
                        this@ImageCropActivity,
                        getString(R.string.crop_image_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

            }
        }


    }


    /**
     * Opens the path as a file URI through the content resolver and decodes it, then fixes
     * orientation when PathUtil returns a non-empty path. A missing file returns null; other
     * exceptions reach the catch blocks in initData.
     */
    fun parseData(path: String?): Bitmap? {
        if (path == null) return null
        val uri = Uri.fromFile(File(path))
        var bitmap: Bitmap? = null
        try {
            bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            val path = PathUtil.getPath(this, uri)
            if (!TextUtils.isEmpty(path)) {
                bitmap = ImageUtils.modifyOrientation(bitmap, path)
            }
        } catch (e: FileNotFoundException) {
            bitmap = null
            e.printStackTrace()

        }
        return bitmap
    }

    fun saveData(pos: Int, point: Map<Int, PointF>, image: ImageView) {
        // Because initData fills one null slot per path in advance, this normally replaces an
        // entry; an index at or past the end appends instead.
        if (pos < liPoint!!.size) {
            liPoint[pos] = point
        } else {
            liPoint.add(point)
        }

        if (pos < liImageView.size) {
            liImageView[pos] = image
        } else {
            liImageView?.add(image)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only when the launched screen returns RESULT_SAVE_SUCCES; any other result
        // leaves this screen open.
        if (resultCode == ImageProcessActivity.RESULT_SAVE_SUCCES) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
