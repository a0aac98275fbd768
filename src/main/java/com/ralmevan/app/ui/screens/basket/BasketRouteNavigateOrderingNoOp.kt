/*
 * A reusable object that fulfils a no-argument callback by doing nothing.
 */
package com.ralmevan.app.ui.screens.basket

/**
 * No-op callback; invoking it has no effect beyond returning Unit.
 */
internal object BasketRouteNavigateOrderingNoOp : Function0<Unit> {
  override fun invoke() {
  }
}
