package k

import android.content.Context
import android.content.SharedPreferences
import m.AdConfig

/** Keeps whether the user bought premium, saved on the device once [init] has run. */
object PremiumManager {
    private const val FILE = "premium"
    private const val KEY_PURCHASED = "purchased"

    private var prefs: SharedPreferences? = null
    private var adConfig: AdConfig? = null

    fun getInstance(): PremiumManager = this

    fun instance(): PremiumManager = this

    /** Opens the saved purchase state; [config] names the ad network premium turns off. */
    fun init(context: Context, config: AdConfig?) {
        prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        adConfig = config
    }

    /** Records a finished or refunded purchase. */
    fun setPurchased(purchased: Boolean) {
        prefs?.edit()?.putBoolean(KEY_PURCHASED, purchased)?.apply()
    }

    fun isPurchased(): Boolean = prefs?.getBoolean(KEY_PURCHASED, false) ?: false

    fun isPremiumUser(context: Context): Boolean {
        if (prefs == null) init(context, adConfig)
        return isPurchased()
    }

    fun isPremium(): Boolean = isPurchased()
}
