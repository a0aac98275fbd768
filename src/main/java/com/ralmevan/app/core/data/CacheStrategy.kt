/*
 * Names three caching modes as singleton objects so that when expressions can match them.
 */
package com.ralmevan.app.core.data

sealed class CacheStrategy {
    object Update : CacheStrategy()
    object DbFirst : CacheStrategy()
    object ForceNetwork : CacheStrategy()
}
