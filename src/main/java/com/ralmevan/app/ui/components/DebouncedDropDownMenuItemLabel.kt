/*
 * Returns a row-scoped composable lambda that shows the given item string as text.
 */
package com.ralmevan.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal fun DebouncedDropDownMenuItemLabel(item: String): @Composable RowScope.() -> Unit = {
    Text(item)
}
