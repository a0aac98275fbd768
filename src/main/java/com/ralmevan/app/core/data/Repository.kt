/*
 * Subclasses implement run, usually by wrapping a suspend call in execute. execute emits Loading
 * and then one Success or Error, with the block running on the IO dispatcher.
 */
package com.ralmevan.app.core.data

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A use case: `repository(params)` runs [run] and awaits [doOnSuccess] on each success before it is
 * passed on, so what it saves is there when the caller sees the success.
 */
abstract class Repository<Params, Result> {

    abstract suspend fun run(params: Params): Flow<Resource<Result>>

    /**
     * Defaults to doing nothing, so invoke passes successes through unchanged unless a subclass
     * overrides it.
     */
    open val doOnSuccess: suspend (Result, Params) -> Unit = { _, _ -> }

    suspend operator fun invoke(params: Params): Flow<Resource<Result>> = run(params).map { resource ->
        if (resource !is Resource.Success) return@map resource
        try {
            doOnSuccess(resource.data, params)
            resource
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector stops the flow instead of being reported
            // as an Error.
            throw e
        } catch (e: Exception) {
            // A failure in the hook replaces the Success with an Error, so the caller never sees
            // data whose saving failed.
            Resource.Error(Failure.handle(e))
        }
    }

    protected fun execute(block: suspend () -> Result): Flow<Resource<Result>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                Resource.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource.Error(Failure.handle(e))
            }
        )
    }.flowOn(Dispatchers.IO)
}
