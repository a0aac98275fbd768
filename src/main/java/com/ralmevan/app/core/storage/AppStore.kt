/*
 * Key-value storage contract for strings, ints, booleans and longs keyed by name. Getters without
 * a default leave the missing-key result to the implementation, while the Int overload with a
 * nullable default may return null.
 */
package com.ralmevan.app.core.storage

interface AppStore {


    fun putString(name: String, value: String)

    fun getString(name: String): String
    fun getString(name: String, defValue: String?): String?

    fun putInt(name: String, value: Int)

    fun getInt(name: String): Int
    fun getInt(name: String, defValue: Int?): Int?

    fun putBoolean(name: String, value: Boolean)
    fun getBoolean(name: String, value: Boolean): Boolean

    fun getLong(name: String): Long
    fun getLong(name: String, defaultValue: Long): Long

    fun putLong(name: String, value: Long)
    fun remove(name: String)

}
