/*
 * Adapts a per-item content-type function into a lookup by position in a fixed item list.
 */
package com.ralmevan.app.ui.screens.basket

public class BodyItemsContentType(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any? = contentType(items[index])
}
