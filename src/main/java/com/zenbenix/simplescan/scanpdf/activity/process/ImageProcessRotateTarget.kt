/*
 * Glide target that applies a loaded filter result to the page shown in the view pager, unless
 * that filter is already selected. It turns the bitmap opposite to the page's rotation and sets it
 * as the page's signature bitmap. It stores that bitmap in the shared signature list at the page's
 * index, redraws the page, then records the filter as selected.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageProcessRotateTarget(
    private val activity: ImageProcessActivity,
    private val filterPos: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // A second delivery for the already selected filter therefore changes nothing.
        if (ImageProcessActivity.getSelectedFilter(activity) != filterPos) {
            val fragment = ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment
            val rotationAngle = fragment.getRotation()
            var bitmap = resource
            if (rotationAngle != 0f) {
                val matrix = Matrix()
                // A page rotated 90 gets a bitmap turned by -90; createBitmap with filtering
                // returns a new bitmap.
                matrix.postRotate(-rotationAngle)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                (ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment).setSignBitmap(bitmap)
                ImageProcessActivity.getSignatureBitmaps().setOrAdd(activity.binding.viewPager.currentItem, bitmap)
            } else {
                (ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment).setSignBitmap(bitmap)
                ImageProcessActivity.getSignatureBitmaps().setOrAdd(activity.binding.viewPager.currentItem, bitmap)
            }
            (ImageProcessActivity.fragments[activity.binding.viewPager.currentItem] as ImageProcessFragment).refresh()
            // Set last, so the check above blocks repeats only after the page has been updated.
            ImageProcessActivity.setSelectedFilter(activity, filterPos)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/**
 * Replaces the page's signature, or adds it when the page has none yet; earlier pages without
 * one hold null, so each signature stays at its page's index.
 */
internal fun ArrayList<Bitmap?>.setOrAdd(index: Int, bitmap: Bitmap) {
    // Example: index 3 with size 1 pads two nulls to reach size 3, then appends, leaving the
    // bitmap at index 3.
    while (size < index) add(null)
    if (index < size) set(index, bitmap) else add(bitmap)
}
