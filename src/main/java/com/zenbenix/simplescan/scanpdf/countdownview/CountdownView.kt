/*
 * Draws a four-digit MM:SS countdown as rounded boxes, with a two-dot separator, optional labels,
 * and timer callbacks passed on to a listener. The init block reads the styled attributes and sets
 * up every paint once. onMeasure and onLayout size and place the boxes from digitSize and
 * separatorSpacing. start fills the digit strings and starts a CountdownTimer that calls back into
 * this view, and each onTick rewrites the strings and invalidates so onDraw repaints. start must
 * run before the first draw, because onDraw reads all four lateinit digit strings.
 */
package com.zenbenix.simplescan.scanpdf.countdownview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zenbenix.simplescan.scanpdf.R
import countdown.CountDownInterface
import countdown.CountdownTimer
import utils.TimeUnits

class CountdownView(context: Context, attrs: AttributeSet) : View(context, attrs), CountDownInterface {

    private lateinit var minuteTens: String
    private lateinit var minuteOnes: String
    private lateinit var secondTens: String
    private lateinit var secondOnes: String

    private val rectMinuteTens = RectF()
    private val rectMinuteOnes = RectF()
    private val rectSecondTens = RectF()
    private val rectSecondOnes = RectF()

    /**
     * Side length in pixels of each square box. It is a fraction of the device screen width, not
     * of this view's size.
     */
    private var digitSize = 0f

    private val digitPaint = TextPaint()
    private val minutesLabelPaint = TextPaint()
    private val secondsLabelPaint = TextPaint()

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val circlePaint = Paint()

    private val digitBounds = Rect()
    private val minutesLabelBounds = Rect()
    private val secondsLabelBounds = Rect()

    private val minutesText = context.getString(R.string.text_minutes)
    private val secondsText = context.getString(R.string.text_seconds)

    private var dotRadius = 0f

    private var showLabels = false

    /**
     * Serves as the gap between the boxes of a pair, the vertical offset of each dot from the box
     * centre line, and a unit of label spacing.
     */
    private var separatorSpacing = 0f

    private var timer: CountdownTimer? = null

    init {
        // Attributes are read by raw index into the CountdownView styleable. Each one falls back
        // to 8dp, 0.05 or the white colour resource when absent.
        context.obtainStyledAttributes(attrs, R.styleable.CountdownView).apply {
            val labelTextSize =
                getDimension(8, 8f * Resources.getSystem().displayMetrics.density)
            val digitTextSize =
                getDimension(7, 8f * Resources.getSystem().displayMetrics.density)
            val digitSize =
                getFloat(3, 0.05f)
            val countdownNumberColor =
                getColor(4, ResourcesCompat.getColor(context.resources, R.color.white, null))
            val countdownBorderColor =
                getColor(6, ResourcesCompat.getColor(context.resources, R.color.white, null))
            val countdownBackgroundColor = getColor(
                5, ResourcesCompat.getColor(context.resources, R.color.white, null)
            )

            showLabels = getBoolean(1, true)

            separatorSpacing =
                getDimension(0, 8f * Resources.getSystem().displayMetrics.density)

            dotRadius = getDimension(2, 8f * Resources.getSystem().displayMetrics.density)

            recycle()

            // Cấu hình TextPaint cho chữ số
            this@CountdownView.digitSize = screenWidth * digitSize
            digitPaint.apply {
                isAntiAlias = true
                color = countdownNumberColor
                textSize = digitTextSize
                typeface = ResourcesCompat.getFont(context, R.font.hind)
            }
            // The bounds of "0" are measured once and used to centre every digit, so all digits
            // share the same offset whatever their own width.
            digitPaint.getTextBounds("0", 0, 1, digitBounds)

            // Cấu hình TextPaint cho label phút
            minutesLabelPaint.apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context,R.color.black)
                textSize = labelTextSize
                typeface = ResourcesCompat.getFont(context, R.font.hind_semibold)
            }
            minutesLabelPaint.getTextBounds(minutesText, 0, minutesText.length, minutesLabelBounds)

            // Cấu hình TextPaint cho label giây
            secondsLabelPaint.apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context,R.color.black)
                textSize = labelTextSize
                typeface = ResourcesCompat.getFont(context, R.font.hind_semibold)
            }
            secondsLabelPaint.getTextBounds(secondsText, 0, secondsText.length, secondsLabelBounds)

            // Cấu hình stroke paint
            strokePaint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = 2f
                color = countdownBorderColor
            }

            // Cấu hình fill paint
            fillPaint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = countdownBackgroundColor
            }

            // Cấu hình paint cho hình tròn
            circlePaint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = Color.WHITE
            }
        }
    }

    /**
     * Fills all four strings from a millisecond value so onDraw has text before the first tick.
     */
    private fun setStartView(mMillis: Long) {
        minuteTens = TimeUnits.minuteTens(mMillis).toString()
        minuteOnes = TimeUnits.minuteOnes(mMillis).toString()
        secondTens = TimeUnits.secondTens(mMillis).toString()
        secondOnes = TimeUnits.secondOnes(mMillis).toString()
    }

    /**
     * Fill is drawn before stroke so the border stays on top. x is half a "0" width left of the
     * box centre, and the baseline y is half a "0" height below it.
     */
    private fun drawDigit(canvas: Canvas, rect: RectF, text: String) {
        canvas.drawRoundRect(rect, 10f, 10f, fillPaint)
        canvas.drawRoundRect(rect, 10f, 10f, strokePaint)
        val x = rect.left + (rect.width() / 2) - (digitBounds.width() / 2f)
        val y = rect.top + (rect.height() / 2) + (digitBounds.height() / 2f)
        canvas.drawText(text, x, y, digitPaint)
    }

    /**
     * Each call replaces the timer reference. This view is the timer's callback, so ticks arrive
     * through onTick and completion through onFinish.
     */
    fun start(time: Long) {
        setStartView(time)
        timer = CountdownTimer(time, this)
        timer?.startTimer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDigit(canvas, rectMinuteTens, minuteTens)
        drawDigit(canvas, rectMinuteOnes, minuteOnes)
        drawDigit(canvas, rectSecondTens, secondTens)
        drawDigit(canvas, rectSecondOnes, secondOnes)

        // Vẽ hình tròn giữa grid ở giữa
        canvas.drawCircle(
            width / 2f,
            digitSize / 2f - separatorSpacing, // Điều chỉnh Y dựa trên separatorSpacing
            dotRadius,
            circlePaint
        )
        // Both dots sit at the horizontal centre, separatorSpacing above and below half of
        // digitSize. With 54 px boxes and 16 px spacing they land at y 11 and y 43.
        canvas.drawCircle(
            width / 2f,
            digitSize / 2f + separatorSpacing, // Điều chỉnh Y dựa trên separatorSpacing
            dotRadius, circlePaint
        )

        // Each label's centre is placed separatorSpacing to the right of its tens box. Its
        // baseline sits the label height plus three spacings below the boxes.
        if (showLabels) {
            val minutesLabelX = rectMinuteTens.right + separatorSpacing -
                    (minutesLabelBounds.width() / 2f)
            val minutesLabelY = rectMinuteTens.bottom + minutesLabelBounds.height() +
                    (separatorSpacing * 3)
            canvas.drawText(minutesText, minutesLabelX, minutesLabelY, minutesLabelPaint)

            val secondsLabelX = rectSecondTens.right + separatorSpacing -
                    (secondsLabelBounds.width() / 2f)
            val secondsLabelY = rectSecondTens.bottom + secondsLabelBounds.height() +
                    (separatorSpacing * 3)
            canvas.drawText(secondsText, secondsLabelX, secondsLabelY, secondsLabelPaint)
        }
    }

    /**
     * The minute pair is placed from the left edge and the second pair from the right edge of the
     * laid-out width. For example, with 54 px boxes, 16 px spacing and a 316 px width, the boxes
     * span 2–54, 72–124, 194–246 and 264–316 before the one-pixel shifts.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This inset is added only to the left and top edges. Right and bottom stay at digitSize,
        // so each box is slightly smaller than digitSize.
        val padding = 2f

        rectMinuteTens.apply {
            this.left = padding
            this.top = padding
            this.right = digitSize
            this.bottom = digitSize
        }

        rectMinuteOnes.apply {
            this.left = digitSize + separatorSpacing + padding
            this.top = padding
            this.right = (digitSize * 2) + separatorSpacing
            this.bottom = digitSize
        }

        val width = (right - left).toFloat()
        rectSecondOnes.apply {
            this.left = width - digitSize + padding
            this.top = padding
            this.right = width
            this.bottom = digitSize
        }

        rectSecondTens.apply {
            this.left = width - (digitSize * 2) - separatorSpacing + padding
            this.top = padding
            this.right = width - digitSize - separatorSpacing
            this.bottom = digitSize
        }

        // Moves the minute pair right and the second pair left by one pixel, and every box down by
        // one, away from the view edges.
        rectMinuteTens.offset(1f, 1f)
        rectMinuteOnes.offset(1f, 1f)
        rectSecondOnes.offset(-1f, 1f)
        rectSecondTens.offset(-1f, 1f)
    }

    /**
     * The measure specs do not affect the final size. Width is four boxes plus six spacings plus 4
     * px. Height is 23% of that width, plus three spacings and the minutes-label width when labels
     * show. With 54 px boxes and 16 px spacing this gives 316 by 72 px without labels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = (4 * digitSize) + (separatorSpacing * 6) + 4
        val textBonus = if (showLabels) {
            val minutesLabelWidth =
                (separatorSpacing * 3 + secondsLabelPaint.measureText(minutesText)).toInt()
            minutesLabelWidth
        } else {
            0
        }
        val desiredHeight = desiredWidth * 0.23 + textBonus
        setMeasuredDimension(desiredWidth.toInt(), desiredHeight.toInt())
    }

    /**
     * All four digits are recomputed from the remaining milliseconds, and invalidate schedules a
     * repaint. The tick is then passed to countDownInterface if one is set.
     */
    override fun onTick(mMillis: Long) {
        val textMinuteTens = TimeUnits.minuteTens(mMillis).toString()
        val textMinuteOnes = TimeUnits.minuteOnes(mMillis).toString()
        val textSecondOnes = TimeUnits.secondOnes(mMillis).toString()
        val textSecondTens = TimeUnits.secondTens(mMillis).toString()

        if (minuteTens != textMinuteTens) {
            minuteTens = textMinuteTens
        }
        if (minuteOnes != textMinuteOnes) {
            minuteOnes = textMinuteOnes
        }
        if (secondTens != textSecondTens) {
            secondTens = textSecondTens
        }
        secondOnes = textSecondOnes

        invalidate()
        countDownInterface?.onTick(mMillis)
    }

    var countDownInterface: CountDownInterface? = null

    override fun onFinish() {
        countDownInterface?.onFinish()
    }

    companion object {
        /**
         * Read once from the system display metrics, so it keeps its first value across later
         * rotations.
         */
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    }
}
