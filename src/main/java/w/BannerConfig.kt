package w

/** Ad unit ids of a two-floor banner (all-price and second floor), whether the second floor is on, and whether it reloads. */
data class BannerConfig(
    val allPriceId: String,
    val twoFloorId: String,
    val twoFloorEnabled: Boolean,
    val autoReload: Boolean
)
