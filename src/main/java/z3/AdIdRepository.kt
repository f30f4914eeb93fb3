package z3

/**
 * The ad unit ids of every ad placement, by placement name. Ids are set with [setId] from the
 * app's ad configuration; a placement without an id gets an empty one, so no ad loads there.
 */
object AdIdRepository {
    private val ids = mutableMapOf<String, String>()
    private var loaded = false

    /** This repository; non-null once [load] has run, which the callers assert. */
    @get:JvmName("instanceProperty")
    val instance: AdIdRepository?
        get() = this

    fun get(): AdIdRepository? = this

    fun getInstance(): AdIdRepository = this

    fun instance(): AdIdRepository? = this

    /** Marks the ids ready; ids set before stay. */
    fun load() {
        loaded = true
    }

    fun isLoaded(): Boolean = loaded

    fun setId(placement: String, id: String) {
        ids[placement] = id
    }

    private fun id(placement: String): String = ids[placement].orEmpty()

    /** The id set for [placement], or "" when none is. */
    fun getId(placement: String): String = id(placement)

    val debugAdId: String get() = id("debug")
    val releaseAdId: String get() = id("release")
    val releaseAdIdAlt: String get() = id("release_alt")
    @get:JvmName("bannerIdValue")
    val bannerId: String get() = id("banner")
    fun bannerResultId(): String = id("banner_result")
    fun bannerResultDebugId(): String = id("banner_result_debug")
    fun nativeResultId(): String = id("native_result")
    fun nativeResultDebugId(): String = id("native_result_debug")
    val tutorialNativeId: String get() = id("tutorial_native")
    val tutorialNativeIdAlt: String get() = id("tutorial_native_alt")

    fun getAdId(): String = id("app")
    fun getAdUnitId(): String = id("ad_unit")
    fun getTestAdUnitId(): String = id("test_ad_unit")
    fun getBannerId(): String = bannerId
    fun getAlternateBannerId(): String = id("banner_alternate")
    fun getDebugBannerId(): String = id("banner_debug")
    fun getTestBannerId(): String = id("test_banner")
    fun exitAdTitle(): String = id("exit")
    fun debugExitAdTitle(): String = id("exit_debug")
}
