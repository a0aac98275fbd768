/*
 * Intercepts link navigation inside a WebView. An http or https URL is handed to another app
 * through an ACTION_VIEW intent started from the given context, and the load is reported as
 * handled. Any other scheme returns false, so the WebView loads it itself.
 */
package com.ralmevan.app.ui.screens.catalog.description

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ContentWebViewClient(
    private val webView: WebView,
    private val context: Context,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        webView.x
        var result = false
        // When request is null this becomes the text "null", which matches neither prefix, so the
        // method returns false.
        val url = request?.url.toString()
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
            context.startActivity(intent)
            result = true
        }
        return result
    }
}
