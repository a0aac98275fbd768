/*
 * peekContent reads without consuming; getContentIfNotHandled consumes on its first call.
 */
package ru.cylatra.rolf.core.mvvm;

/** A value handed to the UI once: the first read marks it handled. */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        // Later reads get null, and a null content also reads as null, so the two cases look
        // alike.
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
