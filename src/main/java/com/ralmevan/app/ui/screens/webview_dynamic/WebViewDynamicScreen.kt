/*
 * Shows a full-screen page with a top bar above an embedded WebView. The route passes its
 * arguments unchanged to the screen, which wires back navigation and stacks the bar over the
 * WebView composable; that composable builds the WebView once and gives handleUri to a custom
 * client.
 */
package com.ralmevan.app.ui.screens.webview_dynamic

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmevan.app.main.SquidTopBar

@Composable
fun WebViewDynamicRoute(
    title: String,
    url: String,
    handleUri: (Uri) -> Boolean = { false },
    onBackHandler: (() -> Unit)? = null,
    onBackClick: () -> Unit
) {
    WebViewDynamicScreen(title, url, handleUri, onBackHandler, onBackClick)
}

@Composable
fun WebViewDynamicScreen(
    title: String,
    url: String,
    handleUri: (Uri) -> Boolean = { false },
    onBackHandler: (() -> Unit)? = null,
    onBackClick: () -> Unit
) {
    // System back is intercepted only when a handler is supplied; otherwise the default back
    // behaviour applies.
    if (onBackHandler != null) {
        BackHandler(onBack = onBackHandler)
    }

    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon prefers onBackHandler, so when one is set the icon and system back run
            // the same action and onBackClick goes unused.
            SquidTopBar(
                title = title,
                iconNavigationVisibility = true,
                onBackClick = onBackHandler ?: onBackClick
            )

            WebViewDynamic(url, handleUri)
        }
    }
}

@Composable
fun WebViewDynamic(url: String, handleUri: (Uri) -> Boolean = { false }) {
    // The factory runs only when the view is first created, so a later change to url does not
    // reload the page.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = CustomWebViewClient(handleUri)
                settings.javaScriptEnabled = true
                loadUrl(url)
                // Cached resources are used even when expired, and the network is used only when
                // nothing is cached.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.blockNetworkLoads = false
            }
        }
    )
}
