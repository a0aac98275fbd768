/*
 * Fetches a web view page by slug from the Api and returns it as a Flow of Resource, built by the
 * base Repository's execute helper around the call.
 */
package com.ralmevan.app.main.domain

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.WebViewPage

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class WebViewInfoRepository @Inject constructor(
    private val api: Api
) : Repository<WebViewInfoRepository.Params, WebViewPage>() {

    override suspend fun run(params: Params): Flow<Resource<WebViewPage>> = execute {
        api.getWebviewInfo(params.slug)
    }

    /**
     * Carries only the slug, which is passed unchanged to getWebviewInfo.
     */
    class Params(val slug: String)
}
