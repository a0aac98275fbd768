/*
 * Names the QR screen's route and destination strings for navigation.
 */
package com.ralmevan.app.ui.screens.qr

import com.ralmevan.app.core.navigation.NavigationDestination

object QrDestination : NavigationDestination {
    override val route = "qr_route"
    override val destination = "qr_destination"
}
