/*
 * Shows one page bitmap with a draggable corner polygon over it and hands the corners back to the
 * hosting ImageCropActivity. onCreate loads the bitmap, either from the activity's list or from a
 * PNG the factory wrote, and restores any corners kept in saved state. onViewCreated wires the
 * buttons. onStart schedules initData 700 ms later, which scales the bitmap to the holder, finds
 * or reuses the corners and sizes the polygon view. The viewDestroy flag is false only while a
 * view exists, so delayed work and isValidPoints never touch a missing view. Both onPause and the
 * save button pass the current corners to saveData.
 */
package com.zenbenix.simplescan.scanpdf.activity.process.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.utils.BitMapScanner
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.utils.PolygonView
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager
import com.newsoft.winwin.extension.hide

import java.io.IOException

/**
 * Each getter calls requireView() and findViewById on every access, so none caches a view across
 * recreations, and each throws when the fragment has no view.
 */
private val androidx.fragment.app.Fragment.polygonView: com.zenbenix.simplescan.scanpdf.utils.PolygonView get() = requireView().findViewById<com.zenbenix.simplescan.scanpdf.utils.PolygonView>(R.id.polygonView)!!
private val androidx.fragment.app.Fragment.btnSave: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.btnSave)!!
private val androidx.fragment.app.Fragment.imageView: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.imageView)!!
private val androidx.fragment.app.Fragment.btnNext: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.btnNext)!!
private val androidx.fragment.app.Fragment.btnPrev: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.btnPrev)!!
private val androidx.fragment.app.Fragment.btnDelete: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.btnDelete)!!
private val androidx.fragment.app.Fragment.btnSelection: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.btnSelection)!!
private val androidx.fragment.app.Fragment.tvNumberPager: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tvNumberPager)!!
private val androidx.fragment.app.Fragment.holderImageCrop: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.holderImageCrop)!!
private val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progressBar)!!
private val androidx.fragment.app.Fragment.view_size_page: android.view.View get() = requireView().findViewById<android.view.View>(R.id.view_size_page)!!

/**
 * Argument keys: BITMAP_TRANSFER holds the page index and BITMAP_FILE the name of the private PNG
 * written by the second factory.
 */
private const val BITMAP_TRANSFER = "bitmap"
private const val BITMAP_FILE = "bitmap_file"

class ImageCropFragment : Fragment {
    private var param1: String? = null
    private var param2: String? = null
    private  var pageCurrent = 0

    /**
     * True after the selection button switched to full-image corners; the polygon listener resets
     * it, so the next press selects the full image again.
     */
    var fullPoligon = false
    var pos = 0
    var bitmap: Bitmap? = null
    lateinit var imageCropActivity: ImageCropActivity
    /**
     * Corners kept across view recreations, keyed 0 to 3. They come from saved state, from
     * detection in initData, or from the user's corners stored before a switch to full selection.
     */
    var pointFs: Map<Int, PointF>? = null
    val TAG = "ImageCropFragment"
    /**
     * Starts true and is cleared in onViewCreated and onStart, so no posted work runs before a
     * view exists.
     */
    var viewDestroy = true
    private val scanner: BitMapScanner = BitMapScanner()

    /**
     * This constructor leaves arguments null, so onCreate skips its argument block and keeps this
     * bitmap.
     */
    constructor(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    constructor()

    companion object {
        // Stores only the page index; onCreate reads the bitmap from the activity's liBitmap at
        // that index.
        @JvmStatic
        fun newInstance(pos: Int): ImageCropFragment {
            return ImageCropFragment().apply {
                arguments = Bundle().apply {
                    putInt(BITMAP_TRANSFER, pos)
                }
            }
        }


        // Writes the bitmap as a quality-100 PNG named from pos into app-private storage and then
        // recycles it, so the caller must not use the bitmap afterwards. A second call with the
        // same pos overwrites the file. An IOException from opening or writing reaches the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun newInstance(bitmap: Bitmap, pos: Int, context: Context): ImageCropFragment {
            var fileName = "bitmap$pos.png"
            val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            bitmap.recycle()

            return ImageCropFragment().apply {
                arguments = Bundle().apply {
                    putInt(BITMAP_TRANSFER, pos)
                    putString(BITMAP_FILE, fileName)
                }
            }
        }
    }

    /**
     * The 700 ms delay on the holder lets layout give it a size; with width or height still 0,
     * scaledBitmap returns the bitmap unscaled.
     */
    private fun initData() {
        holderImageCrop.postDelayed({
            // The view may be destroyed during the delay, and the getters below would then throw.
            if (viewDestroy) {
                return@postDelayed
            }
            progressBar.hide()
            if (bitmap == null) {
                return@postDelayed
            }
            // Example: a 2000x1000 bitmap in a 1000x800 holder scales by min(0.5, 0.8) = 0.5 to
            // 1000x500.
            val bitmap = scaledBitmap(bitmap!!, holderImageCrop.width, holderImageCrop.height)
            imageView.setImageBitmap(bitmap)
            // Reads back the scaled bitmap now shown, so the detected corners and the polygon use
            // the displayed image's pixel coordinates.
            val grayBitmap = (imageView.drawable as BitmapDrawable).bitmap
            // Detection runs once per fragment instance. Later starts reuse the kept or restored
            // corners.
            if (pointFs == null) {
                pointFs =
                    getEdgePoint(grayBitmap, polygonView)

                Log.e(TAG, "pointFs 2:" + pointFs!![2]!!.x + "/" + pointFs!![2]!!.y)
            }
            // A polygon view made with a new fragment view has no corners yet: it gets the kept
            // ones. One that has corners keeps the user's.
            if (polygonView.points.isEmpty()) {
                polygonView.setPoints(pointFs!!)
                polygonView.setBitmapPreview(grayBitmap)
            }
            // With auto crop off in preferences, each start replaces the corners with the
            // full-image ones.
            if (!SpManager.with(context!!).isAutoCrop) {
                polygonView.setPointsFull(grayBitmap)
            }
            polygonView.visibility = View.VISIBLE
            // The polygon view is the bitmap plus padding on each side, centred. Example: a
            // 1000x500 bitmap with padding 16 gives 1032x532.
            val padding = resources.getDimension(R.dimen.scanPadding).toInt()
            val layoutParams = FrameLayout.LayoutParams(
                grayBitmap.width + 2 * padding,
                grayBitmap.height + 2 * padding
            )
            layoutParams.gravity = Gravity.CENTER
            Log.e(TAG, "onResult " + layoutParams.width + "/" + layoutParams.height)
            polygonView.layoutParams = layoutParams
            // initView disables Save, so it stays off until corners are placed here.
            btnSave.isEnabled = true

        }, 700)


    }

    /**
     * getImage() throws after this, because it unwraps bitmap with !!.
     */
    fun clearBitmap() {
        imageView?.setImageBitmap(null)
        bitmap = null
    }


    /**
     * Runs from onViewCreated, so each new view gets fresh listeners.
     */
    private fun initView() {
        polygonView.setPolygonViewListioner {
            fullPoligon = false
        }
        btnNext.setOnClickListener {
            imageCropActivity.onNextPage()
        }

        btnPrev.setOnClickListener {
            imageCropActivity.onPrevPage()
        }

        btnSave.isEnabled = false

        // Saves the current corners for page pos with the image view, then tells the activity the
        // crop is done.
        btnSave.setOnClickListener {
            val p = polygonView.points
            imageCropActivity.saveData(
                pos,
                p, imageView
            )
            imageCropActivity.onDone()
        }
        // Removes by pageCurrent, the page last passed to setNumberPage, not by pos.
        btnDelete.setOnClickListener {
            imageCropActivity.onRemove(pageCurrent)

        }
        btnSelection.setOnClickListener {
            // Full mode first stores the user's corners in pointFs, so the other branch can
            // restore them on the next press.
            if (!fullPoligon) {
                // chon toan bo
                imageView.drawable?.run {
                    pointFs = polygonView.points
                    val gr = (this as BitmapDrawable).bitmap
                    polygonView.setPointsFull(gr)
                    polygonView.visibility = View.VISIBLE
                    val padding = resources.getDimension(R.dimen.scanPadding).toInt()
                    val layoutParams = FrameLayout.LayoutParams(
                        gr.width + 2 * padding,
                        gr.height + 2 * padding
                    )
                    layoutParams.gravity = Gravity.CENTER
                    Log.e(TAG, "onResult " + layoutParams.width + "/" + layoutParams.height)
                    polygonView.layoutParams = layoutParams
                }


            } else {
                // chon pointFs
                if (pointFs == null) {
                    return@setOnClickListener
                }
                imageView.drawable?.run {
                    val gr = (this as BitmapDrawable).bitmap
                    polygonView.setPoints(pointFs!!)
                    polygonView.setBitmapPreview(gr)
                    polygonView.visibility = View.VISIBLE
                    val padding = resources.getDimension(R.dimen.scanPadding).toInt()
                    val layoutParams = FrameLayout.LayoutParams(
                        gr.width + 2 * padding,
                        gr.height + 2 * padding
                    )
                    layoutParams.gravity = Gravity.CENTER
                    polygonView.layoutParams = layoutParams
                }


            }
            // Flips after either branch, even when the drawable was null. It does not flip after
            // the early return when no corners were kept.
            fullPoligon = !fullPoligon
        }
    }

    /**
     * Reads the live corners from the polygon view, so a view must exist.
     */
    fun getPoints(): Map<Int, PointF> {
        return polygonView.points
    }

    fun getImage(): Bitmap {
        return bitmap!!
    }

    fun getImageView(): ImageView {
        return imageView
    }

    /**
     * Orders the scanner's contour points through the polygon view. If that shape fails
     * isValidShape, the scanner's outline points are returned instead.
     */
    fun getEdgePoint(
        tempBitmap: Bitmap,
        polygonView: PolygonView
    ): Map<Int, PointF> {
        val pointFList =
            scanner.getContourEdgePoints(tempBitmap)
        val orderedPoints =
            polygonView.getOrderedPoints(pointFList)
        if (!polygonView.isValidShape(orderedPoints)) {
            val outlinePoints = scanner.getOutlinePoints(tempBitmap)
            Log.e(" getEdgePoint", " valid: no")

            return outlinePoints
        }
        return orderedPoints
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.run {
            val map: MutableMap<Int, PointF> = HashMap()
            // A bundle with fewer than four entries leaves pointFs unset. Keys "0" to "3" match
            // what onSaveInstanceState writes, and a missing key leaves that corner out of the
            // map.
            if (size() < 4) {
                return@run
            }
            getParcelable<PointF?>("0")?.run {
                map[0] = this
            }
            getParcelable<PointF?>("1")?.run {
                map[1] = this
            }
            getParcelable<PointF?>("2")?.run {
                map[2] = this
            }
            getParcelable<PointF?>("3")?.run {
                map[3] = this
            }

            pointFs = map
        }
        // The host must be an ImageCropActivity or this cast throws. It is set here, before
        // initView's listeners use it.
        imageCropActivity = context!! as ImageCropActivity
        arguments?.apply {

            pos = getInt(BITMAP_TRANSFER)
            // The bitmap is taken only when pos is inside the activity's list. Otherwise the
            // bitmap the factory saved, if any, is read back.
            if (pos < imageCropActivity.liBitmap.size)
                bitmap = imageCropActivity.liBitmap[pos]
            else getString(BITMAP_FILE)?.let { bitmap = BitmapFactory.decodeFile(context!!.getFileStreamPath(it).path) }

            bitmap = PathUtil.resize(bitmap, 2048)

        }


    }





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image_crop, container, false)
    }



    override fun onDestroy() {
        // Activity destroy or Fragment destroy not view destroy.
        super.onDestroy()
    }

    /**
     * Makes any pending initData return early and makes isValidPoints report false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroy = true
    }




    /**
     * Hands the on-screen corners to the activity on every pause. The view still exists at this
     * point.
     */
    override fun onPause() {
        super.onPause()
        var p = polygonView.points
        imageCropActivity.saveData(
            pos,
            p, imageView
        )
    }

    override fun onResume() {
        super.onResume()
    }



    /**
     * Map keys become string keys, which onCreate reads back as "0" to "3".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment whose view is gone (on the back stack) has no corners on screen to save.
        if (view != null) polygonView.points?.run {
            for (ite in this.entries) {
                outState.putParcelable(ite.key.toString(), ite.value)
            }
        }
    }

    /**
     * Clears the flag before posting, so the delayed block runs unless the view is destroyed
     * within 700 ms.
     */
    override fun onStart() {
        super.onStart()
        viewDestroy = false
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroy = false
        initView()
    }

    /**
     * Valid only while a view exists and the polygon holds exactly four entries.
     */
    fun isValidPoints(): Boolean {
        if (viewDestroy) {
            return false
        }
        if (polygonView.points.size != 4) {
            return false
        }
        polygonView.points.entries.forEach {
            if (it == null) {
                return false
            }
        }
        return true
    }

    /**
     * Fits the bitmap inside width x height and keeps its aspect ratio, scaling up as well as
     * down. Example: 500x250 into 1000x800 gives 1000x500. With a width or height of 0 or less,
     * the input is returned unchanged.
     */
    private fun scaledBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        Log.e(TAG, "scaledBitmap " + width + "/" + height)
        var scaledBitmap = bitmap
        if (width > 0 && height > 0) {
            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    scaledBitmap.width.toFloat(),
                    scaledBitmap.height.toFloat()
                ),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
            scaledBitmap = Bitmap.createBitmap(
                scaledBitmap, 0, 0,
                scaledBitmap.width, scaledBitmap.height, matrix, true
            )
        }
        return scaledBitmap
    }

    /**
     * The label is 1-based: page 0 of 3 shows "1/3", hides Prev and shows Next. With one page, the
     * whole page bar is hidden and the buttons are left as they are.
     */
    fun setNumberPage(page: Int, total: Int) {
        pageCurrent = page
        tvNumberPager.text = (page + 1).toString() + "/" + total
        if (total == 1) {
            view_size_page.visibility = View.GONE
        } else {
            if (page == 0) {
                btnPrev.visibility = View.GONE
            } else {
                btnPrev.visibility = View.VISIBLE
            }
            if (page == total - 1) {
                btnNext.visibility = View.GONE
            } else {
                btnNext.visibility = View.VISIBLE
            }
        }
    }


}
