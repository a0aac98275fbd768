/*
 * Carries one item's count, prices, title and identifiers from a response; every field may be
 * null.
 */
package com.ralmevan.app.main.api.responses

data class BucketItem(
    val id: String?,
    val count: Int?,
    val price: Double?,
    val discountPrice: Double?,
    val minPrice: Double?,
    val title: String?,
    val coverImageUrl: String?,
    val article: String?,
    val shopItemId: String?
)
