package com.ralmevan.app.ui.screens.profile.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmevan.app.R
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Composable-лямбды экрана истории заказов
 */
object ComposableSingletons {

    /**
     * Карточки заказа в истории
     */
    val orderItem:
            @Composable LazyItemScope.(order: Order) -> Unit =
        { order ->
            HistoryItem(order = order)
        }

    /**
     * Текст кнопки перехода в каталог
     */
    val toCatalogLabel: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.history_in_catalog),
                style = CustomTextStyles.textStyleButton
            )
        }
}
