package w

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import x.AdPosition

/**
 * Stands in for the ad SDK's two-floor banner loader, which can't be had: no ad ever fills, so a
 * shown banner leaves its container hidden.
 */
class AdsManager(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    val config: BannerConfig
) {
    /** Name the banner is reported under. */
    var placement: String = ""
        private set
    private var container: FrameLayout? = null

    fun setPlacement(name: String) {
        placement = name
    }

    /** The layout the banner goes into. */
    fun attachTo(frame: FrameLayout) {
        container = frame
    }

    /** Requests a banner at [position]; with no ad to fill, the container is hidden. */
    fun showBanner(position: AdPosition) {
        container?.removeAllViews()
        container?.visibility = View.GONE
    }
}
