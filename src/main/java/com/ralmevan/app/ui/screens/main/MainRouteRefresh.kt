/*
 * Wraps MainViewModel as a () -> Unit that calls refresh each time it is invoked.
 */
package com.ralmevan.app.ui.screens.main

internal class MainRouteRefresh(private val viewModel: MainViewModel): () -> Unit {
	override fun invoke() = viewModel.refresh()
}
