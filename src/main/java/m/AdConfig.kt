package m

/** Ad network settings identified by the app token of the mediation service. */
class AdConfig(val appToken: String)
