/*
 * Each subclass is one place the main screen can navigate to, carrying the argument that place
 * needs, so a when over these events can be exhaustive.
 */
package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.ui.screens.webview.WebviewContent

sealed class MainScreenNavigationEvent {
    data class WebView(val arg: WebviewContent) : MainScreenNavigationEvent()
    data class Catalog(val categoryId: String?) : MainScreenNavigationEvent()
    data class AdultDisclaimer(val cartegoryId: String?) : MainScreenNavigationEvent()
    data class Slider(val categoryId: String?) : MainScreenNavigationEvent()
    data class ProductDescription(val shopItemId: String) : MainScreenNavigationEvent()
}
