/*
 * When the observed lifecycle owner is destroyed, resets the shared add-new-in-progress flag on
 * ImageProcessNewActivity to false.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity

internal class DestroyAddNewObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        ImageProcessNewActivity.setAddNewInProgress(false)
    }
}
