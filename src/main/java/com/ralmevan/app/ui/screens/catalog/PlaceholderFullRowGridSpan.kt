/*
 * Gives lazy-grid items a span of two cells; the scope argument, including its line span, is
 * ignored on every call.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Same fixed 2-cell span as FullRowGridSpan, kept as its own instance.
 */
private object PlaceholderFullRowGridSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)
}
