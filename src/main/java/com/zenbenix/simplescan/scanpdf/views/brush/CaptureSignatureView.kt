/*
 * Draws freehand signatures from touch input and keeps a bitmap snapshot after each finished
 * stroke for undo, redo and cropping. Touch events build a smoothed Path through touchDown,
 * touchMove and touchUp. onDraw renders the newest snapshot with the live path over it, and
 * touchUp captures that rendering as the next snapshot before clearing the path. A companion mode
 * string, shared by every instance, chooses between an opaque brush and a DST_OUT eraser paint.
 * getBack and getForward step between snapshots, and signatureBitmapTrim crops the newest one to
 * its inked bounds.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

@SuppressLint("LogNotTimber")
class CaptureSignatureView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Last accepted touch point. touchMove only advances it once movement reaches TOUCH_TOLERANCE,
     * so small moves add up until they pass the threshold.
     */
    private var mX = 0f
    private var mY = 0f
    private var mPath: Path
    /**
     * Backing bitmap for mBitmapCanvas, sized in onSizeChanged. touchUp draws into it, while
     * onDraw and the snapshots render from undoHistory instead.
     */
    private var mBitmap: Bitmap? = null
    private val mBitmapPaint: Paint
    private val brushPaint: Paint
    /**
     * Eraser paint: its DST_OUT mode removes destination pixels under the stroke instead of adding
     * colour.
     */
    private val mPaint2: Paint
    private val TOUCH_TOLERANCE = 4f
    private var mBitmapCanvas: Canvas? = null

    /**
     * The initializer sets the backing field without running the setter, so init copies the
     * default into both paints itself; later writes go through the setter and update both.
     */
    var strokeWidth: Float = 4f
        set(value) {
            field = value
            brushPaint.strokeWidth = strokeWidth
            mPaint2.strokeWidth = strokeWidth
            invalidate()
        }

    /**
     * Snapshots of the whole view, one per finished stroke; the last entry is what onDraw shows
     * and what signatureBitmapTrim crops.
     */
    private var undoHistory: MutableList<Bitmap> = ArrayList()
    private var redoHistory: MutableList<Bitmap> = ArrayList()

    fun setICaptureSignatureListener(captureSignatureListener: ICaptureSignatureListener?) {
    }

    fun getICaptureSignatureListener(): ICaptureSignatureListener? {
      return null
    }

    private val viewBitmap: Bitmap
        get() {
            // Renders the view into a fresh ARGB bitmap through draw(), which runs onDraw, so the
            // result is the newest snapshot plus whatever mPath holds at that moment.
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.argb(0, 0, 0, 0))
            val canvas = Canvas(bitmap)
            val bgDrawable = background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }
            this@CaptureSignatureView.draw(canvas)
            return bitmap
        }


    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        // Example: from (0,0), a move to (6,0) passes the 4 px tolerance and curves to the
        // midpoint (3,0) with (0,0) as the control point; a move to (3,0) is ignored.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
            mX = x
            mY = y
        }
    }

    private fun touchDown(x: Float, y: Float) {
        mPath.reset()
        mPath.moveTo(x, y)
        mX = x
        mY = y
    }

    private fun touchUp() {
        // A tap with no movement leaves the path with no segments, so a single point is drawn
        // instead.
        if (!mPath.isEmpty) {
            mPath.lineTo(mX, mY)
            if (mode == "brush") mBitmapCanvas!!.drawPath(mPath, brushPaint)
            else mBitmapCanvas!!.drawPath(mPath, mPaint2)
        } else {
            if (mode == "brush") mBitmapCanvas!!.drawPoint(mX, mY, brushPaint)
            else mBitmapCanvas!!.drawPoint(mX, mY, mPaint2)
        }
        // The snapshot is taken before mPath.reset(), because onDraw draws the live path over the
        // previous snapshot and that path is the new stroke.
        val bm = viewBitmap
        undoHistory.add(bm)

        // Every stroke adds a matching copy here, so redoHistory[i] is the state after stroke i.
        // Undo leaves it whole, which lets getForward index it by undoHistory.size; a new stroke
        // first drops the undone states it replaces.
        val b = viewBitmap
        // Example: after three strokes and one undo, undoHistory has 2 entries and redoHistory 3;
        // the new stroke makes undoHistory 3, clears redoHistory from index 2 and appends, leaving
        // 3.
        redoHistory.subList(undoHistory.size - 1, redoHistory.size).clear()
        redoHistory.add(b)
        mPath.reset()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mode == "brush") {
            if (undoHistory.size > 0) {
                canvas.drawBitmap(
                    undoHistory[undoHistory.size - 1],
                    0f,
                    0f,
                    mBitmapPaint
                )
            }
            canvas.drawPath(mPath, brushPaint)
        } else {
            // With no snapshot yet, eraser mode draws nothing, not even the live path.
            if (undoHistory.size > 0) {
                // In eraser mode the live path is cut with DST_OUT from the newest snapshot inside
                // a layer on every redraw, so the history entry itself stays as it was for undo.
                val layer = canvas.saveLayer(null, null)
                canvas.drawBitmap(
                    undoHistory[undoHistory.size - 1],
                    0f,
                    0f,
                    mBitmapPaint
                )
                canvas.drawPath(mPath, mPaint2)
                canvas.restoreToCount(layer)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        var h = h
        // When layout reports no height, the parent's height is used instead.
        if (h <= 0) h = (parent as View).height
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (mBitmap != null) {
            mBitmapCanvas = Canvas(mBitmap!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDown(x, y)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                touchUp()
                invalidate()
            }
        }
        // Returning true for every action, ACTION_DOWN included, keeps the following MOVE and UP
        // events coming to this view.
        return true
    }

    fun setColor(color: Int) {
        // Only the brush paint changes colour; the eraser's DST_OUT result depends on its alpha,
        // not its colour.
        brushPaint.color = color
        invalidate()
    }

    /**
     * Crops the newest snapshot to the smallest box holding every pixel whose ARGB value is not 0.
     * Returns null when there is no snapshot or no such pixel.
     */
    val signatureBitmapTrim: Bitmap?
        get() {
            if (undoHistory.size <= 0) return null
            val kt = undoHistory[undoHistory.size - 1]
            val rowcount = kt.height
            val colcount = kt.width
            var ctop = Int.Companion.MAX_VALUE
            var cleft = 0
            var foundLeft = false

            // Kiểm tra xem điểm ảnh có phải là bóng đen hay không
            outerLoop@ for (x in 0 until colcount) {
                for (y in 0 until rowcount) {
                    if (kt.getPixel(x, y) != 0) {
                        cleft = x
                        foundLeft = true
                        break@outerLoop
                    }
                }
            }
            // Kt nếu đã tìm thấy bóng đen hay chưa
            if (!foundLeft) {
                // Nếu không tìm thấy bóng đen, trả về null
                return null
            }
            // Tìm cạnh trên của bóng đen
            loop@ for (y in 0 until rowcount) {
                // No ink lies left of cleft, so the top scan only checks columns from cleft
                // onward.
                for (x in cleft until colcount) {
                    if (kt.getPixel(x, y) != 0) {
                        ctop = y
                        break@loop
                    }
                }
            }
            // Tìm cạnh phải của bóng đen
            var cright = Int.Companion.MIN_VALUE
            // Rows above ctop hold no ink, so the right and bottom scans start there.
            loop@ for (x in colcount - 1 downTo cleft) {
                for (y in ctop..<rowcount) {
                    if (kt.getPixel(x, y) != 0) {
                        cright = x
                        break@loop
                    }
                }
            }
            // Tìm cạnh dưới của bóng đen
            var cbot = Int.Companion.MIN_VALUE
            for (y in rowcount - 1 downTo ctop) {
                var foundBlack = false // Cờ để kiểm tra xem có tìm thấy mực đen hay không
                for (x in cleft..cright) {
                    if (kt.getPixel(x, y) != 0) {
                        foundBlack = true // Đã tìm thấy bóng đen
                        break
                    }
                }
                if (foundBlack) {
                    cbot = y
                    break
                }
            }
            // Cắt ảnh dựa trên kích thước đã tìm được
            // The edges found are inked pixels themselves, so both are kept.
            return Bitmap.createBitmap(kt, cleft, ctop, cright - cleft + 1, cbot - ctop + 1)
        }

    /**
     * Undo drops the newest snapshot, so onDraw falls back to the one before it. redoHistory is
     * left as it is for getForward.
     */
    fun getBack() {
        if (undoHistory.size > 0) {
            try {
                val temp = ArrayList<Bitmap>()
                temp.addAll(undoHistory)
                temp.removeAt(temp.size - 1)
                undoHistory.clear()
                undoHistory.addAll(temp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            invalidate()
        }
    }

    /**
     * Redo appends the snapshot that followed the current one, found at index undoHistory.size in
     * redoHistory; with 2 snapshots left, it restores redoHistory[2].
     */
    fun getForward() {
        if (redoHistory.size > 0) {
            try {
                val temp = ArrayList<Bitmap>()
                temp.addAll(undoHistory)
                temp.add(redoHistory[undoHistory.size])
                undoHistory.clear()
                undoHistory.addAll(temp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            invalidate()
        }
    }

    companion object {
        var mode: String =  "brush"

        /** Selects the brush ("brush") or the eraser (any other value) for every signature view. */
        @JvmStatic
        fun setStatusView(status: String) {
            mode = status
        }
    }

    /**
     * Init runs after the property initializers above, so strokeWidth already holds 4 here.
     */
    init {
        mPath = Path()
        mBitmapPaint = Paint(Paint.DITHER_FLAG)
        mPaint2 = Paint()

        brushPaint = Paint()
        brushPaint.setAntiAlias(true)
        brushPaint.isDither = true
        brushPaint.color = Color.argb(255, 0, 0, 0)
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.strokeWidth = this.strokeWidth

        mPaint2.strokeWidth = this.strokeWidth
        mPaint2.style = Paint.Style.STROKE
        mPaint2.setAntiAlias(true)

        mPaint2.strokeJoin = Paint.Join.ROUND
        mPaint2.strokeCap = Paint.Cap.ROUND

        mPaint2.color = Color.WHITE
        // Opaque white drawn with DST_OUT clears the pixels it covers to transparent, which is
        // what makes this paint the eraser.
        mPaint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}
