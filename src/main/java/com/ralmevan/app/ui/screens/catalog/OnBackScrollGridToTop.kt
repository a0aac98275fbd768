/*
 * Suspends while the grid jumps, without animation, straight to its first item.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun onBackScrollGridToTop(gridState: LazyGridState) = gridState.scrollToItem(0)
