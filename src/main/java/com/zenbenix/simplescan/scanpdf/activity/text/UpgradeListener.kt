/*
 * Links the upgrade dialog back to CropImageToTextActivity. Upgrading opens the subscription
 * screen through the activity's result launcher. Confirming records one more conversion, capped at
 * 2, and then starts cropping.
 */
package com.zenbenix.simplescan.scanpdf.activity.text

import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import utils.AnalyticsLogger
import prefs.AppPreferences
import dialogs.ToTextDialog

class UpgradeListener(private val mCount: Int,
                      private val mActivity: CropImageToTextActivity
) :
    ToTextDialog.Listener {
    override fun onUpgrade() {
        AnalyticsLogger.logEvent("prev_filter_scr_click_IAP")
        val intent = with(SubscriptionActivity) { mActivity.createIntentFromCropText() }
        mActivity.resultLauncher.launch(intent)
    }

    override fun onConfirm() {
        if(mCount + 1 <= 2){
            AppPreferences.instance().putInt("to_text",mCount + 1)
        }
        mActivity.cropImage()
    }
}
