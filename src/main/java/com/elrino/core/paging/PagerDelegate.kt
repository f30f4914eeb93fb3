package com.elrino.core.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Hands out the paged data of one query; each collection of [flow] builds a new Pager.
 */
interface PagerDelegate<Key : Any, Value : Any> {
    fun flow(config: PagingConfig = PagingConfig(pageSize = DEFAULT_PAGE_SIZE)): Flow<PagingData<Value>>

    companion object {
        const val DEFAULT_PAGE_SIZE = 30
    }
}
