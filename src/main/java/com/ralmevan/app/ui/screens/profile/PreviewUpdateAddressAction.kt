/*
 * Provides a private String handler object that discards each value it is given.
 */
package com.ralmevan.app.ui.screens.profile

private object PreviewUpdateAddressAction : (String) -> Unit {
  /**
   * Ignores the value; any string, including empty, has no effect.
   */
  override fun invoke(value: String) = Unit
}
