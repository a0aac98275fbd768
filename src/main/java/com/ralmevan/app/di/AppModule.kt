/*
 * Dagger module for the storage layer that binds AppStore and UserStorage to their implementations
 * as singletons and supplies one private SharedPreferences. The Context provider re-exposes the
 * Hilt application context without a qualifier, so providesSharedPreferences opens the file
 * through the application context.
 */
package com.ralmevan.app.di

import android.content.Context
import android.content.SharedPreferences

import com.ralmevan.app.core.storage.AppStore
import com.ralmevan.app.core.storage.RalmevanUserStorage
import com.ralmevan.app.core.storage.SharedPreferencesWrapper
import com.ralmevan.app.core.storage.UserStorage

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Name of the preferences file; renaming it makes getSharedPreferences open a different, empty
 * file.
 */
const val RALMEVAN_PREFERENCES = "RalmevanPrefs"

@Module
abstract class AppModule {
    @Singleton
    @Binds
    abstract fun bindsAppstore(impl: SharedPreferencesWrapper): AppStore

    @Singleton
    @Binds
    abstract fun bindsUserStorage(impl: RalmevanUserStorage): UserStorage

    companion object {
        @Provides
        @Singleton
        fun providesSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                RALMEVAN_PREFERENCES,
                Context.MODE_PRIVATE,
            )
        }

        @Provides
        @Singleton
        fun context(
            @ApplicationContext context: Context,
        ): Context = context
    }
}
