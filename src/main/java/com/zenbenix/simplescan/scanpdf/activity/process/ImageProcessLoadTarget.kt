/*
 * Glide target that checks a newly loaded bitmap against the signature bitmap of the page shown in
 * the view pager and, on a match, removes that signature and redraws the page. Only the success
 * callback does work; a cleared load changes nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageProcessLoadTarget(
    private val activity: ImageProcessActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val fragment = ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment
        // Clears the signature only when the loaded bitmap matches the current one
        if (fragment.getPhoto()?.currentBitmapSign?.width == resource.width ||
            fragment.getPhoto()?.currentBitmapSign?.height == resource.height ||
            fragment.getPhoto()?.currentBitmapSign == resource
        ) {
            // Reached when only the widths match, only the heights match, or the loaded bitmap is
            // the same object.
            fragment.setSignBitmap(null)
            (ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment).refresh()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
