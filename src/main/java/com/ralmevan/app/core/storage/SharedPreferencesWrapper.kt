/*
 * Implements AppStore over Android SharedPreferences. Each put opens an editor, writes one value
 * and calls apply, which updates memory at once and writes to disk in the background. Getters
 * without a default return an empty string, 0 or 0L for missing keys.
 */
package com.ralmevan.app.core.storage

import android.content.SharedPreferences
import javax.inject.Inject

class SharedPreferencesWrapper @Inject constructor(private val sp: SharedPreferences) : AppStore {

    override fun putString(name: String, value: String) {
        val editor = sp.edit()
        editor.putString(name, value)
        editor.apply()
    }

    override fun getString(name: String): String {
        // Maps a null result to an empty string so the non-null return type holds.
        return sp.getString(name, "") ?: ""
    }

    override fun getString(name: String, defValue: String?): String? {
        return sp.getString(name, defValue)
    }

    override fun putInt(name: String, value: Int) {
        val editor = sp.edit()
        editor.putInt(name, value)
        editor.apply()
    }

    override fun getInt(name: String): Int {
        return sp.getInt(name, 0)
    }

    override fun getInt(name: String, defValue: Int?): Int? {
        // Without a default, Int.MIN_VALUE stands for a missing value
        return defValue?.let { sp.getInt(name, it) } ?: run {
            // Example: with no default, a key actually stored as Int.MIN_VALUE reads back as null,
            // the same as an absent key.
            val result = sp.getInt(name, Int.MIN_VALUE)
            if (result == Int.MIN_VALUE) null else result
        }
    }

    override fun putBoolean(name: String, value: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(name, value)
        editor.apply()
    }

    override fun getBoolean(name: String, value: Boolean): Boolean {
        return sp.getBoolean(name, value)
    }

    override fun getLong(name: String): Long {
        return sp.getLong(name, 0)
    }

    override fun getLong(name: String, defaultValue: Long): Long {
        return sp.getLong(name, defaultValue)
    }

    override fun putLong(name: String, value: Long) {
        val editor = sp.edit()
        editor.putLong(name, value)
        editor.apply()
    }

    /**
     * Removing a key that is not present leaves the preferences unchanged.
     */
    override fun remove(name: String) {
        sp.edit().remove(name).apply()
    }


}
