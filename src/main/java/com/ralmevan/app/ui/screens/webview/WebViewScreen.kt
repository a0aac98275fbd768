/*
 * Shows a web page for a WebviewContent below a top bar chosen by the kind of content, preferring
 * the view model's title over the content's own. WebViewContent builds a WebView that loads the
 * content's address and shares one Dp state with WebViewContentClient. Both the scroll listener
 * and the load-finished check write that state, and its animated value is the height of a white
 * gradient over the bottom of the page.
 */
package com.ralmevan.app.ui.screens.webview

import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.SquidWhiteTopBar
import com.ralmevan.app.ui.themes.Colors
import kotlin.math.floor

@Composable
fun WebViewRoute(
    model: WebViewModel = hiltViewModel(),
    onClick: () -> Unit,
) {
    // Each new value from the model's state and title flows recomposes the screen with the latest
    // content and title.
    val state = model.state.collectAsState()
    val title = model.title.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = {
            WebViewScreen(
                state.value, title.value,
                onClick
            )
        }
    )
}

@Composable
fun WebViewScreen(
    webViewContent: WebviewContent,
    title: String?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        when (webViewContent) {
            is WebviewContent.Politics, is WebviewContent.Rules -> {
                // Politics and Rules get the white bar with true and the back action.
                SquidWhiteTopBar(title = title ?: webViewContent.title, true, onClick)
            }

            is WebviewContent.Fandomats -> {
                // Fandomats pass false and no click handler, so onClick never reaches this bar.
                SquidTopBar(title = title ?: webViewContent.title, false)
            }

            else -> {
                SquidTopBar(title = title ?: webViewContent.title, true, onBackClick = onClick)
            }
        }

        WebViewContent(webViewContent)
    }
}

@Composable
fun WebViewContent(webViewContent: WebviewContent) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Starts at 100.dp, so the gradient shows at full height before any measurement or scroll
        // changes it.
        val stateAlpha = remember { mutableStateOf(100.dp) }
        val alpha = animateDpAsState(stateAlpha.value)
        val isVisibleBottomGradient = remember { mutableStateOf(true) }

        // The factory runs when the view is created, so the address is built from the
        // webViewContent of that moment.
        AndroidView(
            factory = {
                val webView = WebView(it)
                with(webView) {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    // endPoint and slug are joined with no separator. The host is the setting
                    // ralmevan.webUrl, by default the site's own.
                    loadUrl(
                        System.getProperty("ralmevan.webUrl", "https://webapp.example/") +
                            webViewContent.endPoint + webViewContent.slug
                    )
                    // View.setOnScrollChangeListener exists from API 23; on older devices only the
                    // load-finished check sets the height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Shrink the bottom gradient near the end of the page and hide it once scrolled
                        setOnScrollChangeListener { _, _, scrollY, _, _ ->
                            val bottomEdge = (floor(contentHeight * scale)).toFloat().toInt()
                            // Example: a contentHeight of 2000 at scale 1.5 gives a bottomEdge of
                            // 3000; with a height of 1800, scrollY 1000 gives 2800 < 2950 and so
                            // 100.dp, while scrollY 1200 gives 3000 and so 0.dp.
                            stateAlpha.value =
                                if (scrollY + measuredHeight < bottomEdge - 50) 100.dp else 0.dp
                            // Any scroll event clears this flag, and nothing here sets it back, so
                            // after that the gradient Box below is not composed.
                            isVisibleBottomGradient.value = false
                        }
                    }
                    // Replaces the plain client set above and passes it the same stateAlpha, so
                    // both checks write one value.
                    webViewClient = WebViewContentClient(it, this, stateAlpha)
                }
                webView
            },
            modifier = Modifier
                .fillMaxWidth()
        )
        // Fandomats never show the gradient; for other content it overlays the bottom of the page
        // at the animated height.
        if (webViewContent !is WebviewContent.Fandomats && isVisibleBottomGradient.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(alpha.value)
                    .align(Alignment.BottomStart)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Colors.white27,
                                Colors.white,
                            )
                        )
                    )
            )
        }
    }
}
