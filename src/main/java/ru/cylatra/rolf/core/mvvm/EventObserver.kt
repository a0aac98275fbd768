/*
 * Wraps a callback as a LiveData Observer of Event and passes on only the non-null content that
 * getContentIfNotHandled returns.
 */
package ru.cylatra.rolf.core.mvvm

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        // Null content invokes nothing.
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
