/*
 * Routes mailto links from a WebView to an external mail app and, after each page load, checks
 * whether the page reaches past the bottom of the view. The result is written to the shared Dp
 * state as 100.dp or 0.dp, which the screen uses as the height of its bottom gradient.
 */
package com.ralmevan.app.ui.screens.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor

class WebViewContentClient(
    private val context: Context,
    private val webView: WebView,
    private val stateAlpha: MutableState<Dp>,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        // mailto: links are handed to the mail app, if the device has one
        return if (url?.startsWith("mailto:") == true) {
            try {
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(url)
                }.also(context::startActivity)
            } catch (e: ActivityNotFoundException) {
                // No app takes mail links: the link stays unopened.
            }
            // Returning true stops the WebView from loading the mailto URL itself, even when no
            // mail app was found.
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        CoroutineScope(Dispatchers.Main).launch {
            delay(30.toLong())
            val webViewHeight = webView.measuredHeight
            // Example: a contentHeight of 2000 at scale 1.5 gives 3000; against an 1800 view, 3000
            // > 1850 sets 100.dp, while a contentHeight of 1200 gives 1800 and sets 0.dp.
            val bottomEdge = (floor(webView.contentHeight * webView.scale)).toFloat().toInt()
            stateAlpha.value =
                if (bottomEdge > webViewHeight + 50) 100.dp else 0.dp
        }
    }
}
