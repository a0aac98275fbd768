/*
 * Turns a per-item key function into a key lookup by list position.
 */
package com.ralmevan.app.ui.screens.basket

public class BodyItemsKey(
  private val key: Function1<Any?, Any>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any = key(items[index])
}
