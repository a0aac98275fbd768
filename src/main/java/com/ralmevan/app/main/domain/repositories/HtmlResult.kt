/*
 * Holds a webview page's content together with its loaded HTML text.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.ui.screens.webview.WebviewContent

class HtmlResult(
    val content: WebviewContent,
    val result: String,
)
