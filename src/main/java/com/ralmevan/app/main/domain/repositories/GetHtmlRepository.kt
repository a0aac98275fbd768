/*
 * Loads a webview page's HTML from the api by its slug and pairs the text with the content that
 * was asked for.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.ui.screens.webview.WebviewContent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHtmlRepository @Inject constructor(
    val api: Api,
) : Repository<GetHtmlRepository.Params, HtmlResult>() {

    /**
     * Keeping params.content in the result lets callers match the text to its page.
     */
    override suspend fun run(params: Params): Flow<Resource<HtmlResult>> = execute {
        HtmlResult(params.content, api.getHtmlContent(params.content.slug).string())
    }

    data class Params(val content: WebviewContent)
}
