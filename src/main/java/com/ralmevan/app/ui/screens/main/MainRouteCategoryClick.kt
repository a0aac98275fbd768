/*
 * Wraps MainViewModel so a Category click calls requestCategory, as a (Category) -> Unit.
 */
package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.main.api.responses.Category

internal class MainRouteCategoryClick(private val viewModel: MainViewModel): (Category) -> Unit {
	override fun invoke(id: Category) = viewModel.requestCategory(id)
}
