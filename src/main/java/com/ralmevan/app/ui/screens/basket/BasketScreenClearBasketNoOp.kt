/*
 * One shared empty action with no parameters and no result.
 */
package com.ralmevan.app.ui.screens.basket

/**
 * No-op callback; invoking it does nothing and returns Unit.
 */
internal object BasketScreenClearBasketNoOp : Function0<Unit> {
  override fun invoke() {
  }
}
