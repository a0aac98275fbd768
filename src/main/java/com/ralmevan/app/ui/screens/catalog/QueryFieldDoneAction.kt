/*
 * Adapts a plain callback into a keyboard action handler that calls it and ignores the action
 * scope.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.text.KeyboardActionScope

private class QueryFieldDoneAction(
    val onDone: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) = onDone()
}
