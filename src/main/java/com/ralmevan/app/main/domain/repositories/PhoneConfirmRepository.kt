/*
 * Confirms a phone number with a code through the API and, if a token response arrives, sets up
 * the signed-in session. run wraps the confirm call in execute, which yields a flow of Resource
 * states. doOnSuccess gets the response and the same Params, stores the tokens, then fetches and
 * stores the profile, and tags MyTracker and OneSignal with the profile id and phone number.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.storage.UserStorage
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.request.ConfirmPhoneRequest
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import com.ralmevan.app.main.persistance.AuthStorage
import com.my.tracker.MyTracker
import com.onesignal.OneSignal
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PhoneConfirmRepository @Inject constructor(
    private val api: Api,
    private val userStorage: UserStorage,
    private val authStorage: AuthStorage
) : Repository<PhoneConfirmRepository.Params, TokenPhoneResponse>() {

    data class Params(
        val phoneNumber: String,
        val code: String
    )

    override suspend fun run(params: Params): Flow<Resource<TokenPhoneResponse>> {
        return execute {
            api.confirmPhone(
                ConfirmPhoneRequest(params.phoneNumber, params.code)
            )
        }
    }

    override val doOnSuccess: suspend ((TokenPhoneResponse?, Params) -> Unit)
        get() = { it, requestData ->
            it?.apply {
                authStorage.saveTokens(this)
                // Nothing here catches a failure, so if this throws, the profile is not saved and
                // the OneSignal calls are skipped.
                val profile = api.getProfile()
                val trackerParams = MyTracker.getTrackerParams()
                trackerParams.setCustomUserId(profile.id)
                userStorage.saveProfile(profile)
                OneSignal.sendTag("user", requestData.phoneNumber)
                OneSignal.setExternalUserId(requestData.phoneNumber)
            }
        }
}
