/*
 * Crop-mode updater that ignores the current mode, including null, and always returns the fixed
 * one.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import com.zenbenix.simplescan.scanpdf.ui.edit.model.CropMode

class ConstantCropMode(private val newMode: CropMode) : (CropMode?) -> CropMode {
    override fun invoke(mode: CropMode?): CropMode = newMode
}
