/*
 * An empty no-argument action, so invoking it has no effect.
 */
package com.ralmevan.app.ui.screens.catalog.description

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
