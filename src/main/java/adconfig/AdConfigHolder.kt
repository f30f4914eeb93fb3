package adconfig

/** Ad config holder of the legacy View screens: helps the legacy screens. */
object AdConfigHolder {
    fun getInstance(): AdConfigHolder = this

    /** The banner ad unit of the PDF viewer: see [z3.AdIdRepository]. */
    val bannerAdId: String get() = z3.AdIdRepository.bannerId


}
