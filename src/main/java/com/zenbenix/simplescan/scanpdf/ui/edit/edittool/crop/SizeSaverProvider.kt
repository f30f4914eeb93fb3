package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.runtime.saveable.Saver

/**
 * Each call builds a Saver storing a Size as one packed Long.
 */
internal val SizeSaverProvider = {
    Saver(save = SizeToSaveable, restore = SaveableToSize)
}
