/*
 * No-op placeholder that DoAfterUserInputWatcher holds until its first edit.
 */
package com.ralmevan.app.core.x

object DoAfterUserInputEmptyRunnable: Runnable {

    override fun run() {}
}
