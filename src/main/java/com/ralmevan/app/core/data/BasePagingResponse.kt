/*
 * One page of results with its items and the overall count, both nullable.
 */
package com.ralmevan.app.core.data

data class BasePagingResponse<T>(
    val items: List<T>?,
    val totalCount: Int?
)
