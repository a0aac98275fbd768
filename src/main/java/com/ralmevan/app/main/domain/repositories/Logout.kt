/*
 * Clears the stored profile and tokens, then updates OneSignal's user tag and external user id.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.storage.UserStorage
import com.ralmevan.app.main.persistance.AuthStorage
import com.onesignal.OneSignal
import javax.inject.Inject

class Logout @Inject constructor(
    private val userStorage: UserStorage,
    private val authStorage: AuthStorage,
) {
    operator fun invoke() {
        userStorage.dropProfile()
        authStorage.dropTokens()
        // emailOrUUID is read after dropProfile, so it reflects storage with the profile gone.
        OneSignal.sendTag("user", userStorage.emailOrUUID)
        OneSignal.removeExternalUserId()
        OneSignal.setExternalUserId(userStorage.emailOrUUID)
    }

}
