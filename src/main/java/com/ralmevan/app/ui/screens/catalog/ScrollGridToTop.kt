/*
 * Suspends until the grid state repositions to item zero at once, without animation.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun scrollGridToTop(gridState: LazyGridState) {
    gridState.scrollToItem(0)
}
