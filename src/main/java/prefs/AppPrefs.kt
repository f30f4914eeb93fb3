package prefs

import android.content.Context
import com.zenbenix.simplescan.scanpdf.model.OpenApp
import com.zenbenix.simplescan.scanpdf.model.TimeUsingApp
import com.zenbenix.simplescan.scanpdf.utils.sharedpreferences.SpManager

/** Usage counters and switches of the splash and home screens, kept with the legacy settings. */
class AppPrefs private constructor(context: Context) {
    private val store = SpManager.with(context)
    private val prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getOpenCount(): Int = store.openCount
    fun setOpenCount(count: Int) {
        store.openCount = count
    }

    fun getOpenApp(): OpenApp? = store.getOpenApp()
    fun setOpenApp(count: Int, date: Int) = store.setOpenApp(count, date)

    fun getTimeUsingApp(): TimeUsingApp? = store.usingApp
    fun setTimeUsingApp(date: Int, minutes: Int) = store.setUsingApp(date, minutes)

    fun isStartWithCamera(): Boolean = store.isStartCamera

    /** Camera mode the scan screen opens in. */
    fun getCameraMode(): Int = prefs.getInt(KEY_CAMERA_MODE, 0)

    fun setRated(rated: Boolean) {
        store.isRatingSucces = rated
    }

    fun isRated(): Boolean = store.isRatingSucces

    /** Whether the rate dialog may be offered on leaving the home. */
    fun canShowRate(): Boolean = store.isRatingCount

    /** Marks that the app was opened to show a file another app handed it. */
    fun setOpenFromOtherApp(value: Boolean) {
        prefs.edit().putBoolean(KEY_OPEN_FROM_OTHER_APP, value).apply()
    }

    fun isPremiumUser(): Boolean = prefs.getBoolean(KEY_PREMIUM, false)

    fun setSubscriptionMonthly(monthly: Boolean) {
        prefs.edit().putBoolean(KEY_SUBSCRIPTION_MONTHLY, monthly).apply()
    }

    /** Remote config key of the subscription screen switch. */
    fun getSubscriptionConfigKey(): String = KEY_SUBSCRIPTION_CONFIG

    fun setSubscriptionConfig(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_SUBSCRIPTION_CONFIG, enabled).apply()
    }

    companion object {
        private const val FILE = "app_prefs"
        private const val KEY_CAMERA_MODE = "camera_mode"
        private const val KEY_PREMIUM = "premium_user"
        private const val KEY_SUBSCRIPTION_MONTHLY = "subscription_monthly"
        private const val KEY_SUBSCRIPTION_CONFIG = "subscription_config"
        private const val KEY_OPEN_FROM_OTHER_APP = "open_from_other_app"

        fun get(context: Context): AppPrefs = AppPrefs(context)

        fun getInstance(context: Context): AppPrefs = AppPrefs(context)
    }
}
