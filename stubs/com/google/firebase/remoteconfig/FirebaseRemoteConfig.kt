// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig. This is a stand-in with no
// network: it keeps the defaults the app sets and answers with them; fetch and activate complete
// without changes, and real-time listeners never fire.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Stand-in remote config holding only in-app defaults. */
class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()
    private val updateListeners = CopyOnWriteArrayList<ConfigUpdateListener>()
    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) ->
            this.defaults[key] = if (value is ByteArray) String(value) else value.toString()
        }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Nothing to fetch without a network. */
    fun fetch(): Task<Void> = Tasks.forResult(null)

    /** Nothing fetched, so nothing changes: false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Always completes at once with false and no values change. The real call fetches from the
     * Remote Config service and gives true when fetched values were activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val default = defaults[key]
        return if (default != null) Value(default, VALUE_SOURCE_DEFAULT) else Value("", VALUE_SOURCE_STATIC)
    }

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = defaults.keys.associateWith { getValue(it) }

    /** Registered listeners are never called: no update ever arrives. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        updateListeners += listener
        return ConfigUpdateListenerRegistration { updateListeners.remove(listener) }
    }

    private class Value(private val raw: String, private val valueSource: Int) : FirebaseRemoteConfigValue {
        override fun asString(): String = raw

        override fun asLong(): Long {
            if (valueSource == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_LONG
            return raw.trim().toLongOrNull() ?: throw IllegalArgumentException("[Value: $raw] cannot be converted to a long.")
        }

        override fun asDouble(): Double {
            if (valueSource == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_DOUBLE
            return raw.trim().toDoubleOrNull() ?: throw IllegalArgumentException("[Value: $raw] cannot be converted to a double.")
        }

        override fun asByteArray(): ByteArray = raw.toByteArray()

        override fun asBoolean(): Boolean {
            if (valueSource == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_BOOLEAN
            val value = raw.trim().lowercase()
            return when (value) {
                "1", "true", "t", "yes", "y", "on" -> true
                "0", "false", "f", "no", "n", "off", "" -> false
                else -> throw IllegalArgumentException("[Value: $raw] cannot be interpreted as a boolean.")
            }
        }

        override fun getSource(): Int = valueSource
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_BOOLEAN = false

        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance
    }
}
