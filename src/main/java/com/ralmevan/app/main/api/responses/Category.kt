/*
 * Describes one category from a response and derives whether it sits at the top level.
 */
package com.ralmevan.app.main.api.responses

data class Category(
    val categoryId: String?,
    val id: String?,
    val imageUrl: String?,
    val isActive: Boolean?,
    val name: String?,
    val subtitle: String?,
    val parentId: String?,
    val adult: Boolean?
) {
    /**
     * True when parentId is null, empty, or the all-zero identifier string.
     */
    val isParentCategory: Boolean
        get() = parentId.isNullOrEmpty() || parentId == "00000000-0000-0000-0000-000000000000"
}
