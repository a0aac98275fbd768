package com.ralmevan.app.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralmevan.app.core.dadata.interfaces.DaDataApi
import com.ralmevan.app.core.network.HeadersInterceptor
import com.ralmevan.app.core.network.RalmevanAuthenticator
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.AuthApi
import com.ralmevan.app.main.domain.repositories.Logout
import com.ralmevan.app.main.persistance.AuthStorage
import com.ralmevan.app.main.persistance.AuthStorageImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class IOModule {

    @Singleton
    @Binds
    abstract fun bindAuthenticator(impl: RalmevanAuthenticator): Authenticator

    @Singleton
    @Binds
    abstract fun bindsAuthStorage(impl: AuthStorageImpl): AuthStorage

    @Module
    companion object {
        @Singleton
        @Provides
        internal fun provideRetrofit(
            converter: Converter.Factory,
            client: OkHttpClient,
            url: String
        ): Retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converter)
            .build()

        @Singleton
        @Provides
        internal fun providesGsonConverterFactory(gson: Gson): Converter.Factory =
            GsonConverterFactory.create(gson)

        /**
         * Default Gson with no custom adapters; JSON keys map to field names as declared.
         */
        @Singleton
        @Provides
        internal fun providesGson(): Gson = GsonBuilder()
            .create()

        /**
         * Only the header interceptor is attached; the logging interceptor is not used by this
         * client.
         */
        @Singleton
        @Provides
        internal fun providesOkhttp(
            headerInterceptor: HeadersInterceptor,
            authenticator: Authenticator
        ): OkHttpClient = getOkhttpBuilder(arrayOf(headerInterceptor), authenticator).build()

        private fun getOkhttpBuilder(
            interceptors: Array<Interceptor>,
            authenticator: Authenticator
        ): OkHttpClient.Builder {
            // The connect timeout stays at the OkHttp default of 10 seconds.
            val builder = OkHttpClient.Builder()
                .authenticator(authenticator)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so array order is call
            // order.
            interceptors.forEach { interceptor -> builder.addInterceptor(interceptor) }
            return builder
        }

        /**
         * BASIC logs the request line and the response status only: no headers or bodies, which
         * carry tokens.
         */
        @Singleton
        @Provides
        internal fun providesLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

        /**
         * Not scoped, so each injection creates a new Api proxy over the shared Retrofit.
         */
        @Provides
        internal fun provideApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)

        @Singleton
        @Provides
        internal fun providesDaDataApi(
            converter: Converter.Factory,
            httpLoggingInterceptor: HttpLoggingInterceptor,
            @Named("DADATA_BASE_URL") url: String
        ): DaDataApi = Retrofit.Builder()
            .baseUrl(url)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(StethoInterceptor())
                    .build()
            )
            .addConverterFactory(converter)
            .build().create(DaDataApi::class.java)

        @Singleton
        @Provides
        internal fun providesAuthenticator(
            authStorage: AuthStorage,
            logout: Logout,
            authApi: AuthApi
        ) = RalmevanAuthenticator(authStorage, logout, authApi)

        /**
         * Uses its own client without the authenticator. RalmevanAuthenticator depends on AuthApi,
         * so sharing the main client would form a dependency cycle. A 401 from an auth call is
         * also never passed back to the authenticator.
         */
        @Singleton
        @Provides
        internal fun providesAuthApi(
            converter: Converter.Factory,
            httpLoggingInterceptor: HttpLoggingInterceptor,
            url: String
        ): AuthApi = Retrofit.Builder()
            .baseUrl(url)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(StethoInterceptor())
                    .build()
            )
            .addConverterFactory(converter)
            .build().create(AuthApi::class.java)

        /**
         * Every unqualified String injection receives this URL, so a second unqualified String
         * provider would clash. Retrofit requires a base URL path ending in "/". The system
         * property ralmevan.baseUrl overrides it (runs and tests against the stand-in server).
         */
        @Provides
        internal fun provideBaseUrl(): String =
            System.getProperty("ralmevan.baseUrl", "https://app.store.example/")

        /**
         * The qualifier keeps this apart from the unqualified base URL. The system property
         * ralmevan.dadataUrl overrides it.
         */
        @Provides
        @Named("DADATA_BASE_URL")
        internal fun providesDaDataUrl(): String =
            System.getProperty("ralmevan.dadataUrl", "https://dadata.ru")
    }
}
