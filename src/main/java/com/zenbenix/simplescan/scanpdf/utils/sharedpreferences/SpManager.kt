/*
 * Wraps one private SharedPreferences file. Each property reads its key with a default and writes
 * with apply, and records such as daily use, opens and OCR history are stored as Gson JSON
 * strings. SpManager.with(context) opens the file and keeps it in the companion so that later
 * no-argument instances use the same store. Folder names are fixed under ROOT_FOLDER and resolved
 * against the external storage root by getPathWithName.
 */
package com.zenbenix.simplescan.scanpdf.utils.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import prefs.InMemoryPreferences
import com.google.gson.reflect.TypeToken
import com.zenbenix.simplescan.scanpdf.model.HistoryOCR
import com.zenbenix.simplescan.scanpdf.model.OpenApp
import com.zenbenix.simplescan.scanpdf.model.TimeUsingApp

/** The legacy screens' settings and counters, kept in one SharedPreferences file. */
class SpManager private constructor(private val prefs: SharedPreferences) {

    /** The store the last [with] call opened; settings read before any such call stay unsaved. */
    constructor() : this(shared ?: InMemoryPreferences())


    /**
     * Encodes and decodes the JSON records kept as strings.
     */
    private val gson = Gson()

    /** How many text recognitions the user has made. */
    var numberOCR: Int
        get() = prefs.getInt(KEY_NUMBER_OCR, 0)
        set(value) = prefs.edit().putInt(KEY_NUMBER_OCR, value).apply()

    /** How many times the app was opened. */
    var numberOpenApp: Int
        get() = prefs.getInt(KEY_NUMBER_OPEN_APP, 0)
        set(value) = prefs.edit().putInt(KEY_NUMBER_OPEN_APP, value).apply()

    /**
     * Launch counter read by isRatingCount; once it reaches RATING_OPEN_COUNT (3) the rating
     * prompt qualifies.
     */
    var openCount: Int
        get() = prefs.getInt(KEY_OPEN_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_OPEN_COUNT, value).apply()

    var coutBackPress: Int
        get() = prefs.getInt(KEY_BACK_PRESS, 0)
        set(value) = prefs.edit().putInt(KEY_BACK_PRESS, value).apply()

    /** Index into the language lists of the chosen language. */
    var currentLanguage: Int
        get() = prefs.getInt(KEY_LANGUAGE, 0)
        set(value) = prefs.edit().putInt(KEY_LANGUAGE, value).apply()

    var backApp: Boolean
        get() = prefs.getBoolean(KEY_BACK_APP, false)
        /**
         * Named putBackApp for Java callers because isBackApp below would also generate a JVM
         * setter named setBackApp, and the two would clash.
         */
        @JvmName("putBackApp")
        set(value) = prefs.edit().putBoolean(KEY_BACK_APP, value).apply()

    /**
     * Stored under its own key, separate from backApp; the two flags never affect each other.
     */
    var isBackApp: Boolean
        get() = prefs.getBoolean(KEY_IS_BACK_APP, false)
        set(value) = prefs.edit().putBoolean(KEY_IS_BACK_APP, value).apply()

    var openPremium: Boolean
        get() = prefs.getBoolean(KEY_OPEN_PREMIUM, false)
        set(value) = prefs.edit().putBoolean(KEY_OPEN_PREMIUM, value).apply()

    var historyEnabled: Boolean
        get() = prefs.getBoolean(KEY_HISTORY_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_HISTORY_ENABLED, value).apply()

    var isRatingSucces: Boolean
        get() = prefs.getBoolean(KEY_RATING_SUCCESS, false)
        set(value) = prefs.edit().putBoolean(KEY_RATING_SUCCESS, value).apply()

    /** True once the app has been opened often enough to ask for a rating. */
    val isRatingCount: Boolean
        get() = openCount >= RATING_OPEN_COUNT

    var isStartCamera: Boolean
        get() = prefs.getBoolean(KEY_START_CAMERA, false)
        set(value) = prefs.edit().putBoolean(KEY_START_CAMERA, value).apply()

    /**
     * Defaults to true, unlike the other flags, so auto crop is on until the user turns it off.
     */
    var isAutoCrop: Boolean
        get() = prefs.getBoolean(KEY_AUTO_CROP, true)
        set(value) = prefs.edit().putBoolean(KEY_AUTO_CROP, value).apply()

    /** Minutes of use on the stored day, or null before the first record. */
    val usingApp: TimeUsingApp?
        get() = prefs.getString(KEY_USING_APP, null)?.let { gson.fromJson(it, TimeUsingApp::class.java) }

    /**
     * Overwrites the single stored record, so only one day's minutes are ever kept.
     */
    fun setUsingApp(date: Int, minutes: Int) {
        prefs.edit().putString(KEY_USING_APP, gson.toJson(TimeUsingApp(date, minutes))).apply()
    }

    /** Opens counted on the stored day, or null before the first record. */
    fun getOpenApp(): OpenApp? =
        prefs.getString(KEY_OPEN_APP, null)?.let { gson.fromJson(it, OpenApp::class.java) }

    fun setOpenApp(count: Int, date: Int) {
        // The arguments come in as (count, date) but OpenApp is built as (date, count).
        prefs.edit().putString(KEY_OPEN_APP, gson.toJson(OpenApp(date, count))).apply()
    }

    /** How document lists are sorted: 1 name A-Z, 2 name Z-A, 3 newest first, 4 oldest first. */
    var typeSortBy: Int
        get() = prefs.getInt(KEY_SORT, 3)
        set(value) = prefs.edit().putInt(KEY_SORT, value).apply()

    /**
     * The folder strings end in a slash so file names can be appended directly, as TextToPDFUtils
     * does.
     */
    val defaultStoragePDFFolder: String get() = "$ROOT_FOLDER/PDF/"
    val defaultStorageTxtFolder: String get() = "$ROOT_FOLDER/Text/"
    /**
     * Defaults to 12 when no size has been saved.
     */
    val defaultFontSize: Int get() = prefs.getInt(KEY_FONT_SIZE, 12)

    fun getDefaultStorageImageFolder(): String = "$ROOT_FOLDER/Images/"
    /**
     * getString is declared nullable, so the elvis guarantees the "A4" default.
     */
    fun getDefaultPageSize(): String = prefs.getString(KEY_PAGE_SIZE, "A4") ?: "A4"
    fun getDefaultFontFamilyText(): String = prefs.getString(KEY_FONT_FAMILY, "HELVETICA") ?: "HELVETICA"
    /**
     * Black is used when no colour has been saved.
     */
    fun getDefaultFontColor(): Int = prefs.getInt(KEY_FONT_COLOR, android.graphics.Color.BLACK)

    /** Absolute path of [name] under the shared storage root. */
    @Suppress("DEPRECATION")
    fun getPathWithName(name: String): String =
        android.os.Environment.getExternalStorageDirectory().absolutePath + "/" + name.trimStart('/')

    /**
     * Same resolution as getPathWithName, returned as a File.
     */
    fun getFileWithName(name: String): java.io.File = java.io.File(getPathWithName(name))

    /** Saved text recognitions, oldest first. */
    fun getOCRHistory(): ArrayList<HistoryOCR> {
        // With no saved history the result is an empty, mutable list.
        val json = prefs.getString(KEY_OCR_HISTORY, null) ?: return ArrayList()
        // The TypeToken keeps the element type, so entries come back as HistoryOCR objects instead
        // of generic maps.
        return gson.fromJson(json, object : TypeToken<ArrayList<HistoryOCR>>() {}.type)
    }

    fun setOCRHistory(history: List<HistoryOCR>) {
        prefs.edit().putString(KEY_OCR_HISTORY, gson.toJson(history)).apply()
    }

    fun addOcrHistory(item: HistoryOCR) {
        // Reads, appends and rewrites the whole list, so each add re-serialises every entry; new
        // items go to the end, keeping the oldest first.
        setOCRHistory(getOCRHistory().apply { add(item) })
    }

    companion object {
        private const val PREFS_NAME = "sp_manager"
        private const val ROOT_FOLDER = "DocumentsScanner"
        private const val KEY_SORT = "type_sort_by"
        private const val KEY_FONT_SIZE = "font_size"
        private const val KEY_PAGE_SIZE = "page_size"
        private const val KEY_FONT_FAMILY = "font_family"
        private const val KEY_FONT_COLOR = "font_color"
        private const val RATING_OPEN_COUNT = 3
        private const val KEY_NUMBER_OCR = "number_ocr"
        private const val KEY_NUMBER_OPEN_APP = "number_open_app"
        private const val KEY_OPEN_COUNT = "open_count"
        private const val KEY_BACK_PRESS = "count_back_press"
        private const val KEY_LANGUAGE = "current_language"
        private const val KEY_BACK_APP = "back_app"
        private const val KEY_IS_BACK_APP = "is_back_app"
        private const val KEY_OPEN_PREMIUM = "open_premium"
        private const val KEY_HISTORY_ENABLED = "history_enabled"
        private const val KEY_RATING_SUCCESS = "rating_success"
        private const val KEY_START_CAMERA = "start_camera"
        private const val KEY_AUTO_CROP = "auto_crop"
        private const val KEY_USING_APP = "using_app"
        private const val KEY_OPEN_APP = "open_app"
        private const val KEY_OCR_HISTORY = "ocr_history"

        /**
         * The store last opened by with; the no-argument constructor falls back to it.
         */
        private var shared: SharedPreferences? = null

        @JvmStatic
        fun with(context: Context): SpManager {
            // Using the application context means the remembered store holds no Activity.
            val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            shared = prefs
            return SpManager(prefs)
        }
    }
}
