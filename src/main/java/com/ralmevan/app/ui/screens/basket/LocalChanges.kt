package com.ralmevan.app.ui.screens.basket

import java.util.Collections

/**
 * Хранит на UI слое результат действия пользователя в корзине.
 */
data class LocalChanges(val counts: MutableMap<String, Int> =
        Collections.synchronizedMap(mutableMapOf()))
