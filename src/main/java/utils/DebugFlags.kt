package utils

import com.core.remoteconfig.extension.remoteData

/** Debug flags of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object DebugFlags {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    val instance: DebugFlags get() = this

    /** Whether is ad enabled holds; set by [setFlag]. */
    fun isAdEnabled(): Boolean = flags["is_ad_enabled"] ?: true

    /** Which ad flow the remote config picks ("new" for the native-ad one); "" until set. */
    fun adMode(): String = values["ad_mode"] as? String ?: ""

    /** Whether is banner enabled holds; set by [setFlag]. */
    fun isBannerEnabled(): Boolean = flags["is_banner_enabled"] ?: true

    /** Whether is native ads enabled holds; set by [setFlag]. */
    fun isNativeAdsEnabled(): Boolean = flags["is_native_ads_enabled"] ?: true

    /** Whether is ads enabled holds; set by [setFlag]. */
    fun isAdsEnabled(): Boolean = flags["is_ads_enabled"] ?: true

    /** Whether is feature on holds; set by [setFlag]. */
    fun isFeatureOn(): Boolean = flags["is_feature_on"] ?: true

    /** Whether is crop banner enabled holds; set by [setFlag]. */
    fun isCropBannerEnabled(): Boolean = flags["is_crop_banner_enabled"] ?: true

    /** Whether is data collection enabled holds; set by [setFlag]. */
    fun isDataCollectionEnabled(): Boolean = flags["is_data_collection_enabled"] ?: true

    /** Whether use contour edge points2 holds; set by [setFlag]. */
    fun useContourEdgePoints2(): Boolean = flags["use_contour_edge_points2"] ?: true

    /** Whether is native enabled holds; set by [setFlag]. */
    fun isNativeEnabled(): Boolean = flags["is_native_enabled"] ?: true

    /** The discount offer (its lifetime product id) as remote config gives it; the lifetime product until set. */
    fun getDiscountSubsJson(): String = values["discount_subs_json"] as? String ?: """{"id_subs_lifetime":"${com.zenbenix.simplescan.scanpdf.MainApplication.PRODUCT_ID}"}"""

    /** The subscription screen's content (headline, features, packs, best offer) as remote config gives it. */
    fun subscriptionJson(): String = remoteData.getSubIconTopBar()

    /** The first-open subscription offer's content (headline, features, products), as remote config gives the offer. */
    fun loadSubsJson(): String = remoteData.getSubIconTopBar()
}
