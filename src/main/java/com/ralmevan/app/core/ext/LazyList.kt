/*
 * Keeps lazy list scroll positions beyond a single composition in a process-wide map keyed by the
 * caller's string. A list restores from that map only when the stored params match, and it writes
 * its position back when it leaves composition.
 */
package com.ralmevan.app.core.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.paging.compose.LazyPagingItems

private data class KeyParams(
    val params: String = "",
    val index: Int,
    val scrollOffset: Int,
)

/**
 * Shared by every key for the whole process. Entries are overwritten but never removed.
 */
private val SaveMap = mutableMapOf<String, KeyParams>()

@Composable
fun rememberForeverLazyListState(
    key: String,
    params: String = "",
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyListState {
    // Восстанавливаем сохранённую позицию, если параметры совпадают.
    val scrollState = rememberSaveable(saver = LazyListState.Saver) {
        val keyParams = SaveMap[key]?.takeIf { it.params == params }
        val index = keyParams?.index ?: initialFirstVisibleItemIndex
        val offset = keyParams?.scrollOffset ?: initialFirstVisibleItemScrollOffset
        LazyListState(firstVisibleItemIndex = index, firstVisibleItemScrollOffset = offset)
    }

    /**
     * Keyed on Unit, so the save runs once, when this leaves composition. It uses the key and
     * params captured at the first composition.
     */
    DisposableEffect(Unit) {
        onDispose {
            SaveMap[key] = KeyParams(
                params = params,
                index = scrollState.firstVisibleItemIndex,
                scrollOffset = scrollState.firstVisibleItemScrollOffset
            )
        }
    }
    return scrollState
}

@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState {
    // While the paging list has no items, it gets a fresh top-of-list state remembered for each
    // LazyPagingItems. Once items arrive, the saveable state takes over.
    return if (itemCount != 0) {
        androidx.compose.foundation.lazy.rememberLazyListState()
    } else {
        remember(this) {
            LazyListState(0, 0)
        }
    }
}

@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyGridState(): LazyGridState {
    return if (itemCount != 0) {
        androidx.compose.foundation.lazy.grid.rememberLazyGridState()
    } else {
        remember(this) {
            LazyGridState(0, 0)
        }
    }
}
