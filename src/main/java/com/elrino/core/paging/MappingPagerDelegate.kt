/*
 * Serves paged data from a fresh PagingSource per generation, converting each loaded item with a
 * suspend mapping before it reaches the collector.
 */
package com.elrino.core.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A [PagerDelegate] over the paging sources made by [source], whose items are turned by [mapping]
 * on [context].
 */
class MappingPagerDelegate<Key : Any, Source : Any, Value : Any>(
    private val source: () -> PagingSource<Key, Source>,
    private val context: CoroutineContext,
    private val mapping: suspend (Source) -> Value,
) : PagerDelegate<Key, Value> {
    /**
     * Each call builds a new Pager. flowOn moves the Pager flow and the outer map onto context,
     * while the collector stays on its own.
     */
    override fun flow(config: PagingConfig): Flow<PagingData<Value>> =
        Pager(config = config, pagingSourceFactory = source)
            .flow
            .map { data -> data.map { mapping(it) } }
            .flowOn(context)
}
