package t4

import m.AdConfig

/** The ad mediation settings the premium check is started with. */
object MediationConfig {
    /** App token of the mediation service. */
    var appToken: String = ""

    fun config(): AdConfig = AdConfig(appToken)
}
