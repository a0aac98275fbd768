/*
 * Keyboard action handler that first runs onDone and then submits the query only if it is
 * non-empty, the same rule the magnifier icon uses.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

class QueryFieldKeyboardAction(
    private val onDone: () -> Unit,
    private val query: MutableState<String>,
    private val queryClick: (String) -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        onDone()
        if ((query.value).length > 0) {
            queryClick(query.value)
        }
    }
}
