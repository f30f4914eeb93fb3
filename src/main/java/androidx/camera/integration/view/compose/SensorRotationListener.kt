package androidx.camera.integration.view.compose

import android.view.Surface
import androidx.compose.runtime.ProduceStateScope

/** Publishes the sensor rotation, converted from a Surface rotation constant to degrees. */
internal class SensorRotationListener(
    private val scope: ProduceStateScope<Int>,
) : (Int) -> Unit {

    override fun invoke(sensorRotation: Int) {
        // Any value besides the four Surface constants publishes 0; ROTATION_270, for example,
        // publishes 270.
        val degrees = when (sensorRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        scope.value = degrees
    }
}
