package y2

/** Build-wide switches of the legacy app: test ad units, ad network and ad floors. */
object AppConfig {
    /** Whether the test ad units are used. */
    var appTest: Boolean = false

    /** Whether ads come from AdMob rather than another network. */
    var useAdmob: Boolean = true

    /** Whether the high-floor ad units are tried first. */
    var highFloor: Boolean = false

    /** Whether the alternate banner unit is used. */
    var alternateBanner: Boolean = false
}
