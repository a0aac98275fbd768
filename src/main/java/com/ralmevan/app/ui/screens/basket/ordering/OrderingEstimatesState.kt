package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate

/**
 * Состояние расчёта стоимости доставки
 * */
sealed class OrderingEstimatesState {
    /**
     * Первоначальная инициализация
     * */
    object Initial : OrderingEstimatesState()

    /**
     * Идёт расчёт стоимости доставки
     * */
    object Loading : OrderingEstimatesState()

    /**
     * Расчёт произведён и получен 0 способов доставки
     * */
    object Empty : OrderingEstimatesState()

    /**
     * Расчёт произведён, получены данные для отображения
     * */
    data class Data(
        val estimates: List<DeliveryEstimate>,
        val selectedEstimate: DeliveryEstimate? = null
    ) : OrderingEstimatesState()

    /**
     * В процессе расчёта произошла ошибка
     * */
    data class Error(val error: String) : OrderingEstimatesState()
}
