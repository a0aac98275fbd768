/*
 * Turns any throwable into a Failure with a user-facing message: HTTP errors by status code, I/O
 * errors as no connection, and anything else as the default text.
 */
package com.ralmevan.app.core.data

import java.io.IOException
import retrofit2.HttpException

/** Why a call failed, with the text shown to the user. */
class Failure(private val text: String?) {

    fun message(): String? = text

    companion object {
        fun default() = Failure("Что-то пошло не так. Попробуйте ещё раз")

        /**
         * The range is inclusive: a 404 gets the client-error text with 404 in it, while 500 and
         * any other code outside 400..499 get the server-error text.
         */
        fun handle(throwable: Throwable): Failure = when (throwable) {
            is HttpException -> Failure(
                if (throwable.code() in 400..499) "Неверные данные (ошибка ${throwable.code()})"
                else "Ошибка сервера (${throwable.code()})"
            )
            is IOException -> Failure("Нет соединения с сервером")
            else -> default()
        }
    }
}
