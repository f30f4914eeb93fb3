package com.zenbenix.simplescan.scanpdf.ui.language.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The flag of a language in the View-era language lists.
 */
class FlagGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
