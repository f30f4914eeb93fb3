/*
 * Mirrors Firebase Remote Config values into a private SharedPreferences file and reads them back
 * as typed values with defaults. Subclasses supply the file name and implement sync, which
 * receives the FirebaseRemoteConfig. saveToLocal writes one key by choosing the SharedPreferences
 * put that matches its RemoteKeys subtype, and the matching get reads it back with that key's
 * default. init must run before any prefs access, and cacheOrGet consults the in-memory LRU map
 * before falling back to get.
 */
package com.core.remoteconfig.base

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import androidx.core.content.edit
import com.core.remoteconfig.params.RemoteEnumString
import com.core.remoteconfig.params.RemoteParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class BaseRemoteConfiguration {

    /**
     * Set only by init; calling getPrefs before init throws UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    /**
     * LruCache's default sizeOf counts each entry as 1, so with a maximum of Int.MAX_VALUE entries
     * are in practice never evicted.
     */
    private val cacheRemote: LruCache<String, Any> =
        LruCache(Int.MAX_VALUE)


    fun getPrefs(): SharedPreferences =
        applicationContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)

    fun init(application: Context) {
        this.applicationContext = application
    }

    internal abstract fun getPrefsName(): String
    /**
     * Each subclass fixes the value type stored under remoteKey and the default used when neither
     * Firebase nor prefs gives a usable value.
     */
    abstract class RemoteKeys(open val remoteKey: String) {

        /**
         * The secondary constructors of these key types accept either a raw default or a
         * RemoteParam wrapper, and keep only the wrapped value.
         */
        abstract class StringKey : RemoteKeys {
            val defaultValue: String

            constructor(remoteKey: String, defaultValue: String) : super(remoteKey) {
                this.defaultValue = defaultValue
            }

            constructor(remoteKey: String, defaultValue: RemoteParam.StringValue) : super(
                remoteKey
            ) {
                this.defaultValue = defaultValue.value
            }
        }

        abstract class BooleanKey : RemoteKeys {
            val defaultValue: Boolean

            constructor(remoteKey: String, defaultValue: Boolean) : super(remoteKey) {
                this.defaultValue = defaultValue
            }

            constructor(remoteKey: String, defaultValue: RemoteParam.BoolValue) : super(
                remoteKey
            ) {
                this.defaultValue = defaultValue.value
            }
        }

        abstract class LongKey : RemoteKeys {
            val defaultValue: Long

            constructor(remoteKey: String, defaultValue: Long) : super(remoteKey) {
                this.defaultValue = defaultValue
            }

            constructor(remoteKey: String, defaultValue: RemoteParam.LongValue) : super(
                remoteKey
            ) {
                this.defaultValue = defaultValue.value
            }
        }

        /**
         * Stored as Float in prefs, so a default of 0.1 reads back as 0.10000000149011612.
         */
        abstract class DoubleKey : RemoteKeys {
            val defaultValue: Double

            constructor(remoteKey: String, defaultValue: Double) : super(remoteKey) {
                this.defaultValue = defaultValue
            }

            constructor(remoteKey: String, defaultValue: RemoteParam.DoubleValue) : super(remoteKey) {
                this.defaultValue = defaultValue.value
            }
        }

        /**
         * Kept in prefs as a comma-joined string, e.g. listOf(1, 2, 3) becomes "1,2,3".
         */
        abstract class ListIntegerKey(
            override val remoteKey: String,
            val defaultValue: List<Int>,
        ) : RemoteKeys(remoteKey)


        /**
         * defaultValue also identifies the enum class whose constants get() searches.
         */
        abstract class StringEnumKey<T : RemoteEnumString>(
            remoteKey: String,
            val defaultValue: T
        ) : RemoteKeys(remoteKey)
    }
    


    /**
    * Dùng để sync firebase remote vào sharepref
    */
    abstract fun sync(remoteConfig: FirebaseRemoteConfig)
    
    /**
     * When Firebase returns an empty string for the key, nothing is written and any earlier stored
     * value stays. edit uses its default commit=false, so the write is applied asynchronously.
     */
    internal fun FirebaseRemoteConfig.saveToLocal(keyType: RemoteKeys) {
        if(kotlin.runCatching { getString(keyType.remoteKey).isEmpty() }.getOrNull()==true) return // Dùng run catch để không bắn lỗi nếu bị nhập sai tên key
        getPrefs().edit {
            // Each branch reads the typed Firebase value; if that read throws, the key's default
            // is stored instead.
            when (keyType) {
                is RemoteKeys.StringKey -> putString(
                    keyType.remoteKey,
                    kotlin.runCatching { getString(keyType.remoteKey) }.getOrNull() ?: keyType.defaultValue
                )

                is RemoteKeys.BooleanKey -> putBoolean(
                    keyType.remoteKey,
                    kotlin.runCatching { getBoolean(keyType.remoteKey) }.getOrNull() ?: keyType.defaultValue
                )

                is RemoteKeys.LongKey -> putLong(
                    keyType.remoteKey,
                    kotlin.runCatching { getLong(keyType.remoteKey) }.getOrNull() ?: keyType.defaultValue
                )

                is RemoteKeys.DoubleKey -> putFloat(
                    keyType.remoteKey,
                    (kotlin.runCatching { getDouble(keyType.remoteKey) }.getOrNull() ?: keyType.defaultValue).toFloat()
                )
                is RemoteKeys.ListIntegerKey -> putString(
                    keyType.remoteKey,
                    kotlin.runCatching {
                        // The raw remote string is stored without parsing; the conversion to
                        // integers happens in get().
                        getString(keyType.remoteKey)
                    }.getOrNull() ?: keyType.defaultValue.joinToString(",")
                )

                is RemoteKeys.StringEnumKey<*> -> putString(
                    keyType.remoteKey,
                    kotlin.runCatching { getString(keyType.remoteKey) }.getOrNull() ?: keyType.defaultValue.remoteValue

                )
            }
        }
    }

    internal fun RemoteKeys.StringKey.get(): String {
        // A blank stored string, e.g. "  ", also falls back to defaultValue.
        return getPrefs().getString(remoteKey, defaultValue)?.takeIf { it.isNotBlank() }
                ?: defaultValue
    }

    internal fun RemoteKeys.DoubleKey.get(): Double {
        return getPrefs().getFloat(remoteKey, defaultValue.toFloat()).toDouble()
    }

    internal fun RemoteKeys.LongKey.get(): Long {
        return getPrefs().getLong(remoteKey, defaultValue)
    }

    internal fun RemoteKeys.BooleanKey.get(): Boolean {
        return getPrefs().getBoolean(remoteKey, defaultValue)
    }

    internal fun RemoteKeys.ListIntegerKey.get(): List<Int> {
        // Pieces that are not numbers are dropped, so "1,x,3" yields [1, 3]. A stored "" splits to
        // [""] and yields an empty list, not the default.
        return runCatching {
            getPrefs().getString(remoteKey, defaultValue.joinToString(","))?.split(",")
                ?.mapNotNull { it.toIntOrNull() }
        }.getOrNull()
            ?: defaultValue
    }

    internal fun <T> RemoteKeys.StringEnumKey<T>.get(): T where T : Enum<T>, T : RemoteEnumString {
        return kotlin.runCatching {
            val value = getPrefs().getString(remoteKey, defaultValue.remoteValue)?.takeIf { it.isNotBlank() }
                ?: defaultValue.remoteValue
            // first throws NoSuchElementException when no constant's remoteValue matches, and
            // runCatching turns that into defaultValue.
            defaultValue.declaringJavaClass.enumConstants.first { it.remoteValue == value }
        }.getOrNull() ?: defaultValue
    }

    /**
     * On a miss, cacheRemote returns null; the cast of null to String throws, so the call falls
     * through to get(). A value of another type takes the same path.
     */
    internal fun RemoteKeys.StringKey.cacheOrGet(): String {
        return runCatching { cacheRemote[remoteKey] as String }.getOrElse {
            get()
        }
    }

    internal fun RemoteKeys.BooleanKey.cacheOrGet(): Boolean {
        return runCatching { cacheRemote[remoteKey] as Boolean }.getOrElse {
            get()
        }
    }

    internal fun RemoteKeys.LongKey.cacheOrGet(): Long {
        return runCatching { cacheRemote[remoteKey] as Long }.getOrElse {
            get()
        }
    }
    
     internal fun RemoteKeys.ListIntegerKey.cacheOrGet(): List<Int> {
        // This cast checks only that the value is a List, not the type of its elements.
        return runCatching { cacheRemote[remoteKey] as List<Int> }.getOrElse {
            get()
        }
    }

    internal fun RemoteKeys.DoubleKey.cacheOrGet(): Double {
        return runCatching { cacheRemote[remoteKey] as Double }.getOrElse {
            get()
        }
    }

    /**
     * Resolves from prefs the same way as get(), without consulting cacheRemote: blank or
     * unmatched stored text yields defaultValue.
     */
    internal fun <T> RemoteKeys.StringEnumKey<T>.cacheOrGet(): T where T : Enum<T>, T : RemoteEnumString {
        return runCatching { kotlin.runCatching {
        val value = getPrefs().getString(remoteKey, defaultValue.remoteValue)?.takeIf { it.isNotBlank() }
                ?: defaultValue.remoteValue
            defaultValue.declaringJavaClass.enumConstants.first { it.remoteValue == value }
        }.getOrNull() }.getOrElse {
            null
        } ?: defaultValue
    }

}
