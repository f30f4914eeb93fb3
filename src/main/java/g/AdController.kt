package g

import android.content.Context
import m.AdConfigBuilder

/** Starts the ad SDK with the app's ad settings and keeps the banner requests of the screens. */
object AdController {
    /** 0 before [init], 1 once the ad settings have been applied. */
    private var status = 0
    private var config: AdConfigBuilder? = null
    private val bannerRequests = mutableMapOf<String, String?>()

    fun getInstance(): AdController = this

    fun instance(): AdController = this

    fun init(context: Context, builder: AdConfigBuilder, testMode: Boolean) {
        context.applicationContext
        config = builder
        status = if (testMode || builder.adUnitId != null || builder.config != null) 1 else 0
    }

    fun status(): Int = status

    /** Requests a banner for [context]'s screen; [callback] hears when that banner is done. */
    fun loadBanner(context: Context, adUnitId: String?, callback: ActivityBase? = null) {
        bannerRequests[context.javaClass.name] = adUnitId
        if (status != 1) callback?.onAdFinished()
    }
}
