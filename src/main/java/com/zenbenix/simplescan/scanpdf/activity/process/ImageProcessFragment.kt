/*
 * Edits one scanned page inside ImageProcessActivity's pager. The page bitmap comes from
 * ImageCropActivity.liBitmapResult at the index given to newInstance, is shown in a
 * CustomEditPhoto, and is styled through a Styler built in initView. Filter, adjust and sign tabs
 * swap the visible tool panel: filter picks arrive through onItemClick, the seek bars set contrast
 * and brightness, and signatures are PNG files in an app-named folder on external storage, listed
 * newest first and placed on the photo as an overlay. onPause and the save button render the whole
 * layoutPhoto view to a new bitmap and hand it to the activity with the page index.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.AppPurchase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.PremiumActivity
import com.zenbenix.simplescan.scanpdf.activity.process.crop.ImageCropActivity
import com.zenbenix.simplescan.scanpdf.adapter.IProcessViewHideHd
import com.zenbenix.simplescan.scanpdf.adapter.ISignatureListener
import com.zenbenix.simplescan.scanpdf.adapter.ProcessAdapter
import com.zenbenix.simplescan.scanpdf.adapter.SignatureAdapter
import contract.FilterPresenter as IProcessPresenter
import contract.FilterClickListener as IProcessView
import com.zenbenix.simplescan.scanpdf.model.FilterModel
import com.zenbenix.simplescan.scanpdf.model.ProcessPresenter
import com.zenbenix.simplescan.scanpdf.views.DialogFullscreen
import com.zenbenix.simplescan.scanpdf.views.IBrushDialogListener
import com.zenbenix.simplescan.scanpdf.views.brush.CustomEditPhoto
import com.zenbenix.simplescan.scanpdf.views.brush.ICustomEditPhotoListener
import it.chengdazhi.styleimageview.Styler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds the same value as the companion's ARG_PARAM1, so the page-index key is "param1" whichever
 * declaration is used.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Implements the filter click callback (imported under the IProcessView alias), so the
 * ProcessPresenter created with this fragment can deliver filter picks to onItemClick.
 */
class ImageProcessFragment : Fragment(), IProcessView {
    /**
     * True only while the sign tab is open; it is passed to the photo view to allow or block
     * dragging the signature.
     */
    private var isEnableTouchView = false
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Index of this page in liBitmapResult and in the activity's save calls; set from the
     * arguments in onCreate.
     */
    var pos = 0
    private var presenter: IProcessPresenter? = null
    private var adapter: ProcessAdapter? = null
    /**
     * Working page image. Each rotation replaces it and clearBitmap nulls it.
     */
    var bitmap: Bitmap? = null
    var isEffect = false
    /**
     * Set back to false on every resume.
     */
    var isHDSave=false
    private var signAdapter: SignatureAdapter? = null
    /**
     * Absolute paths of the saved signature PNGs, newest first once sorted; its size enforces the
     * ten-signature cap.
     */
    private val listSignPath = ArrayList<String>()
    private var dialogFullscreen: DialogFullscreen? = null
    private var drawingSignatureDialog: Dialog? = null
    private var isRequestPermissionAndroid11 = false
    /**
     * Assigned in onCreate by casting the context, so a host other than ImageProcessActivity
     * throws ClassCastException there.
     */
    lateinit var imageProcessActivity: ImageProcessActivity
    /**
     * Filter pick. Both sliders and their labels are reset to neutral first, so earlier
     * adjustments don't carry over to the new filter: brightness progress 255 means offset 0 and
     * shows 255/5.1 = 50, and contrast progress 50 means factor 1.0. The HD button is hidden
     * whenever this page's pos is above 0.
     */
    override fun onItemClick(adjuster: FilterModel, position: Int) {
        Log.e("TAG", "onItemClick: $pos")
        if (pos > 0) requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.GONE
        requireView().findViewById<SeekBar>(R.id.sbBrightness)!!.progress = 255
        requireView().findViewById<SeekBar>(R.id.sbFilter)!!.progress = 50
        requireView().findViewById<TextView>(R.id.tvBrightness)!!.text = "50"
        requireView().findViewById<TextView>(R.id.tvLight)!!.text = "50"
        styler!!.setBrightness(0)
        styler!!.setContrast(1f)
        // adjuster is non-null by type, so only its mode picks the branch. Mode 0 keeps the
        // Styler's current mode and turns sharpening on. Any other mode is set with sharpening
        // off.
        if (adjuster != null && adjuster.mode == 0) {
            styler!!.isSharperImage(true).updateStyle()
        } else {
            styler!!.setMode(adjuster!!.mode).isSharperImage(false).updateStyle()
        }
    }

    /**
     * Built in initView after the bitmap check. It stays null for a page with no bitmap, and most
     * callers dereference it with !!.
     */
    private var styler: Styler? = null
    /**
     * Running total of rotation, kept in 0 up to but not including 360 by the modulo in
     * rotateBitmap.
     */
    private var rotationDegrees = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, pos stays 0 and bitmap stays null. An index past the end of
        // liBitmapResult also leaves bitmap null, and initView then stops right after wiring the
        // navigation buttons.
        if (arguments != null) {
            pos = arguments!!.getInt(ARG_PARAM1)
            if (pos < ImageCropActivity.liBitmapResult.size) bitmap =
                ImageCropActivity.liBitmapResult[pos]
        }
        imageProcessActivity= requireContext()as ImageProcessActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image_process, container, false)
    }

    /**
     * Snapshots what the user sees (filtered image plus signature overlay) by drawing layoutPhoto
     * into a new bitmap of its current size. The snapshot is stored in the activity for this page,
     * so edits survive paging away. The view must have been laid out, since Bitmap.createBitmap
     * throws for a width or height of 0. The store is skipped when no Styler was built.
     */
    override fun onPause() {
        super.onPause()
        val bitmap = Bitmap.createBitmap(
            requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.getWidth(),
            requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.getHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.draw(canvas)
        if (styler != null) imageProcessActivity.onSaveBitmap(pos, bitmap)
    }

    /**
     * Both request codes get the same handling. After a grant, the signature list is rescanned and
     * the drawing dialog opens unless ten signatures already exist; otherwise a toast says the
     * feature can't be used. checkPermission sends 1995.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Rescan before counting, so the cap includes files created since the list was
                // last read.
                resetSignAdapter()
                if (listSignPath.size < 10) {
                    drawingSignatureDialog = dialogFullscreen!!.drawingSignatureDialog()
                    if (drawingSignatureDialog != null) {
                        drawingSignatureDialog!!.show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.cannot_create_more_than_10_signatures),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.you_cant_use_that_feature),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Same steps as the branch above, for the code checkPermission uses.
        if (requestCode == 1995) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                resetSignAdapter()
                if (listSignPath.size < 10) {
                    drawingSignatureDialog = dialogFullscreen!!.drawingSignatureDialog()
                    if (drawingSignatureDialog != null) {
                        drawingSignatureDialog!!.show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.cannot_create_more_than_10_signatures),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.you_cant_use_that_feature),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isHDSave=false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Returns true at once when write access is held. Otherwise it asks for access through the
     * activity with code 1995 and returns false, so the caller's action waits for
     * onRequestPermissionsResult.
     */
    private fun checkPermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1995
        )
        return false
    }

    /**
     * Navigation and back are wired before the null check, so they work even on a page with no
     * bitmap. Everything after the check needs bitmap, and most of it needs the Styler, which is
     * built partway down. The seek-bar, HD, rotate and save handlers all dereference it later.
     */
    private fun initView() {
        presenter = ProcessPresenter(this, requireContext())
        requireView().findViewById<ImageView>(R.id.btnNext)!!.setOnClickListener(View.OnClickListener {
            imageProcessActivity.onNextPage()
        })

        requireView().findViewById<ImageView>(R.id.btnPrev)!!.setOnClickListener(View.OnClickListener {
            imageProcessActivity.onPrevPage()
        })

        requireView().findViewById<LinearLayout>(R.id.imgBack)!!.setOnClickListener(View.OnClickListener {
            requireActivity().finish()
        })
        // A missing page image leaves the tools, Styler and signature strip unset.
        if (bitmap == null) return

        adapter = ProcessAdapter(requireContext(), presenter!!, bitmap!!)
        requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setImageBitmap(bitmap)

        // Each tap turns the current bitmap a further 90 degrees and shows the result. The rotated
        // image is then fed to the Styler so filters apply to it. After 50 ms,
        // setDefault("isRotate") runs on the photo view, looked up through view? so a destroyed
        // view is skipped.
        requireView().findViewById<LinearLayout>(R.id.imgRotate)!!.setOnClickListener(View.OnClickListener {
            val animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            requireView().findViewById<LinearLayout>(R.id.imgRotate)!!.startAnimation(animationFadeIn)
            // rotateBitmap also writes the result into the bitmap field, which is why the
            // sharperImage call that follows gets the rotated image.
            requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setImageBitmap(rotateBitmap(bitmap!!,90f))
            styler!!.sharperImage(requireView().findViewById<ImageView>(R.id.imgView2), this@ImageProcessFragment.bitmap, context)
            styler!!.updateStyle()
            Handler().postDelayed({
                view?.findViewById<CustomEditPhoto>(R.id.imgView2)?.setDefault("isRotate")
            }, 50)
        })

        requireView().findViewById<RecyclerView>(R.id.rcView)!!.layoutManager = LinearLayoutManager(
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.getContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.rcView)!!.adapter = adapter

        // The Styler drives imgView2 with a white background and 500 ms transitions. It must exist
        // before the first setMode just below.
        styler = Styler.Builder(requireView().findViewById<ImageView>(R.id.imgView2), Color.WHITE).enableAnimation(500).build()

        val listModel = presenter!!.getListModel()
        adapter!!.loadData(listModel)
        // get(0) is unguarded, so the presenter's model list must not be empty.
        styler!!.setMode(listModel.get(0).mode).updateStyle()


        // Filter position 0 is the only one that keeps the HD button visible.
        adapter!!.iProcessViewHideHd = object : IProcessViewHideHd {
            override fun onItemClick(position: Int) {
                Log.v("ssjsshshhshs","coincarad "+position)
                if (position > 0) {
                    requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.VISIBLE
                }
            }
        }

        // Sliders start at the neutral points that onItemClick also restores.
        requireView().findViewById<SeekBar>(R.id.sbBrightness)!!.progress = 255
        requireView().findViewById<SeekBar>(R.id.sbFilter)!!.progress = 50


        requireView().findViewById<SeekBar>(R.id.sbFilter)!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only user drags (b true) restyle, so setting progress from code never triggers
                // an update.
                if (b) {
                    requireView().findViewById<TextView>(R.id.tvLight)!!.text = i.toString()
                    // Contrast is progress / 50: 25 gives 0.5 and 50 gives 1.0.
                    styler!!.setContrast(i / 50f).updateStyle()

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        requireView().findViewById<SeekBar>(R.id.sbBrightness)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    if (b) {
                        // The label shows progress / 5.1 truncated, while the Styler gets progress
                        // - 255. Progress 255 shows 50 with offset 0; progress 102 shows 20 with
                        // offset -153; progress 0 shows 0 with offset -255.
                        val value = (i / 5.1).toFloat().toInt()
                        requireView().findViewById<TextView>(R.id.tvBrightness)!!.text = value.toString()
                        styler!!.setBrightness(i - 255).updateStyle()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

        requireView().findViewById<AppCompatImageView>(R.id.imgFilter)!!
            .setImageResource(R.drawable.ic_filter_selected)

        // Filter tab: shows the filter list, brings back the HD button, and blocks touch on the
        // photo so the signature can't be moved.
        requireView().findViewById<LinearLayout>(R.id.btnFilter)!!.setOnClickListener(View.OnClickListener {v->
            requireView().findViewById<LinearLayout>(R.id.view_effect)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutListSign)!!.setVisibility(View.GONE)
            requireView().findViewById<AppCompatImageView>(R.id.imgFilter)!!
                .setImageResource(R.drawable.ic_filter_selected)
            requireView().findViewById<AppCompatImageView>(R.id.imgAdjust)!!
                .setImageResource(R.drawable.ic_adjust_white)
            requireView().findViewById<AppCompatImageView>(R.id.imgSign)!!
                .setImageResource(R.drawable.ic_sign_white)
            requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.VISIBLE
            isEnableTouchView = false
            requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setEnableTouchView(isEnableTouchView)
            hideButtonDeleteSign()
        })

        // Adjust tab: shows the slider panel, hides the HD button, and blocks touch on the photo.
        requireView().findViewById<LinearLayout>(R.id.imageAdjust)!!.setOnClickListener(View.OnClickListener {v->
            requireView().findViewById<LinearLayout>(R.id.view_effect)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutListSign)!!.setVisibility(View.GONE)
            requireView().findViewById<AppCompatImageView>(R.id.imgAdjust)!!
                .setImageResource(R.drawable.ic_adjust_selected)
            requireView().findViewById<AppCompatImageView>(R.id.imgFilter)!!
                .setImageResource(R.drawable.ic_filter)
            requireView().findViewById<AppCompatImageView>(R.id.imgSign)!!
                .setImageResource(R.drawable.ic_sign_white)
            requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.GONE
            isEnableTouchView = false
            requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setEnableTouchView(isEnableTouchView)
            hideButtonDeleteSign()
        })

        // Sign tab: the only tab that enables touch on the photo. The delete button appears only
        // if a signature is already placed.
        requireView().findViewById<RelativeLayout>(R.id.layoutSign)!!.setOnClickListener(View.OnClickListener {v->
            requireView().findViewById<LinearLayout>(R.id.view_effect)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcView)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutListSign)!!.setVisibility(View.VISIBLE)
            requireView().findViewById<AppCompatImageView>(R.id.imgAdjust)!!
                .setImageResource(R.drawable.ic_adjust_white)
            requireView().findViewById<AppCompatImageView>(R.id.imgFilter)!!
                .setImageResource(R.drawable.ic_filter)
            requireView().findViewById<AppCompatImageView>(R.id.imgSign)!!
                .setImageResource(R.drawable.ic_sign_selected)
            requireView().findViewById<LinearLayout>(R.id.btnHD)!!.visibility = View.GONE
            isEnableTouchView = true
            requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setEnableTouchView(isEnableTouchView)
            if (requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!
                    .currentBitmapSign != null
            ) {
                showButtonDeleteSign()
            } else {
                hideButtonDeleteSign()
            }
        })
        // Purchased users get sharpening applied right away. Everyone else is sent to
        // PremiumActivity with FROM_IS_HDSAVE set to true.
        requireView().findViewById<LinearLayout>(R.id.btnHD)!!.setOnClickListener {
            if (AppPurchase.getInstance().isPurchased(context)) {
                styler!!.isSharperImage(true).updateStyle()
            } else {
                val intent=Intent(context,PremiumActivity::class.java)
                intent.putExtra("FROM_IS_HDSAVE",true)
                startActivity(intent)

            }
        }
        // Renders layoutPhoto the same way onPause does, stores the result for this page, then
        // tells the activity the edit is finished.
        requireView().findViewById<LinearLayout>(R.id.btnSave)!!.setOnClickListener(View.OnClickListener {
            val animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            requireView().findViewById<AppCompatImageView>(R.id.imgSave)!!.startAnimation(animationFadeIn)

            val bitmap = Bitmap.createBitmap(
                requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.width,
                requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            requireView().findViewById<LinearLayout>(R.id.layoutPhoto)!!.draw(canvas)
            imageProcessActivity.onSaveBitmap(pos, bitmap)
            imageProcessActivity.onDone()
        })

        // Hands the page bitmap and its view to the Styler; the rotate handler repeats this with
        // each rotated bitmap.
        styler!!.sharperImage(requireView().findViewById<ImageView>(R.id.imgView2), bitmap, context)

        // Adding a signature needs storage permission and fewer than ten saved signatures. Without
        // permission, the request goes out and the dialog is opened from
        // onRequestPermissionsResult instead.
        requireView().findViewById<LinearLayout>(R.id.layoutAddSign)!!.setOnClickListener(View.OnClickListener {
            if (checkPermission()) {

                if (listSignPath.size < 10) {
                    drawingSignatureDialog = dialogFullscreen!!.drawingSignatureDialog()
                    if (drawingSignatureDialog != null) {
                        drawingSignatureDialog!!.show()
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_create_more_than_10_signatures),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        if (bitmap != null) {
            requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.setBitmapOrigin(bitmap!!)
        }

        // The dialog must exist before onSignatureDialogResponding attaches its listener, because
        // that method does nothing while dialogFullscreen is null.
        initDialog()
        initRVSignature()
        onSignatureDialogResponding()
        onCustomEditPhotoListener()
    }


    /**
     * Fades the delete-signature button in over 500 ms while sliding it 42 px down;
     * hideButtonDeleteSign reverses both.
     */
    internal fun showButtonDeleteSign() {
        requireView().findViewById<AppCompatImageView>(R.id.imgRemoveSign)!!
            .animate()
            .alpha(1f)
            .translationY(42f)
            .setDuration(500)
            .start()
    }

    internal fun hideButtonDeleteSign() {
        requireView().findViewById<AppCompatImageView>(R.id.imgRemoveSign)!!.animate().alpha(0f)
            .translationY(0f).setDuration(500).start()
    }

    /**
     * The delete button removes only the placed overlay, not the saved file. The touch callbacks
     * hide the button while the signature is being dragged or pinched and show it again on
     * release, in each case only while a signature is placed.
     */
    private fun onCustomEditPhotoListener() {
        requireView().findViewById<AppCompatImageView>(R.id.imgRemoveSign)!!
            .setOnClickListener {
                view?.findViewById<CustomEditPhoto>(R.id.imgView2)?.setBitmapSign(null)
                hideButtonDeleteSign()
            }
        requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.iCustomEditPhotoListener = object : ICustomEditPhotoListener{
            override fun onTouchDown() {
                if (requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.currentBitmapSign != null) {
                    hideButtonDeleteSign()
                }
            }

            override fun onTouchPointerDown() {
                if (requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.currentBitmapSign != null) {
                    hideButtonDeleteSign()
                }
            }

            override fun onTouchPointerUp() {
                if (requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.currentBitmapSign != null) {
                    showButtonDeleteSign()
                }
            }

            override fun onTouchUp() {
                if (requireView().findViewById<CustomEditPhoto>(R.id.imgView2)!!.currentBitmapSign != null) {
                    showButtonDeleteSign()
                }
            }
        }
    }

    // Newest signatures first: file names are creation timestamps
    private fun sortSignData(listSign: List<String>) {
        // getAllPath passes listSignPath itself, and sortedBy returns a new list, so clearing
        // listSignPath next loses nothing. Names sort ascending by the number between the last
        // slash and .png, then get copied back in reverse: 1000.png, 3000.png, 2000.png become
        // 3000, 2000, 1000. A PNG whose name isn't a number makes toLong throw
        // NumberFormatException.
        val listSignSort: List<*> =
            listSign.sortedBy { s: String -> s.substring(s.lastIndexOf("/") + 1).replace(".png",  "").toLong() }
        listSignPath.clear()
        for (i in listSignSort.indices.reversed()) {
            listSignPath.add(listSignSort[i].toString())
        }
    }

    /**
     * Builds the horizontal signature strip, fills it from storage, and attaches the callbacks.
     * Both removing and tapping load the PNG through Glide first.
     */
    private fun initRVSignature() {
        signAdapter = SignatureAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvSign)!!.layoutManager = LinearLayoutManager(
            requireView().findViewById<RecyclerView>(R.id.rvSign)!!.context, LinearLayoutManager.HORIZONTAL, false
        )
        requireView().findViewById<RecyclerView>(R.id.rvSign)!!.adapter = signAdapter
        resetSignAdapter()
        signAdapter!!.iSignatureListener = object : ISignatureListener {
            override fun onRemoveSign(path: String, position: Int) {
                // The file is loaded first for the match below, then deleted, so the rescan drops it from the list.
                Glide.with(requireContext()).asBitmap().load(path).into(object :
                    CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Clear the placed signature if it matches the removed one
                        val photo = view?.findViewById<CustomEditPhoto>(R.id.imgView2)
                        val currentBitmapSign = photo?.currentBitmapSign
                        // The match needs equal width and equal height, or the same instance.
                        if (currentBitmapSign != null && currentBitmapSign.width == resource.width &&
                            currentBitmapSign.height == resource.height ||
                            currentBitmapSign == resource
                        ) {
                            photo?.setBitmapSign(null)
                            hideButtonDeleteSign()
                        }
                        // Runs whether or not the overlay matched. onLoadFailed deletes too, so a
                        // file Glide can't read is still removed and the strip rescanned.
                        deleteSignFile(path)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        deleteSignFile(path)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }

            // Places the tapped signature as the overlay, resets its placement with
            // setDefault(null), and shows the delete button.
            override fun onTapSign(path: String) {
                Glide.with(requireContext()).asBitmap().load(path)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            view?.findViewById<CustomEditPhoto>(R.id.imgView2)
                                ?.setBitmapSign(resource)
                            view?.findViewById<CustomEditPhoto>(R.id.imgView2)
                                ?.setDefault(null)
                            showButtonDeleteSign()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * current is 0-based. With total 3, current 0 shows "1/3", hides Prev and shows Next; current
     * 2 shows "3/3" and hides Next. A single page hides the whole page bar instead. The signature
     * rescan lets a signature saved on another page appear in this page's strip.
     */
    fun setNumberPage(current: Int, total: Int) {
        requireView().findViewById<TextView>(R.id.tvNumberPager)!!.text = (current + 1).toString() + "/" + total
        resetSignAdapter()
        if (total == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.view_size_page)!!.visibility = View.GONE
        } else {
            if (current == 0) {
                requireView().findViewById<ImageView>(R.id.btnPrev)!!.visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.btnPrev)!!.visibility = View.VISIBLE
            }
            if (current == total - 1) {
                requireView().findViewById<ImageView>(R.id.btnNext)!!.visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.btnNext)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A missing file is skipped, and the strip is rescanned either way.
     */
    private fun deleteSignFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        resetSignAdapter()
    }

    private fun resetSignAdapter() {
        getAllPath()
        signAdapter?.setData(listSignPath)
    }

    /**
     * Rebuilds listSignPath from the .png files directly inside the app-named folder at the
     * external storage root. If the folder doesn't exist, the list keeps its old contents. An
     * empty folder, or one whose listing returns null, leaves the list empty.
     */
    private fun getAllPath() {
        val root = Environment.getExternalStorageDirectory()
        val coverImagePath = File(root, requireContext().getString(R.string.app_name))
        if (coverImagePath.exists()) {
            listSignPath.clear()
            val listFile = coverImagePath.listFiles()
            if (listFile != null && listFile.size > 0) {
                for (file in listFile) {
                    val path = file.name
                    if (path.endsWith(".png")) listSignPath.add(file.absolutePath)
                }
                if (listSignPath.size > 0) sortSignData(listSignPath)
            }
        }
    }

    /**
     * The dialog is created with the host activity, not the fragment.
     */
    private fun initDialog() {
        dialogFullscreen = DialogFullscreen(imageProcessActivity)
    }

    /**
     * A finished drawing is written to a new PNG, the strip is rescanned to include it, and the
     * bitmap is placed on the photo straight away.
     */
    private fun onSignatureDialogResponding() {
        if (dialogFullscreen != null) {
            dialogFullscreen!!.iBrushDialogListener = object : IBrushDialogListener {
                override fun onDone(bitmapSignature: Bitmap) {
                    saveBitmap(bitmapSignature)
                    resetSignAdapter()
                    view?.findViewById<CustomEditPhoto>(R.id.imgView2)
                        ?.setBitmapSign(bitmapSignature)
                    view?.findViewById<CustomEditPhoto>(R.id.imgView2)?.setDefault(null)
                }
            }
        }
    }

    /**
     * Rotates the whole source about the origin with filtering; a 90-degree turn swaps width and
     * height. The result is stored in bitmap as well as returned. rotationDegrees wraps, so 270 +
     * 90 gives 0.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle)
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        rotationDegrees = (rotationDegrees + angle) % 360f
        return bitmap
    }

    /**
     * Writes a lossless PNG named with the current epoch milliseconds, the number sortSignData
     * orders by, into the same folder getAllPath reads. An IOException is printed and swallowed,
     * so the caller's rescan simply finds no new file.
     */
    fun saveBitmap(bitmap: Bitmap) {
        val root = Environment.getExternalStorageDirectory()
        val coverImagePath = File(root, requireContext().getString(R.string.app_name))
        coverImagePath.mkdirs()
        if (!coverImagePath.exists()) {
            coverImagePath.mkdirs()
        }
        val name = "" + Calendar.getInstance().timeInMillis + ".png"
        val myPath = File(coverImagePath, name)
        try {
            val fos: OutputStream = FileOutputStream(myPath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the page image from the view, if one exists, and from the field.
     */
    fun clearBitmap() {
        view?.findViewById<CustomEditPhoto>(R.id.imgView2)?.setImageBitmap(null)
        bitmap = null
    }

    /**
     * Returns whatever the Styler holds; throws when no Styler was built for this page.
     */
    fun getBitmapResult(): Bitmap {
        return styler!!.bitmap
    }

    /** The page's photo view with its signature, while the page has a view. */
    fun getPhoto(): CustomEditPhoto? = view?.findViewById(R.id.imgView2)

    /** Degrees the page has been turned by its rotate button. */
    fun getRotation(): Float = rotationDegrees

    /** Places [bitmap] as the page's signature, or removes the signature when null. */
    fun setSignBitmap(bitmap: Bitmap?) {
        getPhoto()?.setBitmapSign(bitmap)
    }

    /** Redraws the page; the delete button shows only while a signature is placed. */
    fun refresh() {
        // Returns without doing anything when the page currently has no view.
        val photo = getPhoto() ?: return
        photo.invalidate()
        if (photo.currentBitmapSign != null) showButtonDeleteSign() else hideButtonDeleteSign()
    }

    /** Centres the newly set signature on the page and redraws it. */
    fun applyChanges() {
        getPhoto()?.setDefault(null)
        refresh()
    }

    /** Contrast of the page, 1 unchanged. */
    fun setContrast(contrast: Float) {
        // Does nothing until initView has built the Styler. The slider and its label are not
        // moved.
        styler?.setContrast(contrast)?.updateStyle()
    }

    /** Brightness offset of the page, -255..255, 0 unchanged. */
    fun setBrightness(brightness: Int) {
        // Like setContrast, a no-op before the Styler exists, and it leaves the brightness slider
        // where it is.
        styler?.setBrightness(brightness)?.updateStyle()
    }

    /** The HD look: the page sharpened. */
    fun applyHd() {
        styler?.isSharperImage(true)?.updateStyle()
    }

    /**
     * newInstance is the entry point, because onCreate reads the page index from the arguments it
     * sets.
     */
    companion object {
        /**
         * Compared only in onRequestPermissionsResult; checkPermission requests with 1995 instead.
         */
        private const val REQUEST_PERMISSION_CODE = 212
        private const val ARG_PARAM1 = "param1"
        @JvmStatic
        fun newInstance(pos: Int): ImageProcessFragment {
            val fragment = ImageProcessFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, pos)
            fragment.arguments = args
            return fragment
        }
    }
}
