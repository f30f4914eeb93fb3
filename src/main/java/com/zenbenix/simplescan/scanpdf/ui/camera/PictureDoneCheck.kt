/*
 * Reports whether a picture request has finished, counting both a saved picture and an error as
 * finished and a request still being made or saved as not.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.camera.integration.view.compose.TakePictureState
import androidx.compose.runtime.State

class PictureDoneCheck(private val takePictureStateDelegate: State<TakePictureState>) :
    () -> Boolean {
    override fun invoke(): Boolean {

        // Exhaustive over the take-picture states, so any new state must be mapped here.
        return when (takePictureStateDelegate.value) {
            is TakePictureState.Requesting -> {
                false

            }

            is TakePictureState.Saving -> {
                false

            }

            is TakePictureState.Saved -> {
                true
            }

            is TakePictureState.Error -> {
                true
            }
        }
    }
}
