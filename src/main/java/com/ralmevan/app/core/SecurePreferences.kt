/*
 * Holds an injected SharedPreferences and defines a runtime exception that carries an optional
 * message.
 */
package com.ralmevan.app.core

import android.content.SharedPreferences
import javax.inject.Inject

class SecurePreferences @Inject constructor(
    private val preferences: SharedPreferences
) {
    class SecurePreferencesException(message: String?) : RuntimeException(message)
}
