package com.cyrilix.control.funtion

import android.content.Context
import com.cyrilix.control.CallbackListioner
import com.cyrilix.control.dialog.RateAppDialog

/** Entry points of the rating module. */
object AppUtils {
    /** Shows the rate dialog; [callback] hears how it ended. */
    @JvmStatic
    fun showRateDialog(context: Context, callback: CallbackListioner) {
        RateAppDialog(context, callback).show()
    }
}
