/*
 * Contract for saving, reading and clearing the user profile and deriving a user identifier.
 */
package com.ralmevan.app.core.storage

import com.ralmevan.app.main.api.responses.Profile

interface UserStorage {
    fun saveProfile(profile: Profile?)
    fun getProfile(): Profile?
    fun getUserIdOrUUID(): String
    val emailOrUUID: String
    fun dropProfile()
}
