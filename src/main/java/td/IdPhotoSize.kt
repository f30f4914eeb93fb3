package td

import androidx.annotation.DrawableRes

/** One ID photo size offered on the camera screen, with the icon shown for it. */
data class IdPhotoSize(val index: Int, val size: String, @DrawableRes val icon: Int)
