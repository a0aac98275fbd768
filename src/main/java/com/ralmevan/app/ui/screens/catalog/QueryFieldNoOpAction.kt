/*
 * A private callback object with no parameters whose invocation returns Unit and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog

private data object QueryFieldNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
