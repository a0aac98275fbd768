/*
 * Animated visibility content that draws the catalog top bar actions in the given row, with a
 * callback that flips the shared filterVisible state on each call.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@SuppressWarnings("unused")
private class CatalogTopBarActionsContent(
    private val scope: RowScope,
    private val filterVisible: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The toggle lambda is remembered per filterVisible state object, so the same instance is
     * reused until that object changes.
     */
    @Composable
    override fun invoke(animatedScope: AnimatedVisibilityScope) {
        // Toggles the filter panel visibility
        val onToggleFilter = remember(filterVisible) {
            { filterVisible.value = !filterVisible.value }
        }
        scope.CatalogTopBarActions(onToggleFilter)
    }
}
