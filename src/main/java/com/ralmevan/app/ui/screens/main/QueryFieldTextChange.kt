/*
 * Writes each accepted edit into the shared query state. A rejected edit leaves the previous text
 * in place.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.runtime.MutableState

class QueryFieldTextChange(private val query: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Input longer than 40 characters is ignored
        if (it.length <= 40) {
            query.value = it
        }
    }
}
