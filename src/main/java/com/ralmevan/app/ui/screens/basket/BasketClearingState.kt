/*
 * Models basket clearing as idle, loading, done with a cleared-result event, or failed.
 */
package com.ralmevan.app.ui.screens.basket

import ru.cylatra.rolf.core.mvvm.Event

sealed class BasketClearingState {
    object Initial : BasketClearingState()
    object Loading : BasketClearingState()
    data class Data(val basketClearedEvent: Event<Boolean>) : BasketClearingState()
    /**
     * The message falls back to a default text.
     */
    class Error(val message: String = "Неизвестная ошибка") : BasketClearingState()
}
