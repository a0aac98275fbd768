/*
 * State of a load; data and message can be read on any state and are null where that state has
 * none.
 */
package com.ralmevan.app.core.data

sealed class Resource<out T> {
    open val data: T? get() = null
    open val message: String? get() = null

    data class Success<out T>(override val data: T) : Resource<T>()

    data class Error(val failure: Failure) : Resource<Nothing>() {
        override val message: String? get() = failure.message()
    }

    class Loading<out T> : Resource<T>()

    /**
     * Only Success runs transform; Error passes through as it is and Loading is recreated for the
     * new type.
     */
    fun <R> map(transform: (T?) -> R): Resource<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> this
        is Loading -> Loading()
    }
}
