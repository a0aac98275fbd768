package com.ralmevan.app.core.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Безопасно обновляем последний коллбэк
    val eventHandler = rememberUpdatedState(onEvent)

    // Безопасно обновляем текущий владелец жизненного цикла
    val lifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    // Если lifecycleOwner изменится, то DisposableEffect запустится заново
    DisposableEffect(lifecycleOwner.value) {
        // Read once per effect run, so onDispose removes the observer from the same lifecycle it
        // was added to.
        val lifecycle = lifecycleOwner.value.lifecycle
        // Создаем наблюдатель жизненного цикла
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }

        // The observer first receives the events up to the current state, so a resumed owner
        // delivers ON_CREATE, ON_START and ON_RESUME at once.
        lifecycle.addObserver(observer)

        // Когда элемент исчезает, то удаляем наблюдатель
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
