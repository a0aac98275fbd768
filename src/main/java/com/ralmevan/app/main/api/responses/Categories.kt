/*
 * Wraps a response's category list; the list is declared non-null.
 */
package com.ralmevan.app.main.api.responses

class Categories(
    val items: List<Category>
)
