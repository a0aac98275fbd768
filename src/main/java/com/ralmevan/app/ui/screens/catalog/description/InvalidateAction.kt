/*
 * Wraps an invalidate callback as a no-argument action that forwards every call.
 */
package com.ralmevan.app.ui.screens.catalog.description

internal class InvalidateAction(
    private val invalidate: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        invalidate.invoke()
    }
}
