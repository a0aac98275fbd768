/*
 * Maps any item to its display text using its toString result.
 */
package com.ralmevan.app.ui.components

internal object ItemToStringMapper : Function1<Any, String> {
    override fun invoke(it: Any): String {
        return it.toString()
    }
}
