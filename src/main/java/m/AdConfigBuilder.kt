package m

import android.content.Context

/** Collects the settings the ad controller starts with. */
class AdConfigBuilder(val context: Context, val mediation: Int, val environment: String) {
    var flags: Int = 0
        private set
    var testDeviceIds: List<String> = emptyList()
        private set
    var adUnitId: String? = null
        private set
    var config: AdConfig? = null
        private set
    var retries: Int = 0
        private set

    /** Ids of the extra ad networks. */
    val networks = Networks()

    fun setFlags(flags: Int) {
        this.flags = flags
    }

    fun setTestDeviceIds(ids: List<String>) {
        testDeviceIds = ids
    }

    fun setAdUnitId(id: String?) {
        adUnitId = id
    }

    fun setConfig(config: AdConfig) {
        this.config = config
    }

    fun setRetries(retries: Int) {
        this.retries = retries
    }

    /** Placement and app ids of one extra ad network. */
    class Networks {
        var placementId: String? = null
            private set
        var appId: String? = null
            private set

        fun setPlacementId(id: String) {
            placementId = id
        }

        fun setAppId(id: String) {
            appId = id
        }
    }
}
