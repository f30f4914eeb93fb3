package prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbenix.simplescan.scanpdf.model.AccountModel
import java.util.Locale

/**
 * The legacy app's general settings: language, tutorial and scan switches, usage counters and
 * the signed-in Drive accounts, in one SharedPreferences file. Instances made without a context
 * use the file opened last by [initialize] or a context-taking call.
 */
class AppPreferences(context: Context? = null) {

    private val prefs: SharedPreferences = context?.let { open(it) } ?: shared ?: fallback

    /** Code of the chosen language, the device language until one is saved. */
    val language: String
        get() = prefs.getString(KEY_LANGUAGE, null) ?: Locale.getDefault().language

    fun saveLanguage(code: String) {
        prefs.edit().putString(KEY_LANGUAGE, code).apply()
    }

    fun setLanguage(code: String) = saveLanguage(code)

    fun setShowTutorial(show: Boolean) = putBoolean(KEY_SHOW_TUTORIAL, show)

    fun isSaveToGallery(): Boolean = getBoolean(KEY_SAVE_TO_GALLERY, false)

    fun isAutoDetectCorner(): Boolean = getBoolean(KEY_AUTO_DETECT, true)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Drive accounts signed in so far, the selected one first. */
    fun getAccounts(): ArrayList<AccountModel> {
        val json = prefs.getString(KEY_ACCOUNTS, null) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<AccountModel>>() {}.type)
    }

    fun saveAccounts(accounts: List<AccountModel>) {
        prefs.edit().putString(KEY_ACCOUNTS, Gson().toJson(accounts)).apply()
    }

    companion object {
        private const val FILE = "app_preferences"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_SHOW_TUTORIAL = "show_tutorial"
        private const val KEY_SAVE_TO_GALLERY = "save_to_gallery"
        private const val KEY_AUTO_DETECT = "auto_detect_corner"
        private const val KEY_ACCOUNTS = "accounts"

        private var shared: SharedPreferences? = null
        private val fallback: SharedPreferences by lazy { InMemoryPreferences() }

        private fun open(context: Context): SharedPreferences =
            context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).also { shared = it }

        /** Opens the settings file once at start, so later context-less calls save to it. */
        fun initialize(context: Context) {
            open(context)
        }

        fun getInstance(): AppPreferences = AppPreferences()

        fun getInstance(context: Context): AppPreferences = AppPreferences(context)

        fun instance(): AppPreferences = AppPreferences()

        fun prefs(): AppPreferences = AppPreferences()
    }
}
