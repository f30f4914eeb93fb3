/*
 * Builds its row in code: a back button, then a title and a hidden search field that share the
 * flexible width, then a hidden extend button and an action button, all with appcompat icons.
 * Screens attach behaviour through one of several listener interfaces. Each setter replaces the
 * click listeners of the views it covers, so the last setter called for a view wins. The search
 * field appears only after setOnSearchToolbar, which reports each text change and the keyboard's
 * action.
 */
package com.zenbenix.simplescan.scanpdf.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * Toolbar of the legacy screens: a back button, a title, an action button, an extra
 * ("extend") action and a search field, each reporting to the listener the screen sets.
 */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Back, action and more buttons of a full toolbar. */
    interface OnActionToolbarFull {
        /**
         * The empty default bodies let a screen override only the callbacks it needs. A back click
         * calls onBack then onBackClick, and an action click calls onAction then onMoreClick.
         */
        fun onBack() {}
        fun onAction() {}
        fun onMoreClick() {}
        fun onBackClick() {}
        fun onActionExtend() {}
    }

    /**
     * A back click calls onBack; an action click calls onAction then onMenu.
     */
    interface ToolbarListener {
        fun onBack() {}
        fun onAction() {}
        fun onMenu() {}
    }

    /**
     * A back click calls onBackClicked; an action click calls onSaveClicked.
     */
    interface ActionToolbarListener {
        fun onBackClicked() {}
        fun onSaveClicked() {}
    }

    interface BackListener {
        fun onBack()
    }

    interface OnClickTitleListener {
        fun onClickTitle()
    }

    interface TitleClickListener {
        fun onTitleClick()
    }

    interface OnActionExtendToolbar {
        fun onActionExtend()
    }

    interface ExtendListener {
        fun onExtend()
    }

    interface OnSearchToolbar {
        fun onSearch(text: String)
        fun searchDone()
    }

    /**
     * Declared as a fun interface so a lambda can be passed to setOnHideKeyboardListener.
     */
    fun interface OnHideKeyboardListener {
        fun onHideKeyboard()
    }

    private val backButton = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        isSingleLine = true
    }
    private val searchField = EditText(context).apply {
        // Hidden until setOnSearchToolbar reveals it.
        visibility = View.GONE
        isSingleLine = true
    }
    private val actionButton = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material)
        contentDescription = "action"
    }
    private val extendButton = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha)
        contentDescription = "extend"
        // Hidden until showExtendAction(true).
        visibility = View.GONE
    }

    /**
     * Called after a search is finished from the keyboard; while null, finishing a search does
     * nothing more than tell the search listener.
     */
    private var hideKeyboardListener: OnHideKeyboardListener? = null

    /** Text shown as the title. */
    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        // Zero width with weight 1: the title and the search field split the spare width, each
        // getting half while both are visible.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(extendButton)
        addView(actionButton)
    }

    /**
     * Sets the title from a string resource, alongside the title property.
     */
    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun setShowBack(show: Boolean) {
        backButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowAction(show: Boolean) {
        actionButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Same effect as setShowAction.
     */
    fun setActionVisible(visible: Boolean) = setShowAction(visible)

    fun setShowActionExtend(show: Boolean) = showExtendAction(show)

    fun showExtendAction(show: Boolean) {
        extendButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun centerTitle(center: Boolean) {
        // When not centred, the title sits vertically centred at the start edge.
        titleView.gravity = if (center) Gravity.CENTER else Gravity.CENTER_VERTICAL or Gravity.START
    }

    fun setOnActionToolbarFull(listener: OnActionToolbarFull) {
        // Replaces any back listener set by the other setters.
        backButton.setOnClickListener {
            listener.onBack()
            listener.onBackClick()
        }
        actionButton.setOnClickListener {
            listener.onAction()
            listener.onMoreClick()
        }
        extendButton.setOnClickListener { listener.onActionExtend() }
    }

    fun setOnActionToolbarFull(listener: ToolbarListener) {
        backButton.setOnClickListener { listener.onBack() }
        actionButton.setOnClickListener {
            listener.onAction()
            listener.onMenu()
        }
    }

    fun setOnActionToolbarFull(listener: ActionToolbarListener) {
        backButton.setOnClickListener { listener.onBackClicked() }
        actionButton.setOnClickListener { listener.onSaveClicked() }
    }

    fun setOnActionToolbarBack(listener: BackListener) {
        backButton.setOnClickListener { listener.onBack() }
    }

    fun setOnClickTitleListener(listener: OnClickTitleListener) {
        titleView.setOnClickListener { listener.onClickTitle() }
    }

    fun setOnClickTitleListener(listener: TitleClickListener) {
        titleView.setOnClickListener { listener.onTitleClick() }
    }

    fun setOnActionExtendToolbar(listener: OnActionExtendToolbar) {
        extendButton.setOnClickListener { listener.onActionExtend() }
    }

    fun setOnActionExtendToolbar(listener: ExtendListener) {
        extendButton.setOnClickListener { listener.onExtend() }
    }

    /** Shows the search field; typing reports each text, the action button ends the search. */
    fun setOnSearchToolbar(listener: OnSearchToolbar) {
        searchField.visibility = View.VISIBLE
        searchField.doAfterTextChanged { listener.onSearch(it?.toString().orEmpty()) }
        // Any editor action ends the search. Returning true consumes the event, so the field does
        // not handle the action itself.
        searchField.setOnEditorActionListener { _, _, _ ->
            listener.searchDone()
            hideKeyboardListener?.onHideKeyboard()
            true
        }
    }

    fun setOnHideKeyboardListener(listener: OnHideKeyboardListener) {
        hideKeyboardListener = listener
    }
}
