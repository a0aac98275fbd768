/*
 * Shows the promo slider when promo data is present and turns a tapped promo item into a
 * navigation event. An item with a shop item id opens its product description; otherwise the event
 * is a slider event for the item's category.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralmevan.app.main.api.responses.Promo
import com.ralmevan.app.ui.screens.main.slider.ProductSlider

@Composable
internal fun LazyItemScope.MainScreenSliderItem(
	sliderData: Promo?,
	onClick: (MainScreenNavigationEvent) -> Unit
) {
	if (sliderData != null) {
		ProductSlider(promo = sliderData) { promoItem ->
			if (promoItem.shopItemId.isNullOrEmpty()) {
				onClick(MainScreenNavigationEvent.Slider(promoItem.categoryId))
			} else {
				onClick(MainScreenNavigationEvent.ProductDescription(promoItem.shopItemId))
			}
		}
	}
}
