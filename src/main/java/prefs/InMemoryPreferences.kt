/*
 * Implements SharedPreferences on a HashMap, so settings can be read and written before a real
 * file is open, but nothing outlives the process. Each editor collects its puts in a map of its
 * own. The shared map changes only on commit or apply, which first applies a pending clear and
 * then the collected changes. Listeners are accepted but never called.
 */
package prefs

import android.content.SharedPreferences

/** SharedPreferences held in memory, used until the settings file has been opened. */
internal class InMemoryPreferences : SharedPreferences {
    /**
     * Holds the committed values; only an editor's commit writes here.
     */
    private val values = HashMap<String, Any?>()

    /**
     * Returns a copy, so changes made to the result do not reach the stored values.
     */
    override fun getAll(): MutableMap<String, *> = HashMap(values)
    /**
     * A value of another type under the key gives the default: an Int 3 stored under "k" makes
     * getString("k", "x") return "x".
     */
    override fun getString(key: String?, defValue: String?): String? = values[key] as? String ?: defValue
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        values[key] as? MutableSet<String> ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = values[key] as? Int ?: defValue
    override fun getLong(key: String?, defValue: Long): Long = values[key] as? Long ?: defValue
    override fun getFloat(key: String?, defValue: Float): Float = values[key] as? Float ?: defValue
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = values[key] as? Boolean ?: defValue
    override fun contains(key: String?): Boolean = values.containsKey(key)
    /**
     * Each call gives a fresh editor with no pending changes.
     */
    override fun edit(): SharedPreferences.Editor = Editor()
    /**
     * Listeners are not stored, so none is ever notified.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {}
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {}

    private inner class Editor : SharedPreferences.Editor {
        private val changes = HashMap<String, Any?>()
        /**
         * Neither this flag nor the changes are reset after commit, so committing the same editor
         * again repeats both.
         */
        private var clear = false

        override fun putString(key: String, value: String?) = apply { changes[key] = value }
        override fun putStringSet(key: String, values: MutableSet<String>?) = apply { changes[key] = values }
        override fun putInt(key: String, value: Int) = apply { changes[key] = value }
        override fun putLong(key: String, value: Long) = apply { changes[key] = value }
        override fun putFloat(key: String, value: Float) = apply { changes[key] = value }
        override fun putBoolean(key: String, value: Boolean) = apply { changes[key] = value }
        /**
         * Recorded as null, which commit treats as deletion, so putString(key, null) also removes
         * the key.
         */
        override fun remove(key: String) = apply { changes[key] = null }
        override fun clear() = apply { clear = true }

        override fun commit(): Boolean {
            if (clear) values.clear()
            // The clear runs before the changes, so clear().putInt("a", 1).commit() leaves only a
            // = 1.
            changes.forEach { (key, value) -> if (value == null) values.remove(key) else values[key] = value }
            return true
        }

        /**
         * Runs commit at once on the calling thread; nothing is deferred.
         */
        override fun apply() {
            commit()
        }
    }
}
