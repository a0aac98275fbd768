/*
 * Pairs a nullable list of Item entries with a nullable total count.
 */
package com.ralmevan.app.main.api.responses

data class Promo(
    val items: List<Item>?,
    val totalCount: Int?
)
