package model

import androidx.annotation.DrawableRes

/** One ID photo paper size offered on the first camera screen, with its icon. */
data class PaperSize(val index: Int, val size: String, @DrawableRes val icon: Int)
