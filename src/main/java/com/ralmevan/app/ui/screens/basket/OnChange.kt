/*
 * Wraps one value of any type T in a read-only holder.
 */
package com.ralmevan.app.ui.screens.basket

class OnChange<T> (val value: T)
