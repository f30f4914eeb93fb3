package prefs

import android.content.Context
import android.content.SharedPreferences

/** Gives the scan settings of the legacy screens (see [v4.SettingsHolder]) and keeps the discount offer's start. */
object AppConfig {
    val settingsHolder: v4.SettingsHolder get() = v4.SettingsHolder

    private const val KEY_DISCOUNT_START = "discount_start_time"
    private var prefs: SharedPreferences? = null

    fun getInstance(context: Context): AppConfig {
        prefs = context.applicationContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        return this
    }

    /** When the discount offer was first shown (ms), or -1 before that. */
    fun getDiscountStartTime(): Long = prefs?.getLong(KEY_DISCOUNT_START, -1L) ?: -1L

    fun setDiscountStartTime(time: Long) {
        prefs?.edit()?.putLong(KEY_DISCOUNT_START, time)?.apply()
    }
}
