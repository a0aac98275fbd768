package com.ralmevan.app.ui.screens.catalog

internal class QueryLengthLimiter(private val updateQuery: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        // Input over 40 characters is dropped rather than truncated, so updateQuery keeps the
        // previous query.
        if (text.length <= 40) {
            updateQuery(text)
        }
    }
}
