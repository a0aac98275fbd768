/*
 * Builds Pager flows from the paging sources subclasses supply, and lets callers refresh all of
 * them at once. Each invoke wraps source(params) in a factory, records it, and returns a Pager
 * flow with page size loadSize() and placeholders off. invalidate() then invalidates every
 * recorded factory, so each collector reloads.
 */
package com.ralmevan.app.core.paging

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

abstract class PagingRepository<Key : Any, Type : Any, Params> {

    private val factories = mutableListOf<InvalidatingPagingSourceFactory<Key, Type>>()

    open suspend operator fun invoke(params: Params): Flow<PagingData<Type>> {
        // The factory calls source(params) again each time the pager needs a fresh source, such as
        // after invalidation.
        val factory = InvalidatingPagingSourceFactory { source(params) }
        factories.add(factory)

        return Pager(config = PagingConfig(pageSize = loadSize(), enablePlaceholders = false),
            pagingSourceFactory = factory
        ).flow
    }

    abstract fun source(params: Params): PagingSource<Key, Type>

    abstract fun loadSize(): Int

    fun invalidate() {
        factories.forEach { it.invalidate() }
    }

    open fun map(result: PagingData<Type>) = result


}
