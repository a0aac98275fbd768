/*
 * String callback with an empty body; the passed text is discarded.
 */
package com.ralmevan.app.ui.components

internal object UnabledTextFieldIgnoreHandler : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
