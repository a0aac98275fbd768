/*
 * Loads the category list from the Api through execute and returns the response's items.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Category

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CategoriesRepository @Inject constructor(
    private val api: Api
) : Repository<Any?, List<Category>>() {

    /**
     * params is typed Any? and never read, so any value, null included, gives the same call.
     */
    override suspend fun run(params: Any?): Flow<Resource<List<Category>>> = execute {
        api.getCategories().items
    }
}
