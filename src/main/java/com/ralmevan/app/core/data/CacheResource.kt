/*
 * Combines a locally stored value with a network result and exposes both as a Flow of Resource
 * states. Subclasses supply loadFromDb, createCall and saveCallResult, and asFlow picks how the
 * two sources combine according to a CacheStrategy. When showLoading is set, every strategy emits
 * Resource.Loading first.
 */
package com.ralmevan.app.core.data

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

abstract class CacheResource<ResultType>(private val showLoading: Boolean = false) {

  /**
   * Runs createCall on IO and, on success, saves the data on Default before returning that same
   * Success; a result that is neither Success nor Error becomes an Error with Failure.default().
   */
  private suspend fun fetchFromNetwork(): Resource<ResultType> {
    Timber.d("fetch from network")
    val apiResponse = withContext(Dispatchers.IO) {
      createCall()
    }
    return if (apiResponse is Resource.Success) {
      withContext(Dispatchers.Default) {
        saveCallResult(apiResponse.data)
      }
      apiResponse
    } else if (apiResponse is Resource.Error) {
      Resource.Error(apiResponse.failure)
    } else {
      Resource.Error(Failure.default())
    }
  }

  suspend fun asFlow(strategy: CacheStrategy = CacheStrategy.Update): Flow<Resource<ResultType>> = when (strategy) {
    is CacheStrategy.Update -> {
      // Null database values are dropped, so this side emits only Success.
      val dbFlow = loadFromDb()
        .filterNotNull()
        .map { Resource.Success(it) as Resource<ResultType> }
        .flowOn(Dispatchers.IO)
        .onStart { if (showLoading) emit(Resource.Loading()) }

      val networkFlow = flow {
        emit(fetchFromNetwork())
      }

      // Database and network emissions interleave in arrival order, and consecutive equal
      // resources are emitted once.
      merge(dbFlow, networkFlow)
        .distinctUntilChanged()
    }
    is CacheStrategy.DbFirst -> {
      loadFromDb()
        .flowOn(Dispatchers.IO)
        .flatMapMerge {
          // A null or empty-list database value triggers a network fetch for that emission; any
          // other value is emitted as Success.
          if (it == null || (it is List<*> && it.isEmpty())) {
            flow {
              emit(fetchFromNetwork())
            }
          } else flow { emit(Resource.Success(it)) }
        }
        .onStart { if (showLoading) emit(Resource.Loading()) }
    }
    is CacheStrategy.ForceNetwork -> {
      flow { emit(fetchFromNetwork()) }
        .onStart { if (showLoading) emit(Resource.Loading()) }
    }
  }

  @Suppress("unused")
  @WorkerThread
  protected open fun onFetchFailed() {
  }

  /**
   * Exceptions thrown by the block become an Error through Failure.handle instead of propagating.
   */
  protected suspend fun <T> execute(invoke: suspend () -> T): Resource<T> = withContext(Dispatchers.IO) {
    try {
      Resource.Success(invoke())
    } catch (throwable: Exception) {
      Resource.Error(Failure.handle(throwable))
    }
  }

  @WorkerThread
  protected abstract suspend fun saveCallResult(item: ResultType?)

  @MainThread
  protected abstract fun loadFromDb(): Flow<ResultType?>

  @MainThread
  abstract suspend fun createCall(): Resource<ResultType>
}
