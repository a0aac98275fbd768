/*
 * Click callback with an empty body; invoking it has no effect.
 */
package com.ralmevan.app.ui.components

internal object NoOpClickD : () -> Unit {
    override fun invoke() {
    }
}
