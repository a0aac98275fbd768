/*
 * Click callback with an empty body; invoking it has no effect.
 */
package com.ralmevan.app.ui.components

internal object NoOpClickA : () -> Unit {
    override fun invoke() {
    }
}
