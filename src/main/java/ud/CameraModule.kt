package ud

import android.content.Context

/** Camera module of the legacy View screens: helps the legacy screens. */
object CameraModule {

}
