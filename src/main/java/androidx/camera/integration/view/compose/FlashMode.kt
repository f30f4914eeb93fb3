/*
 * Enumerates serializable flash choices, each holding the matching ImageCapture flash constant in
 * mode.
 */
package androidx.camera.integration.view.compose

import androidx.camera.core.ImageCapture
import kotlinx.serialization.Serializable

@Serializable
enum class FlashMode(internal val mode: Int) {
    AUTO(ImageCapture.FLASH_MODE_AUTO), OFF(ImageCapture.FLASH_MODE_OFF), ON(
        ImageCapture.FLASH_MODE_ON
    )
}
