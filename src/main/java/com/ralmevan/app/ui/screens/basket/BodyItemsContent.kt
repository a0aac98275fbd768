package com.ralmevan.app.ui.screens.basket

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ralmevan.app.main.api.responses.BucketItem

public class BodyItemsContent(
  private val items: List<Any?>,
  private val onItemClick: (BucketItem) -> Unit,
  private val changeItemCount: (BucketItem, Boolean) -> Unit,
  private val removeItem: (BucketItem) -> Unit,
) {
  // Shows a basket row only while its count is positive; it fades out when it drops to zero.
  @Composable
  public fun LazyItemScope.invoke(index: Int) {
    // Every entry must be a BucketItem; any other element makes this cast throw.
    val itemWrapper = items[index] as BucketItem
    // A null count counts as zero, so such a row stays hidden.
    AnimatedVisibility(
      visible = (itemWrapper.count ?: 0) > 0,
      exit = fadeOut(),
    ) {
      BodyCartItem(itemWrapper, onItemClick, changeItemCount, removeItem).run {
        invoke()
      }
    }
  }
}
