package imaging

import android.app.Activity
import org.opencv.android.BaseLoaderCallback

/** Hears whether OpenCV is ready for a screen; a failure closes the screen. */
open class OpenCVCallback(activity: Activity) : BaseLoaderCallback(activity)
