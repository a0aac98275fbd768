/*
 * Function object that runs the wrapped invalidate callback on each call.
 */
package com.ralmevan.app.ui.screens.profile

internal class InvalidateAction(private val invalidate: () -> Unit) : () -> Unit {
  override fun invoke() = invalidate()
}
