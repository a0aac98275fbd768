/*
 * EditText helpers for edits, focus and taps. Helpers whose names start with after attach a
 * watcher to the field right away. Those starting with do only build one and leave attaching to
 * the caller.
 */
@file:JvmName("EditTextXKt")

package com.ralmevan.app.core.x

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.Lifecycle

/**
 * The action runs only after delay ms with no further edits. The watcher is returned so the caller
 * can remove it later.
 */
fun EditText.afterUserInput(lifecycle: Lifecycle, delay: Long = 500, action: (text: Editable?) -> Unit): TextWatcher {
    val watcher = AfterUserInputWatcher(delay, lifecycle, action)
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Does nothing on a null receiver or when focus is refused.
 */
fun EditText?.showKeyboard() {
   // A null receiver or a refused focus both skip the keyboard; the 0 passed to showSoftInput
   // means no extra flags.
   if (this?.requestFocus() == true) {
       (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
           this,
           0
       )
   }
}

/**
 * The listener is added but not returned, so it cannot be removed later. action is crossinline
 * because it runs inside the watcher object, not at the call site.
 */
inline fun EditText.afterTextChanged(crossinline action: (text: Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = action(editable)
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * setOnTouchListener keeps only one listener, so this replaces any touch listener set earlier on
 * the field.
 */
fun EditText.setOnStartDrawableClick(
    padding: Int,
    block: () -> Unit
) {
    // Only ACTION_UP is checked. Returning true consumes that event, so the field does not also
    // handle it.
    setOnTouchListener { view, event ->
        if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
        // A touch within the start drawable's width (plus padding) from the start edge counts as a
        // click on it; in a right-to-left layout that edge is the right one.
        val fromStart = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) view.width - event.x else event.x
        // Example: a start drawable 48 wide with padding 16 reacts to touches within 64 pixels of
        // the start edge. In RTL on a field 400 wide, a touch at x 350 is 50 from that edge and
        // counts. A start drawable must be set, since index 0 is read without a null check.
        if (fromStart <= (view as EditText).compoundDrawablesRelative[0].bounds.width() + padding) {
            block.invoke()
            return@setOnTouchListener true
        }
        false
    }
}

/**
 * The watcher is not attached to anything; the caller must add it.
 */
inline fun doAfterTextChanged(crossinline action: (text: Editable?) -> Unit): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            action(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}

/**
 * Same debounce as afterUserInput, but nothing is attached; the caller adds the returned watcher.
 */
fun doAfterUserInput(lifecycle: Lifecycle, delay: Long = 500, action: (text: Editable?) -> Unit): TextWatcher {
    return DoAfterUserInputWatcher(delay, lifecycle, action)
}
