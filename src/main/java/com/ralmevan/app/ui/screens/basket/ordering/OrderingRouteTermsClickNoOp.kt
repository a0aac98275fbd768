/*
 * OrderingRoute's default onTermsOfServicesClick; the policy links forwarded as onPoliticsNavigate
 * then open nothing.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.ui.screens.webview.WebviewContent

/**
 * Ignores the WebviewContent passed in; invoking it has no effect.
 */
object OrderingRouteTermsClickNoOp : (WebviewContent) -> Unit {
    override fun invoke(content: WebviewContent) = Unit
}
