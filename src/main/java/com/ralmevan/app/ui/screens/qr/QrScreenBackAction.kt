package com.ralmevan.app.ui.screens.qr

/**
 *
 * The activation callBack of the current page
 * @param onBackClick Return to the page action
 *
 */
internal class QrScreenBackAction : Function0<Unit> {
    private val onBackClick: () -> Unit

    constructor(onBackClick: () -> Unit) {
        this.onBackClick = onBackClick
    }

    /**
     * Every call is passed on, so repeated taps call onBackClick more than once.
     */
    override fun invoke() {
        this.onBackClick.invoke()
    }
}
