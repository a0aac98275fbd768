/*
 * Wraps an action in its own object; ErrorDialog remembers one per action and gives it to both its
 * dismiss request and its OK button.
 */
package com.ralmevan.app.ui.screens.basket.ordering

class ErrorDialogOkAction(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * Forwards straight to the wrapped action, so its effects and exceptions pass through.
     */
    override fun invoke() {
        action.invoke()
    }
}
