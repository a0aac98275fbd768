/*
 * Produces fresh Compose Boolean state starting at false. It can serve as an initializer wherever
 * a new unchecked flag is needed.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a new state starting unchecked, never a shared instance.
 */
object UncheckedStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
