/*
 * Wraps WebViewColumn as a lazy list item, passing the bottom page list and the navigation
 * callback through unchanged.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralmevan.app.main.api.responses.WebViewPage

@Composable
fun LazyItemScope.WebViewColumnItem(screensBottom: List<WebViewPage>, onClick: (MainScreenNavigationEvent) -> Unit) {
    WebViewColumn(screens = screensBottom, onClick = onClick)
}
