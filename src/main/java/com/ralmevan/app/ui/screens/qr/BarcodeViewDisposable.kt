/*
 * Pauses the wrapped BarcodeView when the owning Compose effect is disposed, which happens when it
 * leaves composition or its keys change.
 */
package com.ralmevan.app.ui.screens.qr

import androidx.compose.runtime.DisposableEffectResult
import com.journeyapps.barcodescanner.BarcodeView

class BarcodeViewDisposable : DisposableEffectResult {
    private val barcodeView: BarcodeView

    constructor(barcodeView: BarcodeView) {
        this.barcodeView = barcodeView
    }

    override fun dispose() {
        this.barcodeView.pause()
    }
}
