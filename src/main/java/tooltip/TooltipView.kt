/*
 * Builds a tooltip through its Builder, which collects the context, anchor, text and listener and
 * hands them to the private constructor. show() puts a white-text TextView on a dark gray
 * PopupWindow, drops it from the anchor and reports the opening. Every close, whether from a tap
 * on the label or from dismiss(), is reported through the popup's dismiss listener.
 */
package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A short text shown in a popup above an anchor view until dismissed. */
class TooltipView private constructor(
    private val context: Context,
    private val anchor: View?,
    private val text: CharSequence,
    private val listener: Listener?
) {
    /** Hears the tooltip open and close. */
    fun interface Listener {
        fun onTooltipOpened(view: TooltipView) {}
        /**
         * This is the only abstract member, so a lambda passed as a Listener becomes this
         * callback, while onTooltipOpened stays empty.
         */
        fun onTooltipClosed(view: TooltipView)
    }

    private var popup: PopupWindow? = null

    fun isShowing(): Boolean = popup?.isShowing == true

    fun show() {
        val anchorView = anchor ?: return
        // A view with a null window token is not attached to a window, and the popup can't be
        // shown there.
        if (isShowing() || anchorView.windowToken == null) return
        // Converts 8 dp to pixels, so at density 2.0 the padding is 16 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        val label = TextView(context).apply {
            text = this@TooltipView.text
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        val window = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.DKGRAY))
        window.isOutsideTouchable = true
        // This fires on every dismissal, so the close is reported once, whatever dismissed it.
        window.setOnDismissListener { listener?.onTooltipClosed(this) }
        label.setOnClickListener { window.dismiss() }
        popup = window
        window.showAsDropDown(anchorView)
        listener?.onTooltipOpened(this)
    }

    fun dismiss() {
        popup?.dismiss()
        // Clearing popup makes isShowing() false, so a later show() builds a new window.
        popup = null
    }

    class Builder(private val context: Context) {
        private var anchor: View? = null
        private var text: CharSequence = ""
        private var listener: Listener? = null

        fun anchorView(view: View) = apply { anchor = view }
        fun text(text: CharSequence) = apply { this.text = text }
        fun listener(listener: Listener) = apply { this.listener = listener }
        fun build() = TooltipView(context, anchor, text, listener)
    }
}
