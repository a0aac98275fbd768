/*
 * String callback that discards its argument and changes no state.
 */
package com.ralmevan.app.ui.components

internal object StringIgnoreHandler : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
