/*
 * Item callback that accepts any value and ignores it entirely.
 */
package com.ralmevan.app.ui.components

internal object IgnoreItemAction : Function1<Any, Unit> {
    override fun invoke(it: Any) {
    }
}
