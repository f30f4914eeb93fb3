/*
 * Applies user seek-bar drags to the fragment's contrast or brightness, chosen by the tool string.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import android.widget.SeekBar

class ImageProcessSeekBarListener(
    private val tool: String,
    private val fragment: ImageProcessFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress 250 gives contrast 1.0; brightness subtracts 255, so 0 gives -255 and 255
            // gives 0; other tool strings do nothing.
            when (tool) {
                "CONTRAST_TOOl" -> fragment.setContrast(progress / 250f)
                "BRIGHTNESS_TOOl" -> fragment.setBrightness(progress - 255)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
