/*
 * A shared zero-argument callback whose body is empty.
 */
package com.ralmevan.app.ui.screens.main

object QueryFieldNoOp : Function0<Unit> {
    override fun invoke() { }
}
