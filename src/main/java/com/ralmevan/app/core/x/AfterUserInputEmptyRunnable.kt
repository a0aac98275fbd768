/*
 * No-op placeholder that AfterUserInputWatcher holds until its first edit.
 */
package com.ralmevan.app.core.x

object AfterUserInputEmptyRunnable: Runnable {

    override fun run() {}
}
