/*
 * Delayed callback that runs the action with the text it was given, but only if the lifecycle is
 * at least RESUMED when it fires.
 */
package com.ralmevan.app.core.x

import android.text.Editable
import androidx.lifecycle.Lifecycle

class AfterUserInputTask(private val lifecycle: Lifecycle, private val action: (text: Editable?) -> Unit, private val text: Editable?): Runnable {

    override fun run() {
        // The state is checked at run time, so a task that fires while paused is dropped and not
        // retried.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action(text)
        }
    }
}
