/*
 * Predicate that returns true only while the captured image list is empty, so a single captured
 * image makes it false.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import com.elrino.core.data.model.InternalImage
import kotlinx.collections.immutable.PersistentList

class CaptureModeEnabledCheck(private val capturedImages: PersistentList<InternalImage>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return capturedImages.isEmpty()

    }
}
