/*
 * Debounces edits: each afterTextChanged cancels the pending task on a main-looper handler and
 * posts a new AfterUserInputTask, so the action runs only after the text stays unchanged for delay
 * milliseconds.
 */
package com.ralmevan.app.core.x

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle

class AfterUserInputWatcher(private val delay: Long, private val lifecycle: Lifecycle, private val action: (text: Editable?) -> Unit) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable = AfterUserInputEmptyRunnable

    override fun afterTextChanged(text: Editable?) {
        // Cancel before replacing the field, since afterwards the old task can no longer be
        // referenced for removal.
        handler.removeCallbacks(runnable)
        runnable = AfterUserInputTask(lifecycle, action, text)
        // With delay 300 and edits at 0, 100 and 200 ms, only the task from 200 runs, at 500 ms.
        handler.postDelayed(runnable, delay)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
