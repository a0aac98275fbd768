/*
 * A shared String callback that ignores its argument and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

internal object CategoryFilterStringNoop : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
