/*
 * Provides a private Function0 object whose empty invoke returns Unit.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Top-bar action that does nothing when invoked and holds no state.
 */
private object TopBarCloseAction : Function0<Unit> {
    override fun invoke() {
    }
}
