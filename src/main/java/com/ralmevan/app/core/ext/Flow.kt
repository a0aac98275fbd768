/*
 * Turns a StateFlow into Compose state that is collected only while the lifecycle is at least
 * STARTED. The flow is wrapped once for each flow and lifecycle owner, shared again as a StateFlow
 * in the given scope, and read through collectAsState.
 */
package com.ralmevan.app.core.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> StateFlow<T>.lifecycleCollectAsState(
    scope: CoroutineScope,
    initialValue: T,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> {
    val owner = LocalLifecycleOwner.current
    // Keyed on the flow and owner, so recompositions reuse one shared flow. WhileSubscribed(5000)
    // keeps the upstream running for five seconds after the last collector leaves.
    val stateFlow = remember(this, owner) {
        this.flowWithLifecycle(
            owner.lifecycle,
            Lifecycle.State.STARTED
        ).stateIn(
            scope = scope,
            initialValue = initialValue,
            started = SharingStarted.WhileSubscribed(5000)
        )
    }
    return stateFlow.collectAsState(
        context = context
    )
}
