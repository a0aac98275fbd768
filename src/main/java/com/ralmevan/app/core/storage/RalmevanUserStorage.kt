/*
 * Keeps the user profile in a ProfileDao and falls back to a generated identifier kept in
 * AppStore. saveProfile and getProfile block the calling thread while the DAO work runs on
 * Dispatchers.IO, so callers get results synchronously. The identifier getters prefer the profile
 * field, then the stored id, and only otherwise create and store a random UUID.
 */
package com.ralmevan.app.core.storage

import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.persistance.ProfileDao
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RalmevanUserStorage @Inject constructor(
    private val appStore: AppStore,
    private val profileDao: ProfileDao,
) : UserStorage {

    companion object {
        const val DEMO_USER_ID = "demo-user-id"
    }

    override fun saveProfile(profile: Profile?) {
        runBlocking {
            CoroutineScope(Dispatchers.IO).launch {
                // A null profile deletes the stored profile instead of saving one.
                if (profile != null)
                    profileDao.replace(profile)
                else
                    profileDao.delete()
            }.join()
        }
    }

    override fun getProfile(): Profile? {
        return runBlocking {
            CoroutineScope(Dispatchers.IO).coroutineContext.let {
                withContext(it) {
                    profileDao.get()
                }
            }
        }
    }

    override fun getUserIdOrUUID(): String {
        return getProfile()?.id ?: appStore.getString(DEMO_USER_ID, null) ?: UUID.randomUUID().toString().also {
            appStore.putString(DEMO_USER_ID, it)
        }
    }

    /**
     * Shares the DEMO_USER_ID key with getUserIdOrUUID, so without a profile both return the same
     * generated value.
     */
    override val emailOrUUID: String
        get() = getProfile()?.email ?: appStore.getString(DEMO_USER_ID, null) ?: UUID.randomUUID().toString().also {
            appStore.putString(DEMO_USER_ID, it)
        }

    /**
     * Unlike saveProfile(null), this calls the DAO directly on the caller's thread.
     */
    override fun dropProfile() {
        profileDao.delete()
    }

}
