/*
 * Loads the two pictures of a card, front then back, from URIs passed in the intent, shows them,
 * and copies them into shared companion lists that the card editor works on. start accepts either
 * file paths or URIs and stores both as strings. onCreate parses them in initData before initView
 * decodes them, so that order is required. Decoding goes through onResultBitmap, which hands the
 * picture to ImageUtils.modifyOrientation when a file path can be found for its URI. Tapping the
 * front picture opens EditCardsActivity with both URIs.
 */
package com.zenbenix.simplescan.scanpdf.activity.card

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zenbenix.simplescan.scanpdf.R
import t4.ImageUtils
import imaging.OpenCVCallback
import util.PathUtil
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar
import java.io.FileNotFoundException

/**
 * Each getter repeats findViewById, and the !! throws when the id is missing from
 * activity_id_card.
 */
private val android.app.Activity.flFontPage: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.flFontPage)!!
private val android.app.Activity.toolbar: com.zenbenix.simplescan.scanpdf.views.CustomToolbar get() = findViewById<com.zenbenix.simplescan.scanpdf.views.CustomToolbar>(R.id.toolbar)!!
private val android.app.Activity.imgFontPage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgFontPage)!!
private val android.app.Activity.imgBackPage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgBackPage)!!

class IdCardActivity : AppCompatActivity() {

    val TAG = "IdCardActivity"

    private var mOpenCVLoaderCallback: OpenCVCallback? = null

    lateinit var fontPage: Uri
    lateinit var backPage: Uri

    companion object {
        /** The card's two pictures, front then back, as this screen loaded them. */
        val listBitmap = ArrayList<Bitmap>()

        /** The two sides once cut out by the card editor, front then back. */
        val resultBitmaps = ArrayList<Bitmap>()

        /** Card pictures handed to the result screen, which clears them once shown. */
        val pendingBitmaps = ArrayList<Bitmap>()

        /** Opens the card whose sides are the pictures at the paths [fontPage] and [backPage]. */
        fun start(context: Context, fontPage: String, backPage: String) {
            start(context, Uri.fromFile(java.io.File(fontPage)), Uri.fromFile(java.io.File(backPage)))
        }

        fun start(context: Context, fontPage: Uri, backPage: Uri) {
            val intent = Intent(context, IdCardActivity::class.java)
            intent.putExtra("font_page", fontPage.toString())
            intent.putExtra("back_page", backPage.toString())
            context.startActivity(intent)
        }
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            fontPage = Uri.parse(intent.getStringExtra("font_page"))
            backPage = Uri.parse(intent.getStringExtra("back_page"))
        }
    }

    private fun initView() {
        toolbar.setOnActionToolbarFull(object : CustomToolbar.OnActionToolbarFull {
            override fun onAction() {

            }

            override fun onBack() {
                finish()
            }
        })
        mOpenCVLoaderCallback = IdCardOpenCVCallback(this)

        // Each onResultBitmap call decodes the file again, so each side is decoded once here and
        // again below; a side that fails to decode leaves its image view unchanged.
        onResultBitmap(fontPage)?.let { imgFontPage.setImageBitmap(it) }
        onResultBitmap(backPage)?.let { imgBackPage.setImageBitmap(it) }
        // The card editor works on these shared lists.
        listBitmap.clear()
        // listOfNotNull drops a side that failed to decode, so the lists hold zero, one or two
        // bitmaps. If only the back is readable, index 0 holds the back. Both lists receive the
        // same bitmap objects.
        listOfNotNull(onResultBitmap(fontPage), onResultBitmap(backPage)).let {
            listBitmap.addAll(it)
            resultBitmaps.clear()
            resultBitmaps.addAll(it)
        }

        imgFontPage.setOnClickListener {

            EditCardsActivity.start(this, fontPage, backPage)
        }
    }

    private fun scaledBitmap(selectedImageBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        Log.e(TAG, "scaledBitmap ${newWidth}/${newHeight}")

        val matrix = Matrix()
        // CENTER keeps the aspect ratio, using scale = min(newWidth/width, newHeight/height). For
        // a 2000x1000 picture fitted into 500x500 the scale is 0.25, so createBitmap returns a
        // 500x250 bitmap, with filtering smoothing the downscale.
        matrix.setRectToRect(
            RectF(
                0f,
                0f,
                selectedImageBitmap.getWidth().toFloat(),
                selectedImageBitmap.getHeight().toFloat()
            ),
            RectF(0f, 0f, newWidth.toFloat(), newHeight.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        return Bitmap.createBitmap(
            selectedImageBitmap,
            0,
            0,
            selectedImageBitmap.width,
            selectedImageBitmap.height,
            matrix,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card)
        initData()
        initView()
    }

    fun onProcessBitmap(selectedImageBitmap: Bitmap) {
        // Runs the scaling later on the frame's message queue, so its width and height are read
        // after any pending layout; a zero size would give a zero scale.
        flFontPage.post {
            val mBitmap = scaledBitmap(
                selectedImageBitmap,
                flFontPage.getWidth(),
                flFontPage.getHeight()
            )
        }
    }

    fun onResultBitmap(uriPicture: Uri): Bitmap? {
        var selectedImageBitmap: Bitmap? = null
        try {
            // use closes the stream even if decoding throws. A null stream, or data that
            // decodeStream cannot decode, leaves the bitmap null.
            selectedImageBitmap = contentResolver.openInputStream(uriPicture)?.use {
                BitmapFactory.decodeStream(it)
            }


            // When PathUtil gives no path, the bitmap is returned exactly as decoded.
            val picturePath = PathUtil.getPath(this, uriPicture)
            if (!TextUtils.isEmpty(picturePath)) {
                selectedImageBitmap = ImageUtils.modifyOrientation(
                    selectedImageBitmap,
                    picturePath
                )
            }
        } catch (fne: FileNotFoundException) {
            fne.printStackTrace()
            selectedImageBitmap = null
        }
        return selectedImageBitmap
    }

    override fun onResume() {
        super.onResume()
    }

}
