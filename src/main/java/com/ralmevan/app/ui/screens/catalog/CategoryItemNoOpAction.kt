/*
 * A private no-op callback with no parameters, usable wherever a plain action is expected.
 */
package com.ralmevan.app.ui.screens.catalog

private data object CategoryItemNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
