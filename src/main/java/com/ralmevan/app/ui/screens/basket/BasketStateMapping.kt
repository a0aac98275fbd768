/*
 * Converts loading resources into the basket screen's UI states. basketItemsState combines the
 * items resource with the cart totals, and basketClearingState combines the clear-cart resource
 * with its event. In both, a null resource maps to Initial, and an error without a message gets a
 * fixed fallback text.
 */
@file:JvmName("BasketViewModelKt")

package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.main.api.responses.CartTotal
import ru.cylatra.rolf.core.mvvm.Event

fun basketItemsState(
    basketItemsRes: Resource<List<BucketItem>>?,
    total: CartTotal?,
): BasketItemsState = when (basketItemsRes) {
    null -> BasketItemsState.Initial
    is Resource.Loading -> BasketItemsState.Loading
    is Resource.Error -> BasketItemsState.Error(basketItemsRes.message ?: "Неизвестная ошибка")
    is Resource.Success -> {
        val items = basketItemsRes.data
        // Success still falls back to Empty when the list is null or empty, when the totals object
        // is absent, or when any of the three totals is null.
        if (items.isNullOrEmpty()
            || total == null
            || total.totalCost == null
            || total.totalDiscountCost == null
            || total.totalBonusDiscount == null
        ) {
            BasketItemsState.Empty
        } else {
            // Items with a null count add 0, so counts 2, null and 3 sum to 5.
            val count = items.sumOf { it.count ?: 0 }
            val totalPrice = total.totalCost
            val totalBonusDiscount = total.totalBonusDiscount
            val totalDiscountPrice = total.totalDiscountCost
            // Data needs a positive sum, so a list whose counts are all null or zero still shows
            // Empty.
            if (count > 0) BasketItemsState.Data(
                items,
                count,
                totalPrice,
                totalDiscountPrice,
                totalBonusDiscount
            ) else BasketItemsState.Empty
        }
    }
}

fun basketClearingState(
    basketClearingRes: Resource<Boolean>?,
    basketClearedEvent: Event<Boolean>?,
): BasketClearingState = when (basketClearingRes) {
    null -> BasketClearingState.Initial
    is Resource.Loading -> BasketClearingState.Loading
    is Resource.Error -> BasketClearingState.Error(basketClearingRes.message ?: "Неизвестная ошибка")
    is Resource.Success -> basketClearedEvent?.let {
        BasketClearingState.Data(basketClearedEvent)
    } ?: BasketClearingState.Loading
}
