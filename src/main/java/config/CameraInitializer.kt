package config

import android.content.Context

/** Camera initializer of the legacy View screens: helps the legacy screens. */
object CameraInitializer {

}
