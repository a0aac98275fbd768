/*
 * Renders the clear-basket control as a lazy-list item, with a fixed 7 dp gap below it.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BodyClearCart(private val clearBasket: () -> Unit) {
  @Composable
  fun LazyItemScope.invoke() {
    // The callback is handed on as given, so tapping the control calls it directly.
    ClearCartBlock(clearBasket)
    Spacer(modifier = Modifier.height(7.dp))
  }
}
