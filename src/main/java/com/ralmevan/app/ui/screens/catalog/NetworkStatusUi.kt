/*
 * Two-state network availability flag used by the catalog UI.
 */
package com.ralmevan.app.ui.screens.catalog

sealed class NetworkStatusUi {
    object Available : NetworkStatusUi()
    object Unavailable : NetworkStatusUi()
}
