package i

import android.app.Application
import m.AdConfigBuilder

/** Application base of the legacy app: holds the ad configuration built at start. */
open class BaseApplication : Application() {

    /** Ad settings collected in onCreate and handed to the ad controller. */
    lateinit var adConfigBuilder: AdConfigBuilder
}
