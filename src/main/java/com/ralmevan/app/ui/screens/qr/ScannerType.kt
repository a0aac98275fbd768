/*
 * A sealed type with two singleton cases, so a when over ScannerType can be exhaustive.
 */
package com.ralmevan.app.ui.screens.qr

sealed class ScannerType {
    object ScannerCamera : ScannerType()
    object ScannerImage : ScannerType()
}
