/*
 * Fetches the home screen webview pages from the api, wrapped by execute into the Flow the caller
 * collects.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.WebViewPage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HomeScreenPagesRepository @Inject constructor(
    private val api: Api,
) : Repository<Any?, List<WebViewPage>>() {

    /**
     * params is ignored, so null may be passed.
     */
    override suspend fun run(params: Any?): Flow<Resource<List<WebViewPage>>> = execute {
        api.getHomeScreenPages()
    }

}
