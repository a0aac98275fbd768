/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.ralmevan.app.ui.screens.basket.ordering

object PersonalDataNoop : () -> Unit {
    override fun invoke() {
        //noop
    }

}
