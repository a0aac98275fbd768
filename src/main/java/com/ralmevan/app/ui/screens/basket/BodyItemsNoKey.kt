package com.ralmevan.app.ui.screens.basket

// Default per-item value for lazy items: always null.
public object BodyItemsNoKey : Function1<Any?, Nothing?> {
  /**
   * The Nothing? return type admits only null, so no item can supply a value.
   */
  public override operator fun invoke(item: Any?): Nothing? = null
}
