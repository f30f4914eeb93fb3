/*
 * Shows a photo loaded from the folder named in the intent, scaled to one of several fixed pixel
 * sizes picked by an integer index, with a background colour the user can change and an optional
 * grid of repeated thumbnails in a standard or small layout. bindListeners wires the colour
 * swatches and size buttons, which update selectedColor, showingList and isStandardSize.
 * makeThumbnailView reads those fields, so each handler sets them before it rebuilds the rows.
 * Saving starts in showSaveDialog, which picks the format and quality and routes non-premium users
 * through a subscription flow. saveAsPng or savePdf then captures either the single photo or the
 * grid as a bitmap and writes it under cacheDir. On success the result opens in another screen and
 * this activity finishes, while the companion sharedBitmap keeps the most recent bitmap.
 */
package com.zenbenix.simplescan.scanpdf.activity.idphoto

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.viewfile.MuPDFActivity
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import base.BaseActivity
import subscription.SubscribeHelper
import databinding.IdPhotoBinding
import extensions.ViewUtils
import premium.PremiumManager
import logging.LogRegistry
import callback.PathCallback
import utils.AdGate
import utils.AdManager
import utils.AnalyticsLogger
import utils.BitmapUtils
import utils.DialogHelper
import preferences.AppConfig
import preferences.AppPreferences

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * loadIntentExtras is the override that loads the image and also calls bindListeners, so the click
 * handlers exist once it has run.
 */
class PreviewIdPhotoActivity : BaseActivity<IdPhotoBinding>() {
    override fun getLayoutId(): Int
        = R.layout.photo_file
    /**
     * Holds only the most recent dialog built by showLoadingDialog, since each call replaces it.
     * The save callbacks and onSaveFailed dismiss it through a null-safe call.
     */
    private var savingDialog: Dialog? = null
    /**
     * The decoded photo.png at its own size, never rescaled in place; every thumbnail is scaled
     * from it. It stays null if the file was not found.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * These quality widgets are bound in showSaveDialog. setQuality touches them, so it may only
     * run after a save dialog has been built, or the lateinit access throws.
     */
    private lateinit var imgMedium: ImageView
    private lateinit var imgAdavanced: ImageView
    private lateinit var imgMax: ImageView
    private lateinit var tvMedium: TextView
    private lateinit var tvAdvanced: TextView
    private lateinit var tvMax: TextView
    private lateinit var imgCrown: ImageView

    /**
     * 0 = #00B2FF, 1 = #ffffff, 2 = #DE3939, 3 = #C4C4C4, the same mapping in bindListeners and
     * makeThumbnailView. Changing it does not rebuild existing thumbnails, so they keep the colour
     * they were built with.
     */
    private var selectedColor = 0
    /**
     * Picks the grid density in makeThumbnailView: true divides the container width by 3.5, false
     * by 4.7.
     */
    private var isStandardSize = true
    /**
     * 0, 1 or 2 from setQuality. The save button maps it to JPEG-style quality 60, 85 or 100, and
     * any value other than 0 or 1 counts as max.
     */
    private var saveQuality = 0
    /**
     * Empty until saveAsPng sets it. showSaveDialog returns at once when it is non-empty, so after
     * a PNG save starts the dialog will not open again in this activity. savePdf leaves it
     * untouched.
     */
    private var folderName = ""
    /**
     * True while the thumbnail grid is shown. It decides whether saving captures layoutListImage
     * or imgPhoto, and whether makeThumbnailView sizes an image at all.
     */
    private var showingList = false
    /**
     * Read from the "idSizePhoto" extra. Indices 0–6 and 8–12 have branches below; 7 or any other
     * value falls through to no scaling or an empty thumbnail.
     */
    private var idSizeType = 0
    @SuppressLint("ResourceAsColor")
    private fun bindListeners() {
        // Starts blue to match selectedColor's default of 0.
        binding.imgPhoto.setBackgroundColor(Color.parseColor("#00B2FF"))
        binding.viewBlue.setOnClickListener {
            binding.imgPhoto.setBackgroundColor(Color.parseColor("#00B2FF"))
            selectedColor = 0
            ViewUtils.show(binding.imgSelect1)
            ViewUtils.hide(binding.imgSelect2)
            ViewUtils.hide(binding.imgSelect3)
            ViewUtils.hide(binding.imgSelect4)
        }
        binding.viewWhite.setOnClickListener {
            binding.imgPhoto.setBackgroundColor(Color.parseColor("#ffffff"))
            selectedColor = 1
            ViewUtils.hide(binding.imgSelect1)
            ViewUtils.show(binding.imgSelect2)
            ViewUtils.hide(binding.imgSelect3)
            ViewUtils.hide(binding.imgSelect4)
        }
        binding.viewRed.setOnClickListener {
            binding.imgPhoto.setBackgroundColor(Color.parseColor("#DE3939"))
            selectedColor = 2
            ViewUtils.hide(binding.imgSelect1)
            ViewUtils.hide(binding.imgSelect2)
            ViewUtils.show(binding.imgSelect3)
            ViewUtils.hide(binding.imgSelect4)
        }
        binding.viewGray.setOnClickListener {
            binding.imgPhoto.setBackgroundColor(Color.parseColor("#C4C4C4"))
            selectedColor = 3
            ViewUtils.hide(binding.imgSelect1)
            ViewUtils.hide(binding.imgSelect2)
            ViewUtils.hide(binding.imgSelect3)
            ViewUtils.show(binding.imgSelect4)
        }
        // Switches to grid mode. showingList and isStandardSize are set before the rows are
        // filled, because makeThumbnailView reads them while building each item.
        binding.btnSize.setOnClickListener {
            binding.llRow1.removeAllViews()
            binding.llRow2.removeAllViews()
            showingList = true
            isStandardSize = true
            ViewUtils.hide(binding.imgBack)
            ViewUtils.show(binding.imgPre)
            ViewUtils.hide(binding.llColor)
            ViewUtils.show(binding.llSpread)
            ViewUtils.hide(binding.llImage)

            binding.tvTitle.text = getString(R.string.size_options)
            binding.tvDescription.text = getString(R.string.tap_to_pick_the_photo_size_you_want)

            // Adding alternately to llRow1 and llRow2 puts six items in two rows of three.
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))

            ViewUtils.show(binding.layoutListImage)
            binding.layoutListImage.setBackgroundColor(Color.WHITE)
            binding.imgStandardCheck.setImageResource(R.drawable.ic_checked)
            binding.imgSmallCheck.setImageResource(R.drawable.ic_uncheck2)
            binding.tvStandard.setTextColor(Color.parseColor("#00B2FF"))
            binding.tvSmall.setTextColor(Color.parseColor("#ffffff"))
        }
        // Returns to the colour view. The grid rows are only hidden, not cleared, and the size
        // choice resets to standard for the next time the grid opens.
        binding.imgPre.setOnClickListener {
            showingList = false
            isStandardSize = true
            ViewUtils.show(binding.imgBack)
            ViewUtils.hide(binding.imgPre)
            ViewUtils.show(binding.llImage)
            ViewUtils.show(binding.llColor)
            ViewUtils.hide(binding.layoutListImage)
            ViewUtils.hide(binding.llSpread)
            binding.tvTitle.text = getString(R.string.color_options)
            binding.tvDescription.text = getString(R.string.tap_to_pick_the_color_you_want)
        }
        // Rebuilds the same six-item, three-per-row grid at standard width. The rows are cleared
        // first so items do not pile up on repeated taps.
        binding.btnStandard.setOnClickListener {
            isStandardSize = true
            binding.imgStandardCheck.setImageResource(R.drawable.ic_checked)
            binding.imgSmallCheck.setImageResource(R.drawable.ic_uncheck2)
            binding.tvStandard.setTextColor(Color.parseColor("#00B2FF"))
            binding.tvSmall.setTextColor(Color.parseColor("#ffffff"))

            binding.llRow1.removeAllViews()
            binding.llRow2.removeAllViews()

            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
        }
        // The flag is set to small before rebuilding, so the eight items added here get the
        // narrower 4.7-per-row width, four per row.
        binding.btnSmall.setOnClickListener {
            isStandardSize = false
            binding.tvSmall.setTextColor(Color.parseColor("#00B2FF"))
            binding.tvStandard.setTextColor(Color.parseColor("#ffffff"))
            binding.imgStandardCheck.setImageResource(R.drawable.ic_checked2)
            binding.imgSmallCheck.setImageResource(R.drawable.ic_uncheck)

            binding.llRow1.removeAllViews()
            binding.llRow2.removeAllViews()
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
            binding.llRow1.addView(makeThumbnailView(originalBitmap))
            binding.llRow2.addView(makeThumbnailView(originalBitmap))
        }
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        // Logs the click, plays the button animation and opens the save dialog. The dialog can
        // return without showing if a PNG save already set folderName.
        binding.btnDone.setOnClickListener {
            AnalyticsLogger.logClick("ID_photo")
            val clickSave: Animation =
                AnimationUtils.loadAnimation(this@PreviewIdPhotoActivity, R.anim.click_done)
            binding.btnDone.startAnimation(clickSave)
            showSaveDialog()
        }
    }

    /**
     * Listeners are bound first, then the size index and folder are read. The image must be
     * decoded before the size switch, which scales it.
     */
    override fun loadIntentExtras() {
        // Start listening to UI interactions
        bindListeners()

        // Read index of selected ID‑photo size
        idSizeType = intent.getIntExtra("idSizePhoto", 0)

        // Load original image from the folder passed as "path"
        val baseDir = intent.getStringExtra("path")
        // The photo is always expected under the fixed name photo.png inside the "path" folder.
        val imageFile = File(baseDir, "photo.png")

        try {
            // use closes the stream after decoding. BitmapFactory.decodeStream returns null for
            // undecodable data, and that null flows into both bitmap fields.
            originalBitmap = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it) }
            // Show without any processing first
            binding.imgPhoto.setImageBitmap(originalBitmap)
            // sharedBitmap begins as the unscaled image. The branches below replace it with a
            // scaled copy, and an unmatched index leaves it as is.
            sharedBitmap = originalBitmap

        } catch (e: FileNotFoundException) {
            // A missing file is only logged and reported. The branches below dereference
            // sharedBitmap with !!, so a readable photo.png is a precondition for every handled
            // index.
            LogRegistry.log("FileNotFoundException: $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Scale bitmap & resize image view based on selected ID‑size type
        when (idSizeType) {
            // Each branch scales the bitmap to fixed pixels and gives imgPhoto a 400-px-wide box.
            // In most branches the height follows the bitmap's ratio: for 282×396 it is
            // 400·396/282 ≈ 562, set here as 560.
            0 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 282, 396, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 560)
            }

            1 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 396, 555, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 560)
                binding.imgPhoto.setImageBitmap(sharedBitmap)
            }

            2 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 249, 363, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 581)
            }

            3 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 579, 579, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 400)
            }

            4 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 294, 363, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 492)
            }

            5 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 375, 543, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 505)
            }

            6 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 396, 510, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 514)
            }

            // There is no branch for 7. That index, like any out-of-range value, keeps the
            // unscaled image and imgPhoto's original layout params.
            8 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 510, 510, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 400)
            }

            9 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 567, 567, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 400)
            }

            10 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 375, 543, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 505)
            }

            11 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 579, 579, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 400)
            }

            12 -> {
                sharedBitmap = Bitmap.createScaledBitmap(sharedBitmap!!, 567, 795, true)
                binding.imgPhoto.layoutParams = LinearLayout.LayoutParams(400, 560)
            }

        }
        // Shows whichever bitmap the switch left in sharedBitmap: scaled for handled indices,
        // original otherwise.
        binding.imgPhoto.setImageBitmap(sharedBitmap)

    }


    /**
     * Builds one grid item for the current selectedColor, showingList, isStandardSize and
     * idSizeType. The bitmap is rescaled from src on every call, so src must be non-null in list
     * mode. Inflating with a null parent means the item gets its size only from the layout params
     * set below.
     */
    private fun makeThumbnailView(src: Bitmap?): View {
        // Inflate a single thumbnail item
        val view = LayoutInflater.from(this).inflate(R.layout.idphoto_item, null)
        val imgItem = view.findViewById<ImageView>(R.id.img_idphoto_item)

        // Apply the selected background color
        when (selectedColor) {
            // Same colour table as bindListeners. A selectedColor outside 0–3 leaves the item's
            // default background.
            0 -> imgItem!!.setBackgroundColor(Color.parseColor("#00B2FF"))
            1 -> imgItem!!.setBackgroundColor(Color.parseColor("#ffffff"))
            2 -> imgItem!!.setBackgroundColor(Color.parseColor("#DE3939"))
            3 -> imgItem!!.setBackgroundColor(Color.parseColor("#C4C4C4"))
        }

        // full container width (for list mode)
        val containerW = binding.layoutListImage.width
        // thumbnail width for the standard list layout (3.5 items per row)
        val itemWidth = containerW / 3.5

        // ID size type
        when {
            // itemWidth is the container's current pixel width divided by 3.5, so sizes depend on
            // layout having run. For example, with 1050 px the width is 300 and type 0 gets height
            // 35·300/25 = 420.
            showingList && isStandardSize -> {
                // LIST + STANDARD
                when (idSizeType) {
                    0 -> { // 25×35
                        // Scales to the same pixel size as the matching branch in
                        // loadIntentExtras. The view box then keeps the ratio written in the
                        // branch comment, not the bitmap's exact ratio.
                        val scaled = Bitmap.createScaledBitmap(src!!, 282, 396, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (35 * itemWidth / 25).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    1 -> { // 35×49
                        val scaled = Bitmap.createScaledBitmap(src!!, 396, 555, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (49 * itemWidth / 35).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    2 -> { // 22×32
                        val scaled = Bitmap.createScaledBitmap(src!!, 249, 363, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (32 * itemWidth / 22).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    3 -> { // square
                        // Square types use the same truncated width for both sides, so the box is
                        // exactly square.
                        val scaled = Bitmap.createScaledBitmap(src!!, 579, 579, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            itemWidth.toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    4 -> { // 26×32
                        val scaled = Bitmap.createScaledBitmap(src!!, 294, 363, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (32 * itemWidth / 26).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    5 -> { // 38×48
                        val scaled = Bitmap.createScaledBitmap(src!!, 375, 543, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (48 * itemWidth / 38).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    6 -> { // 35×45
                        val scaled = Bitmap.createScaledBitmap(src!!, 396, 510, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (45 * itemWidth / 35).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    8 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 510, 510, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            itemWidth.toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    9 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 567, 567, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            itemWidth.toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    10 -> { // 38×48
                        val scaled = Bitmap.createScaledBitmap(src!!, 375, 543, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (48 * itemWidth / 38).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    11 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 579, 579, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            itemWidth.toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    12 -> { // 50×70
                        val scaled = Bitmap.createScaledBitmap(src!!, 567, 795, true)
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            itemWidth.toInt(),
                            (70 * itemWidth / 50).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    else -> imgItem!!.setImageBitmap(null)
                }
            }

            // In small mode the width is the container width divided by 4.7. For example, 940 px
            // gives 200, and type 12 then gets height 70·200/50 = 280.
            showingList && !isStandardSize -> {
                // LIST + SMALL (4.7 items per row)
                when (idSizeType) {
                    0 -> { // 25×35
                        val scaled = Bitmap.createScaledBitmap(src!!, 282, 396, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (35 * w / 25).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    1 -> { // 35×49
                        val scaled = Bitmap.createScaledBitmap(src!!, 396, 555, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (49 * w / 35).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    2 -> { // 22×32
                        val scaled = Bitmap.createScaledBitmap(src!!, 249, 363, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (32 * w / 22).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    3 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 579, 579, true)
                        // For squares the width is truncated once and reused for both sides, where
                        // the other branches truncate width and height separately.
                        val w = (containerW / 4.7).toInt()
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(w, w)
                        imgItem!!.setImageBitmap(scaled)
                    }

                    4 -> { // 26×32
                        val scaled = Bitmap.createScaledBitmap(src!!, 294, 363, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (32 * w / 26).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    5 -> { // 38×48
                        val scaled = Bitmap.createScaledBitmap(src!!, 375, 543, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (48 * w / 38).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    6 -> { // 35×45
                        val scaled = Bitmap.createScaledBitmap(src!!, 396, 510, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (45 * w / 35).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    8 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 510, 510, true)
                        val w = (containerW / 4.7).toInt()
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(w, w)
                        imgItem!!.setImageBitmap(scaled)
                    }

                    9 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 567, 567, true)
                        val w = (containerW / 4.7).toInt()
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(w, w)
                        imgItem!!.setImageBitmap(scaled)
                    }

                    10 -> { // 38×48
                        val scaled = Bitmap.createScaledBitmap(src!!, 375, 543, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (48 * w / 38).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    11 -> { // square
                        val scaled = Bitmap.createScaledBitmap(src!!, 579, 579, true)
                        val w = (containerW / 4.7).toInt()
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(w, w)
                        imgItem!!.setImageBitmap(scaled)
                    }

                    12 -> { // 50×70
                        val scaled = Bitmap.createScaledBitmap(src!!, 567, 795, true)
                        val w = containerW / 4.7
                        imgItem!!.layoutParams = LinearLayout.LayoutParams(
                            w.toInt(),
                            (70 * w / 50).toInt()
                        )
                        imgItem!!.setImageBitmap(scaled)
                    }

                    else -> imgItem!!.setImageBitmap(null)
                }
            }

            else -> imgItem!!.setImageBitmap(null)
        }

        // Return fully‑inflated item including background
        return view
    }

    /**
     * AdGate decides whether an interstitial may be shown at this point. When it says no, nothing
     * happens.
     */
    private fun showInterstitialIfAllowed() {
        if (AdGate.canShowAd(this@PreviewIdPhotoActivity)) {
            AdManager.showInterstitial(this@PreviewIdPhotoActivity)
        }
    }

    /**
     * Creates a new non-cancellable loading dialog on every call and keeps only the newest in
     * savingDialog. Its width is 80% of the screen, rounded, so 1080 px gives 864.
     */
    private fun showLoadingDialog() {
        savingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            DialogHelper.styleWindow(window)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setContentView(R.layout.dialog_loading)
            setCancelable(false)

            val text = findViewById<TextView>(R.id.tv_saving_loading)
            // The saving text is set after setContentView, since findViewById on the dialog only
            // finds views once the content is inflated.
            text!!.text = getString(R.string.dang_luu)

            window!!.setLayout(
                (resources.displayMetrics.widthPixels * 0.8).roundToInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            show()
        }
    }

    /**
     * Builds a fresh save dialog each time, with a name field, PDF/image radios, three quality
     * options, and cancel and save buttons.
     */
    private fun showSaveDialog() {
        if (!TextUtils.isEmpty(folderName)) return

        // The default name is the current local date and time, so consecutive saves normally
        // differ. The " (new)" suffix in the save functions handles a clash.
        val defaultName = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            .format(Date())
        // A local captured by the radio and save listeners. It starts as PDF, and only the radio
        // clicks below change it.
        var saveStylePdf = true
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.save_document_diaglog)
            DialogHelper.styleWindow(window)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val radPdf = dialog.findViewById<RadioButton>(R.id.radPDF)
        val radImg = dialog.findViewById<RadioButton>(R.id.radImg)

        val etName = dialog.findViewById<EditText>(R.id.edDocName)
        val clName = dialog.findViewById<ConstraintLayout>(R.id.clNameDoc)

        // These rebind the activity's lateinit quality widgets to this dialog's views, which is
        // what lets setQuality update the dialog currently shown.
        imgMedium = dialog.findViewById<ImageView>(R.id.imgMedium)!!
        imgAdavanced = dialog.findViewById<ImageView>(R.id.imgAdvanced)!!
        imgMax = dialog.findViewById<ImageView>(R.id.imgMax)!!
        imgCrown = dialog.findViewById<ImageView>(R.id.imv_crow)!!
        tvMedium = dialog.findViewById<TextView>(R.id.tv_quality_medium)!!
        tvAdvanced = dialog.findViewById<TextView>(R.id.tv_quality_advanced)!!
        tvMax = dialog.findViewById<TextView>(R.id.tv_quality_max)!!
        clName!!.setOnClickListener {
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        // For premium users the crown is hidden and the max option is drawn like the others.
        val isPremium = PremiumManager.instance().isPremium(this@PreviewIdPhotoActivity)
        if (isPremium) {
            ViewUtils.hide(imgCrown)
            tvMax.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.black
                )
            )
            imgMax.setImageResource(R.drawable.ic_radio_unchecked)
        }
        // Each dialog starts at medium, quality 0.
        saveQuality = 0
        // Only the medium image is marked selected here. The label colours keep whatever the
        // layout defines until setQuality first runs.
        imgMedium.isSelected = true
        etName!!.setText(defaultName)


        // Each quality option's image and label call the same setQuality value, and each also
        // hides the keyboard.
        imgMedium.setOnClickListener {
            setQuality(0)
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        tvMedium.setOnClickListener {
            setQuality(0)
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        imgAdavanced.setOnClickListener {
            setQuality(1)
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        tvAdvanced.setOnClickListener {
            setQuality(1)
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        // setQuality(2) stores the max choice before any premium check. For non-premium users
        // whose max_quality counter has reached 2, the save dialog is also dismissed.
        imgMax.setOnClickListener {
            setQuality(2)
            if (!PremiumManager.instance().isPremium(this@PreviewIdPhotoActivity)) {
                if (AppPreferences.prefs().getInt("max_quality", 0) >= 2) {
                    dialog.dismiss()
                }
            }
            DialogHelper.hideKeyboard(dialog.context, etName)
        }
        tvMax.setOnClickListener {
            setQuality(2)
            if (!PremiumManager.instance().isPremium(this@PreviewIdPhotoActivity)) {
                if (AppPreferences.prefs().getInt("max_quality", 0) >= 2) {
                    dialog.dismiss()
                }
            }
            DialogHelper.hideKeyboard(dialog.context, etName)
        }

        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnSave = dialog.findViewById<TextView>(R.id.btnSave)

        btnCancel!!.setOnClickListener { dialog.dismiss() }
        // A blank or whitespace-only name shows a toast and leaves the dialog open, so nothing is
        // saved or counted.
        btnSave!!.setOnClickListener {
            if (etName!!.getText().toString().trim().isEmpty()) {
                Toast.makeText(
                    this@PreviewIdPhotoActivity,
                    getString(R.string.please_enter_the_name),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // This settings reset and flag run on every accepted save, before the premium check
            // and for either format.
            AppConfig.settingsHolder.forContext(this@PreviewIdPhotoActivity).reset()
            AppConfig.settingsHolder.forContext(this@PreviewIdPhotoActivity)
                .setFlag(true)
            var quality: Int
            var qualityType: String
            // For example, saveQuality 1 becomes quality 85 tagged "regular". Any value besides 0
            // and 1 becomes 100 "max".
            when (saveQuality) {
                0 -> {
                    quality = 60
                    qualityType = "medium"
                }

                1 -> {
                    quality = 85
                    qualityType = "regular"
                }

                else -> {
                    quality = 100
                    qualityType = "max"
                }
            }
            // Read once per click. The counters below go up right after the save is launched, not
            // after it completes.
            val count = AppPreferences.prefs().getInt("id_photo", 0)
            // VIP user
            if (PremiumManager.instance().isPremium(this@PreviewIdPhotoActivity)) {
                // Only the PDF path opens the loading dialog here, because saveAsPng opens its
                // own.
                if (saveStylePdf) {
                    dialog.dismiss()
                    showLoadingDialog()
                    // lifecycleScope runs on the main dispatcher and is cancelled with the
                    // activity. The short delay yields so the dialog changes can be processed
                    // before the save runs.
                    lifecycleScope.launch {
                        delay(100)
                        AnalyticsLogger.logSave(listOf("filename", etName!!.getText().toString().trim(), "format", "PDF", "quality", qualityType))
                        savePdf(etName!!.getText().toString().trim(), quality)
                    }
                } else {
                    dialog.dismiss()
                    lifecycleScope.launch {
                        delay(100)
                        AnalyticsLogger.logSave(listOf("filename", etName!!.getText().toString().trim(), "format", "PNG", "quality", qualityType))
                        saveAsPng(etName!!.getText().toString().trim(), quality)
                    }
                }
                // max_quality rises by one only for max-quality saves and stops at 2, e.g. 0 → 1 →
                // 2 → 2. id_photo is capped at 2 the same way.
                val currentMax =
                    AppPreferences.prefs().getInt("max_quality", 0)

                if (saveQuality == 2 && currentMax < 2)
                    AppPreferences.prefs()
                        .putInt("max_quality", currentMax + 1)
                if (count < 2)
                    AppPreferences.prefs().putInt("id_photo", count + 1)
            } else {
                dialog.dismiss()
                // Non-premium users leave the dialog for SubscribeHelper. The trailing lambda
                // repeats the premium save path, and when it runs is up to SubscribeHelper.
                SubscribeHelper.subscribe(
                    this@PreviewIdPhotoActivity,
                    "idPhoto",
                    false,
                    "popup_sub_click_subcribe_idphoto",
                    "popup_sub_click_x_idphoto",
                    "buy_sub_success_year_idphoto",
                    "buy_sub_success_month_idphoto"
                ) {
                    if (saveStylePdf) {
                        dialog.dismiss()
                        showLoadingDialog()
                        lifecycleScope.launch {
                            delay(100)
                            AnalyticsLogger.logSave(listOf("filename", etName!!.getText().toString().trim(), "format", "PDF", "quality", qualityType))
                            savePdf(etName!!.getText().toString().trim(), quality)
                        }

                    } else {
                        dialog.dismiss()
                        lifecycleScope.launch {
                            delay(100)
                            AnalyticsLogger.logSave(listOf("filename", etName!!.getText().toString().trim(), "format", "PNG", "quality", qualityType))
                            saveAsPng(etName!!.getText().toString().trim(), quality)
                        }

                    }
                    val currentMax =
                        AppPreferences.prefs().getInt("max_quality", 0)

                    if (saveQuality == 2 && currentMax < 2)
                        AppPreferences.prefs()
                            .putInt("max_quality", currentMax + 1)
                    if (count < 2)
                        AppPreferences.prefs().putInt("id_photo", count + 1)
                }
            }
        }

        // radio buttons
        radPdf!!.setTextColor(
            ContextCompat.getColor(
                this@PreviewIdPhotoActivity,
                R.color.colorAccent
            )
        )
        // The initial radio look matches saveStylePdf = true.
        radPdf!!.setButtonDrawable(
            ContextCompat.getDrawable(
                this@PreviewIdPhotoActivity,
                R.drawable.ic_radio_checked
            )
        )
        radImg!!.setButtonDrawable(
            ContextCompat.getDrawable(
                this@PreviewIdPhotoActivity,
                R.drawable.ic_radio_unchecked
            )
        )
        radImg!!.setTextColor(
            ContextCompat.getColor(
                this@PreviewIdPhotoActivity,
                R.color.black
            )
        )
        // The radios are styled by hand: each click sets saveStylePdf and swaps both buttons'
        // drawables and colours, so the look and the flag always change together.
        radPdf!!.setOnClickListener {
            saveStylePdf = true
            radPdf!!.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.colorAccent
                )
            )
            radPdf!!.setButtonDrawable(
                ContextCompat.getDrawable(
                    this@PreviewIdPhotoActivity,
                    R.drawable.ic_radio_checked
                )
            )
            radImg!!.setButtonDrawable(
                ContextCompat.getDrawable(
                    this@PreviewIdPhotoActivity,
                    R.drawable.ic_radio_unchecked
                )
            )
            radImg!!.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.black
                )
            )
        }
        // Selecting image sets saveStylePdf to false, which sends the save button to saveAsPng
        // instead of savePdf.
        radImg!!.setOnClickListener {
            saveStylePdf = false
            radImg!!.setButtonDrawable(
                ContextCompat.getDrawable(
                    this@PreviewIdPhotoActivity,
                    R.drawable.ic_radio_checked
                )
            )
            radPdf!!.setButtonDrawable(
                ContextCompat.getDrawable(
                    this@PreviewIdPhotoActivity,
                    R.drawable.ic_radio_unchecked
                )
            )
            radImg!!.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.colorAccent
                )
            )
            radPdf!!.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.black
                )
            )
        }

        //window size
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        // The dialog is 90% of the screen width, so 1080 px gives 972, with height wrapped to its
        // content.
        dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }

    /**
     * Stores the choice first, then updates the highlight. Medium and regular are applied
     * directly. For max, premium users are highlighted at once and others go through
     * SubscribeHelper, whose callback applies the same highlight. It needs the widgets bound by
     * showSaveDialog.
     */
    fun setQuality(quality: Int) {
        saveQuality = quality
        if (quality == 0) {
            imgMedium.isSelected = true
            tvMedium.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.colorAccent
                )
            )
            imgAdavanced.isSelected = false
            tvAdvanced.setTextColor(ContextCompat.getColor(this@PreviewIdPhotoActivity, R.color.black))
            imgMax.isSelected = false
            tvMax.setTextColor(ContextCompat.getColor(this@PreviewIdPhotoActivity, R.color.black))
        } else if (quality == 1) {
            imgMedium.isSelected = false
            tvMedium.setTextColor(ContextCompat.getColor(this@PreviewIdPhotoActivity, R.color.black))
            imgAdavanced.isSelected = true
            tvAdvanced.setTextColor(
                ContextCompat.getColor(
                    this@PreviewIdPhotoActivity,
                    R.color.colorAccent
                )
            )
            imgMax.isSelected = false
            tvMax.setTextColor(ContextCompat.getColor(this@PreviewIdPhotoActivity, R.color.black))
        } else {
            AppPreferences.prefs().getInt("max_quality", 0)
            if (PremiumManager.instance().isPremium(this@PreviewIdPhotoActivity)) {
                imgMedium.isSelected = false
                tvMedium.setTextColor(
                    ContextCompat.getColor(
                        this@PreviewIdPhotoActivity,
                        R.color.black
                    )
                )
                imgAdavanced.isSelected = false
                tvAdvanced.setTextColor(
                    ContextCompat.getColor(
                        this@PreviewIdPhotoActivity,
                        R.color.black
                    )
                )
                imgMax.isSelected = true
                tvMax.setTextColor(
                    ContextCompat.getColor(
                        this@PreviewIdPhotoActivity,
                        R.color.black
                    )
                )
            } else {
                // saveQuality is already 2 at this point, whatever the subscription outcome.
                SubscribeHelper.subscribe(
                    this@PreviewIdPhotoActivity,
                    "idPhoto",
                    false,
                    "popup_sub_click_subcribe_idphoto",
                    "popup_sub_click_x_idphoto",
                    "buy_sub_success_year_idphoto",
                    "buy_sub_success_month_idphoto"
                ) {
                    imgMedium.isSelected = false
                    tvMedium.setTextColor(
                        ContextCompat.getColor(
                            this@PreviewIdPhotoActivity,
                            R.color.black
                        )
                    )
                    imgAdavanced.isSelected = false
                    tvAdvanced.setTextColor(
                        ContextCompat.getColor(
                            this@PreviewIdPhotoActivity,
                            R.color.black
                        )
                    )
                    imgMax.isSelected = true
                    tvMax.setTextColor(
                        ContextCompat.getColor(
                            this@PreviewIdPhotoActivity,
                            R.color.black
                        )
                    )
                }
            }
        }
    }

    /**
     * The result is a child path resolved under cacheDir by File(parent, child). For example, "A"
     * gives cacheDir/DocumentsScanner/Document/A, since java.io.File drops the duplicate
     * separator.
     */
    private fun buildFolderPath(name: String): String = "/DocumentsScanner/Document//$name"

    // Helper to persist PNG & open DocumentDetail
    private fun saveAsPng(nameInput: String, quality: Int) {
        // Setting folderName blocks later save dialogs. If the folder exists, " (new)" is added
        // once, e.g. "A" → "A (new)". If that folder also exists it is reused.
        showLoadingDialog()
        folderName = buildFolderPath(nameInput)
        var destFolder = File(cacheDir, folderName)
        if (destFolder.exists()) {
            folderName += " (new)"
            destFolder = File(cacheDir, folderName)
        }
        destFolder.mkdirs()

        // The capture is taken from what is on screen, so it includes the chosen background colour
        // and, in grid mode, every thumbnail. sharedBitmap is updated to this capture.
        val bitmap = if (showingList)
            BitmapUtils.captureView(binding.layoutListImage)
        else
            BitmapUtils.captureView(binding.imgPhoto)
        sharedBitmap = bitmap

        // Saving runs through a callback. Success dismisses the loading dialog, opens the detail
        // screen and finishes this activity; failure goes to onSaveFailed.
        BitmapUtils.saveImageAsync(
            bitmap,
            destFolder.getAbsolutePath(),
            this@PreviewIdPhotoActivity,
            object : PathCallback {
                override fun onPathReady(savedPath: String) {
                    savingDialog?.dismiss()
                    openDocumentDetail(savedPath)
                    finish()
                }

                override fun onPathFailed() = onSaveFailed()
            },
            quality,
            true
        )

    }

    /**
     * Adds one to the limited_id_photo counter on each successful PNG save, e.g. 3 → 4. It may
     * show an interstitial, then starts the detail screen with the image path and two true flags.
     */
    private fun openDocumentDetail(imagePath: String) {
        var limit = AppPreferences.prefs().getInt("limited_id_photo", 0)
        AppPreferences.prefs().putInt("limited_id_photo", limit.plus(1))
        val intentImageDetail = Intent(
            this@PreviewIdPhotoActivity,
            DocumentDetailActivity::class.java
        )
        showInterstitialIfAllowed()
        intentImageDetail.putExtra(
            "imagePath",
            imagePath
        )
        intentImageDetail.putExtra(
            "document",
            true
        )
        intentImageDetail.putExtra(
            "fromIdPhoto",
            true
        )
        // Result 69 is set before finish() is called in onPathReady, so the calling screen
        // receives it.
        setResult(69)
        startActivityForResult(
            intentImageDetail,
            1992
        )
    }

    /** A failed save closes the loading dialog and says so; the screen stays for another try. */
    private fun onSaveFailed() {
        savingDialog?.dismiss()
        Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a one-page PDF. With the name "A", the PNG goes to …/Document/A/A/Doc $.png and the
     * PDF to …/Document/A/A.pdf, where \$ is a literal dollar sign. The same " (new)" rule
     * applies, but folderName is not set here.
     */
    private fun savePdf(nameInput: String, quality: Int) {
        val imagePdfList = ArrayList<String>()


        var name = nameInput
        var destFolder = File(cacheDir, buildFolderPath(name))
        if (destFolder.exists()) {
            name += " (new)"
            destFolder = File(cacheDir, buildFolderPath(name))
        }
        destFolder.mkdirs()

        //folder include images
        val folderImg = File(destFolder.absolutePath, name)
        if (!folderImg.exists()) folderImg.mkdirs()

        //add image to path
        val imgPath = "$folderImg/Doc \$.png"
        // imagesToPdf takes a list of image paths, and this list holds exactly one.
        imagePdfList.add(imgPath)


        val bitmap = if (showingList) BitmapUtils.captureView(binding.layoutListImage)
        else BitmapUtils.captureView(binding.imgPhoto)
        sharedBitmap = bitmap

        // The PNG is written before imagesToPdf is given its path, so this order must stay.
        BitmapUtils.saveBitmap(bitmap, imgPath, quality)


        //convert to pdf
        val pdfPath = "${destFolder.absolutePath}/$name.pdf"
        // Success dismisses the loading dialog, opens the PDF viewer and finishes this activity;
        // failure goes to onSaveFailed.
        BitmapUtils.imagesToPdf(
            imagePdfList,
            pdfPath,
            this@PreviewIdPhotoActivity,
            object : PathCallback {
                override fun onPathReady(pdfPath: String) {
                    savingDialog?.dismiss()
                    openInMuPdf(pdfPath)
                    finish()
                }

                override fun onPathFailed() = onSaveFailed()
            },
            false
        )
    }

    /**
     * Adds one to limited_id_photo, the same as openDocumentDetail, then opens the viewer. Here
     * the interstitial check comes after the launch, and result 69 is set before the caller
     * finishes.
     */
    private fun openInMuPdf(pdfPath: String) {
        var limit = AppPreferences.prefs().getInt("limited_id_photo", 0)
        AppPreferences.prefs().putInt("limited_id_photo", limit.plus(1))
        MuPDFActivity.launcher.startWithFlag(
            this@PreviewIdPhotoActivity,
            pdfPath,
            "",
            "DocAdapter"
        )
        showInterstitialIfAllowed()
        setResult(69)
    }

    /**
     * sharedBitmap is a static field visible from Java. It holds the original image, then its
     * scaled copy, then the last saved capture.
     */
    companion object {

        @JvmField
        var sharedBitmap: Bitmap? = null
    }
}
