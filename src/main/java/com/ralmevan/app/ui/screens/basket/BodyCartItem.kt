/*
 * Holds one basket item and its callbacks, and renders them as a cart row inside an
 * animated-visibility block.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.ralmevan.app.main.api.responses.BucketItem

internal class BodyCartItem(
  private val item: BucketItem,
  private val onItemClick: (BucketItem) -> Unit,
  private val changeItemCount: (BucketItem, Boolean) -> Unit,
  private val removeItem: (BucketItem) -> Unit,
) {
  @Composable
  fun AnimatedVisibilityScope.invoke() {
    // All four constructor values pass through to the row unchanged.
    CartItemView(item, onItemClick, changeItemCount, removeItem)
  }
}
