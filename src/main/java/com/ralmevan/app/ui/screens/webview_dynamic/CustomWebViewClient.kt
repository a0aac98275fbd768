/*
 * Routes every link navigation in the WebView through the caller's handleUri.
 */
package com.ralmevan.app.ui.screens.webview_dynamic

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands each navigation to handleUri; true keeps the WebView from loading the address itself.
 */
class CustomWebViewClient(private val handleUri: (Uri) -> Boolean) : WebViewClient() {
    /**
     * Returning false lets WebView load request.url as usual.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        handleUri(request.url)
}
