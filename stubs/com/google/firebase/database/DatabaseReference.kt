// Stand-in for com.google.firebase.database.DatabaseReference (Realtime Database). This is a
// stand-in with no network: writes go to the in-memory tree of the stand-in FirebaseDatabase.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** Stand-in reference to one path of the in-memory database. */
class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: String,
) {
    /** The last path segment; null for the root. */
    val key: String?
        get() = path.substringAfterLast('/').takeIf { path.isNotEmpty() }

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** A child with a new unique, time-ordered key. */
    fun push(): DatabaseReference = child("${System.currentTimeMillis()}-${UUID.randomUUID()}")

    fun setValue(value: Any?): Task<Void> {
        if (value == null) database.values.remove(path) else database.values[path] = value
        return Tasks.forResult(null)
    }

    /** The value written at this path, if any. */
    fun getStoredValue(): Any? = database.values[path]
}
