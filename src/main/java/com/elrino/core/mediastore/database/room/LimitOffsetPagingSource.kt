/*
 * Pages any Room query by wrapping its SQL in a COUNT subquery and a LIMIT/OFFSET subquery, so a
 * subclass only has to turn cursor rows into items. The first load registers a weak observer on
 * the given tables; a change to any of them invalidates this source, and the invalidation callback
 * then removes that observer. Each page reads the count and the rows in one transaction, so the
 * totals match the items returned.
 */
package com.elrino.core.mediastore.database.room

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.CoroutinesRoom
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [PagingSource] that pages a Room query by LIMIT and OFFSET (what room-paging's source does),
 * and invalidates itself when one of [tables] changes.
 */
internal abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    /**
     * Makes sure the observer is added only once, although load runs for every page and may run
     * concurrently.
     */
    private val registered = AtomicBoolean(false)

    /**
     * The tracker holds the observer only weakly, so this field is what keeps it alive as long as
     * the source exists.
     */
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /** Turns the rows of [cursor] into items. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        return try {
            // Any exception from the queries or from convertRows becomes LoadResult.Error instead
            // of escaping to the pager.
            CoroutinesRoom.execute(db, true, null, Callable { db.runInTransaction(Callable { loadPage(params) }) })
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private fun loadPage(params: LoadParams<Int>): LoadResult<Int, Value> {
        val count = queryCount()
        val key = params.key ?: 0
        // With count 100, an append with key 90 and loadSize 30 reads from offset 90 with limit
        // 30, gets 10 rows, and ends with nextKey null and itemsAfter 0. A prepend with key 20 and
        // loadSize 30 gets offset 0 and limit 20, so prevKey is null.
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            else -> key.coerceIn(0, count)
        }
        val limit = when (params) {
            is LoadParams.Prepend -> key - offset
            else -> params.loadSize
        }
        val items = queryItems(limit, offset)
        val nextPosition = offset + items.size
        return LoadResult.Page(
            data = items,
            prevKey = if (offset <= 0) null else offset,
            nextKey = if (nextPosition >= count) null else nextPosition,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPosition),
        )
    }

    private fun queryCount(): Int {
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )",
            sourceQuery.argCount,
        )
        // The wrapped query has the same placeholders as the source, so the source's bound
        // arguments can be copied across unchanged.
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = query(db, countQuery, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    private fun queryItems(limit: Int, offset: Int): List<Value> {
        val limitQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset",
            sourceQuery.argCount,
        )
        limitQuery.copyArgumentsFrom(sourceQuery)
        val cursor = query(db, limitQuery, false, null)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            limitQuery.release()
        }
    }

    /**
     * Centers the reload on the anchor: with anchorPosition 100 and initialLoadSize 90, the
     * refresh starts at 55; positions near the top clamp to 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override val jumpingSupported: Boolean
        get() = true
}
