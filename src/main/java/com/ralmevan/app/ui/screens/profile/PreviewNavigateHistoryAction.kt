/*
 * Defines a private Function0 singleton; invoking it leaves everything unchanged.
 */
package com.ralmevan.app.ui.screens.profile

private object PreviewNavigateHistoryAction : () -> Unit {
  /**
   * Does nothing and returns Unit on every call.
   */
  override fun invoke() = Unit
}
