/*
 * A photo view that lays a sign bitmap over its normal drawable and lets the user drag it with one
 * finger, or scale and rotate it with two. Touch events flow through onTouchEvent into startDrag,
 * startMultiTouch and handleMove, which edit imageMatrix. Each move rebuilds imageMatrix from
 * savedMatrix, the copy taken when the gesture began. On lift, constrainToBounds reads the sign's
 * on-screen box through updateFromMatrix and shifts the sign back inside the view. onDraw renders
 * the sign through imageMatrix, and onMeasure fits the view to aspectRatio and resizes the sign
 * bitmap.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import imaging.BitmapScaler
import kotlin.math.sqrt
import touch.MotionEventUtils
import touch.SignMoveListener
import utils.MathUtils

class CustomEditPhoto(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    /**
     * Pivot for zoom and rotation, captured once in startMultiTouch so the sign scales about the
     * point where the two fingers first landed.
     */
    private val midPoint = PointF()
    /**
     * Finger angle at the second pointer-down; handleMove rotates by the difference from it.
     */
    private var startAngle = 0f
    private var currentAngle = 0f
    private var rotation = 0f
    private var downX = 0f
    private var downY = 0f
    /**
     * Stays null until updateFromMatrix or getCurrentMatrix runs; setDefault scales the centred
     * sign only once this is set.
     */
    private var scale: Float? = null
    private var signWidth: Int? = null
    private var signHeight: Int? = null

    private var bitmapPaint = Paint()
    private var maskPaint = Paint()

    var iCustomEditPhotoListener: ICustomEditPhotoListener? = null

    /**
     * Holds IDLE, DRAG or ZOOM and picks the branch handleMove takes.
     */
    private var touchMode = 0
    /**
     * Maps sign-bitmap coordinates to view coordinates; only the sign uses it, never the view's
     * drawable.
     */
    private val imageMatrix = Matrix()
    /**
     * Snapshot taken at gesture start, and in translateTo, setDefault and applyTransform. Move
     * handlers copy it and apply the gesture's full offset, scale or angle, so changes don't pile
     * up across move events.
     */
    private val savedMatrix = Matrix()

    private var signPosition: PointF? = null
    private val signBounds = RectF()
    private var signVisible = false

    /**
     * Set in startMultiTouch; ZOOM is entered only when it exceeds 10, so the divisor in
     * handleMove is then above 10.
     */
    private var baseSpacing = 1f
    private var showMask = false

    private var maxWidth = 0f
    private var maxHeight = 0f
    /**
     * A value of 0 makes onMeasure fall back to the default measuring.
     */
    private var aspectRatio: Float = 0f

    private var originBitmap: Bitmap? = null
    private var signBitmap: Bitmap? = null

    private var touchEnabled = false

    var signMoveListener: SignMoveListener? = null
    /**
     * Non-null from a second pointer-down until a pointer-up; while set, handleMove also rotates.
     */
    private var pointerCoords: FloatArray? = null

    companion object {
        private const val IDLE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
    }

    /**
     * Each Matrix set call replaces the whole matrix, so both matrices end as identity.
     */
    init {
        bitmapPaint.isAntiAlias = true
        maskPaint.isAntiAlias = true
        maskPaint.color = Color.BLUE
        maskPaint.strokeWidth = 6f
        maskPaint.style = Paint.Style.STROKE
        imageMatrix.setTranslate(0f, 0f)
        imageMatrix.setScale(1f, 1f)
        imageMatrix.setRotate(0f, 0f, 0f)
        savedMatrix.setTranslate(0f, 0f)
        savedMatrix.setScale(1f, 1f)
        savedMatrix.setRotate(0f, 0f, 0f)

        setLayerType(LAYER_TYPE_NONE, bitmapPaint)
        signVisible = true
    }

    /**
     * Refreshes signPosition and scale from a matrix so constrainToBounds and applyTransform work
     * on the sign's current on-screen box. Throws if signBitmap is null.
     */
    fun updateFromMatrix(currentMatrix: Matrix) {
        val matrixValues = FloatArray(9)
        currentMatrix.getValues(matrixValues)

        // The sign's box on screen; once rotated, its top-left is not the matrix translation.
        signBounds.set(0f, 0f, signBitmap!!.width.toFloat(), signBitmap!!.height.toFloat())
        // mapRect gives the axis-aligned box around the transformed bitmap, e.g. a 100x50 sign
        // rotated 90° yields a 50x100 box.
        currentMatrix.mapRect(signBounds)

        // Lấy scale
        val scaleX = matrixValues[Matrix.MSCALE_X]
        // For a scale s with rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so the root
        // below gives s whatever the angle; scale 2 at 90° gives sqrt(0+4) = 2.
        val skewY = matrixValues[Matrix.MSKEW_Y].toDouble()
        val scaleValue = sqrt(scaleX * scaleX + skewY * skewY).toFloat()

        // Cập nhật đối tượng
        signPosition = PointF(signBounds.left, signBounds.top)
        scale = scaleValue

        invalidate()
    }

    fun setSignListener(signMoveListener: SignMoveListener) {
        this.signMoveListener = signMoveListener
    }

    fun hideSign() {
        signVisible = false
        invalidate()
    }

    /**
     * downX and downY anchor the offsets that onTouchEvent computes for every later event of this
     * gesture.
     */
    fun startDrag(event: MotionEvent) {
        downX = event.x
        downY = event.y
        savedMatrix.set(imageMatrix)
        touchMode = DRAG
    }

    @SuppressLint("LogNotTimber")
    fun handleMove(event: MotionEvent, dx: Float, dy: Float) {
        // Drag offsets are totals from the down point, e.g. down at (100,200) and now at (130,190)
        // moves the snapshot by (30,-10).
        if (touchMode == DRAG) {
            imageMatrix.set(savedMatrix)
            imageMatrix.postTranslate(dx, dy)
            // The listener gets the same total offset, not a per-event step.
            signMoveListener?.onMove(dx, dy)
        }

        if (touchMode == ZOOM) {
            // A reading of 10 or less skips the scale step, but rotation below still runs.
            val curSpacing = MotionEventUtils.spacing(event)
            if (curSpacing > 10f) {
                imageMatrix.set(savedMatrix)
                // The local scale shadows the field. Base 200 and current 300 give 1.5; base 200
                // and current 15 give 0.075, clamped to 0.1.
                val scale = curSpacing / baseSpacing
                val minScale = 0.1f
                val finalScale = if (scale < minScale) minScale else scale

                imageMatrix.postScale(
                    finalScale,
                    finalScale,
                    midPoint.x,
                    midPoint.y
                )
                // Writes the scale field from the freshly scaled matrix.
                getCurrentMatrix()
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("mid = ")
                stringBuilder.append(midPoint.x)
                stringBuilder.append(" - ")
                stringBuilder.append(midPoint.y)
                stringBuilder.append('}')
            }

            // Rotation is added after scaling, around the same pivot. A start angle of 30° and a
            // current one of 75° rotate the sign by 45°.
            if (pointerCoords != null && event.pointerCount >= 2) {
                currentAngle = MotionEventUtils.rotation(event)
                val angleDiff = currentAngle - startAngle
                val matrixValues = FloatArray(9)
                imageMatrix.getValues(matrixValues)
                val centerX: Int = getWidth() / 2
                val centerY: Int = getHeight() / 2
                imageMatrix.postRotate(
                    angleDiff,
                    midPoint.x,
                    midPoint.y
                )
                rotation = angleDiff
            }
        }
    }

    /**
     * Moves the sign back inside the view after a drag. Two-axis overflows are checked before the
     * single-edge chain because that chain fixes only one coordinate. Position and size are those of
     * the sign's box on screen. If signBitmap is null, the !! throws, the exception is swallowed
     * and nothing moves.
     */
    fun constrainToBounds() {
        try {
            //check hình ảnh có đi vào trong màn k
            updateFromMatrix(imageMatrix)
            signPosition?.let {
                if (it.x < 0 &&  it.y < 0) {
                    it.set(0f,0f)
                    applyTransform(it.x, it.y)
                    return
                }
                // Right overflow with the top above the view snaps to the top-right, e.g. in a
                // 1000-wide view a 200-wide box at (900,-20) goes to (800,0).
                if ((it.x + signBounds.width()) > width ) {
                    if(it.y < 0){
                        it.set(width  - signBounds.width(),0f)
                        applyTransform(it.x, it.y)
                        return
                    }
                }
                if ((it.y + signBounds.height()) > height)
                {
                    if(it.x < 0){
                        it.set(0f,height  - signBounds.height())
                        applyTransform(it.x, it.y)
                        return
                    }
                }
                // Both far edges overflow: snap to the bottom-right corner.
                if (((it.x + signBounds.width()) > width) &&
                    ((it.y + signBounds.height()) > height)
                ) {
                    it.set(width  - signBounds.width() , height  - signBounds.height())
                    applyTransform(it.x, it.y)
                    return
                }
                // Only the first matching edge is fixed, e.g. (-30,100) becomes (0,100).
                if (it.x < 0) {
                    it.set(0f, it.y)
                    applyTransform(it.x, it.y)
                } else if (it.y < 0) {
                    it.set(it.x, 0f)
                    applyTransform(it.x, it.y)
                } else if ((it.y + signBounds.height()) > height) {
                    it.set(it.x, height  - signBounds.height())
                    applyTransform(it.x, it.y)
                } else if ((it.x + signBounds.width()) > width) {
                    it.set(width  - signBounds.width(), it.y)
                    applyTransform(it.x, it.y)
                }
            }
        }catch (e: Exception){

        }
    }

    /**
     * Replaces the whole matrix with a pure translation, dropping scale and rotation, and syncs
     * the snapshot so the next drag starts here.
     */
    fun translateTo(x: Float, y: Float) {
        imageMatrix.setTranslate(x, y)
        savedMatrix.set(imageMatrix)
        invalidate()
    }

    /**
     * Throws if the drawable is null or isn't a BitmapDrawable.
     */
    fun getCurrentBitmap(): Bitmap {
        return (drawable as BitmapDrawable).bitmap
    }

    val currentBitmapSign: Bitmap?
        get() = signBitmap

    @SuppressLint("LogNotTimber")
    fun getCurrentMatrix() {
        val values = FloatArray(9)
        imageMatrix.getValues(values)

        @SuppressLint("LogNotTimber") val scaleX = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y].toDouble()
        val scaleValue = sqrt(scaleX * scaleX + skewY * skewY).toFloat()

        MathUtils.roundDegrees(
            Math.toDegrees(
                Math.atan2(values[Matrix.MSKEW_X].toDouble(), values[Matrix.MSCALE_X].toDouble())
            )
        )
        scale = scaleValue

        invalidate()
    }

    /**
     * Runs on a second pointer-down, so pointer index 1 exists. If the spacing is 10 or less,
     * touchMode stays as it was and no zoom happens.
     */
    fun startMultiTouch(event: MotionEvent) {
        try {
            baseSpacing = MotionEventUtils.spacing(event)
            if (baseSpacing > 10f) {
                savedMatrix.set(imageMatrix)
                MotionEventUtils.midPoint(midPoint, event)
                touchMode = ZOOM
            }
        } catch (e: Exception) {
            print(e)
        }

        // Both fingers' positions are stored here; the array being non-null is what turns on
        // rotation in handleMove.
        pointerCoords = FloatArray(4)
        pointerCoords!![0] = event.getX(0)
        pointerCoords!![1] = event.getX(1)
        pointerCoords!![2] = event.getY(0)
        pointerCoords!![3] = event.getY(1)
        startAngle = MotionEventUtils.rotation(event)
    }

    /**
     * Draws the sign through imageMatrix onto a transparent bitmap the size of the view, so the
     * result can be drawn at (0,0). A new bitmap is allocated on every call, and onDraw calls this
     * on each draw.
     */
    fun createCompositeBitmap(): Bitmap {
        // Tạo bitmap kết hợp
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint: Paint = Paint()
        val canvas = Canvas(resultBitmap)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        if(signBitmap!=null){
            canvas.drawBitmap(signBitmap!!, imageMatrix, paint)
        }
        return resultBitmap
    }

    @SuppressLint("LogNotTimber")
    fun setDefault(name: String?) {
        savedMatrix.set(imageMatrix)
        imageMatrix.set(savedMatrix)

        if (originBitmap != null && signBitmap != null) {
            val defaultY = height / 2
            val y = defaultY - signBitmap!!.height / 2

            val defaultX = width / 2
            val x = defaultX - signBitmap!!.width / 2
            signMoveListener?.onMove(x.toFloat(), y.toFloat())

            imageMatrix.setTranslate(x.toFloat(), y.toFloat())
            savedMatrix.set(imageMatrix)

            // With a scale, centring uses the scaled size: at scale 0.5 the example becomes
            // (500-50, 400-25) = (450,375).
            if(scale != null){
                val x_c = (width / 2.0f) - (((signBitmap!!.width) * scale!!) / 2.0f).toFloat()
                val y_c = (height / 2.0f) - (((signBitmap!!.height) * scale !!) / 2.0f).toFloat()
                // setScale replaces the translation set just above, and postTranslate then adds
                // the centred offset.
                scale?.let { imageMatrix.setScale(it,it) }
                imageMatrix.postTranslate(x_c,y_c)
                signMoveListener?.onMove(x_c, y_c)
                savedMatrix.set(imageMatrix)
            }
        }
        invalidate()
    }

    /**
     * Moves the sign, keeping its scale and rotation, so that the top-left corner of its box on
     * screen (signBounds, as updateFromMatrix last found it) lands at (x, y).
     */
    fun applyTransform(x: Float, y: Float) {
        // e.g. a box with its left edge at -30 and its top at 100, sent to (0,100), gets
        // postTranslate(30,0).
        imageMatrix.postTranslate(x - signBounds.left, y - signBounds.top)
        savedMatrix.set(imageMatrix)
        // Here onMove receives the new top-left position, whereas handleMove passes offsets from
        // the down point.
        signMoveListener?.onMove(x,y)

    }

    fun showSign() {
        signVisible = true
        invalidate()
    }

    fun setBitmapOrigin(bitmap: Bitmap) {
        originBitmap = bitmap
    }

    /**
     * Passing null hides the sign, because onDraw then skips it; signWidth and signHeight keep
     * their old values.
     */
    fun setBitmapSign(bitmapSign: Bitmap?) {
        signBitmap = bitmapSign
        if (bitmapSign != null) {
            signWidth = bitmapSign.width
            signHeight = bitmapSign.height
        }
        invalidate()
    }

    /**
     * When false, onTouchEvent ignores every action but still consumes the events.
     */
    fun setEnableTouchView(enable: Boolean) {
        touchEnabled = enable
    }

    fun setRatio(ratio: Float) {
        aspectRatio = ratio
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (signVisible && signBitmap != null) {
            canvas.drawBitmap(
               createCompositeBitmap(),
                0f,
                0f,
                bitmapPaint
            )
            if (showMask) {
                canvas.drawBitmap(createMaskBitmap(), imageMatrix, bitmapPaint)
            }
        }
    }

    /**
     * The outline is the size of the unscaled sign. Its 6px stroke is centred on the rect's edge,
     * so the outer half falls outside the bitmap and is clipped.
     */
    fun createMaskBitmap(): Bitmap {
        val mask = Bitmap.createBitmap(
            signBitmap!!.width,
            signBitmap!!.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(mask)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawRect(0f, 0f, signBitmap!!.width.toFloat(), signBitmap!!.height.toFloat(), maskPaint)
        return mask
    }

    /**
     * Fits the largest box of the given width/height ratio into the offered sizes. At 1080x1600
     * with ratio 0.75, 1080/0.75 = 1440 < 1600, so height becomes 1440; at 1080x900 with ratio 1,
     * width becomes 900.
     */
    override fun onMeasure(width: Int, height: Int) {
        if (aspectRatio != 0f) {
            maxWidth = MeasureSpec.getSize(width).toFloat()
            maxHeight = MeasureSpec.getSize(height).toFloat()
            var newWidth = maxWidth.toInt()
            var newHeight = maxHeight.toInt()
            if (newWidth.toFloat() / aspectRatio < newHeight.toFloat()) {
                newHeight = MathUtils.roundToInt(newWidth.toFloat() / aspectRatio)
            } else {
                newWidth = MathUtils.roundToInt(newHeight.toFloat() * aspectRatio)
            }
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            )

            // The sign bitmap is resized on every measure that uses the ratio, to a quarter of the
            // original photo's size when one is set.
            if(originBitmap!=null){
                signBitmap = BitmapScaler.resize(signBitmap, originBitmap!!.height/4, originBitmap!!.width/4)
            }else{
              signBitmap = BitmapScaler.resize(signBitmap, newHeight, newWidth)
            }
        } else {
            super.onMeasure(width, height)
        }
    }

    /**
     * Offsets are taken from the last ACTION_DOWN point. Masking with 255 drops the pointer index,
     * so the POINTER_DOWN and POINTER_UP cases match any finger.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val f = event.x - downX
        val f2 = event.y - downY
        when (event.action and 255) {
            MotionEvent.ACTION_DOWN -> if(touchEnabled){
                iCustomEditPhotoListener?.onTouchDown()
                showMask=true
                startDrag(event)
            }

            MotionEvent.ACTION_MOVE -> if(touchEnabled){
                handleMove(event, f, f2)
                invalidate()
            }

            // Going back to IDLE means the remaining finger won't move the sign until the next
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> if(touchEnabled){
                iCustomEditPhotoListener?.onTouchPointerUp()
                showMask = false
                touchMode = IDLE
                pointerCoords = null
                invalidate()
            }

            // Only a full lift runs constrainToBounds, so bounds are enforced once per gesture.
            MotionEvent.ACTION_UP -> if(touchEnabled){
                iCustomEditPhotoListener?.onTouchUp()
                showMask = false
                constrainToBounds()
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> if(touchEnabled){
                iCustomEditPhotoListener?.onTouchPointerDown()
                showMask = true
                startMultiTouch(event)
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
}
