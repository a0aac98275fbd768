/*
 * Price filter state: the inputs and range default to 0..100000, and `maxPrice` starts as null.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlin.ranges.LongRange

data class PriceState(
    val inputMinPrice: Long = 0,
    val inputMaxPrice: Long = 100000,
    val minPrice: Long = 0,
    val maxPrice: Long? = null,
    val rangePrice: LongRange = 0L..100000L
)
