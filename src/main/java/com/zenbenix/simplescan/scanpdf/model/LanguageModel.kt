/*
 * Holds a language's code, display name, drawable icon resource, and a mutable selection flag that
 * defaults to false.
 */
package com.zenbenix.simplescan.scanpdf.model

import androidx.annotation.DrawableRes

data class LanguageModel(val code: String, val name: String, @DrawableRes val iconID: Int, var isChoose: Boolean = false)
