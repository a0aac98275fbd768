/*
 * Bundles resource ids for a main-screen entry with its webview content.
 */
package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.ui.screens.webview.WebviewContent

data class WebViewItem(
    val title: Int,
    val description: Int,
    val drawable: Int,
    val arguments: WebviewContent
)
