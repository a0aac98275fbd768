/*
 * Renders the basket price summary followed by a full-width place-order button, as one lazy-list
 * item.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmevan.app.R
import com.ralmevan.app.ui.components.TextButtonGreen

internal class BodyPlaceOrder(private val itemsState: BasketItemsState, private val placeOrder: () -> Unit) {
  @Composable
  fun LazyItemScope.invoke() {
    // The state must be Data when this runs, or the cast throws ClassCastException.
    PriceBlock(itemsState as BasketItemsState.Data)
    // Tapping calls placeOrder directly; the button sits 24 dp in from each side and 37 dp below
    // the price block.
    TextButtonGreen(
      onClick = placeOrder,
      text = stringResource(id = R.string.basket_process_order),
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = 24.dp,
          end = 24.dp,
          top = 37.dp,
          bottom = 16.dp,
        ),
    )
  }
}
