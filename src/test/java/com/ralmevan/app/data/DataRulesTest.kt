/*
 * Checks data-layer rules on the app's own classes, wired with the same provider functions the DI
 * modules use, against the test server and with no UI. Each test instance builds one graph: the
 * database, the auth storage, Logout, and an OkHttp client with the header interceptor and the
 * authenticator. api() builds a fresh Retrofit Api over that client for any base URL, and
 * offlineApi uses an address where every call fails with an I/O error. signIn stores the server's
 * token pair in the same auth storage the interceptor reads, so later calls carry that session.
 */
package com.ralmevan.app.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ralmevan.app.TestServer
import com.ralmevan.app.basket.fillCart
import com.ralmevan.app.core.data.CacheStrategy
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.core.network.HeadersInterceptor
import com.ralmevan.app.core.network.NetworkStatus
import com.ralmevan.app.core.network.NetworkStatusTracker
import com.ralmevan.app.core.storage.RalmevanUserStorage
import com.ralmevan.app.core.storage.SharedPreferencesWrapper
import com.ralmevan.app.di.AppModule
import com.ralmevan.app.di.IOModule
import com.ralmevan.app.di.PersistanceModule
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import com.ralmevan.app.main.domain.repositories.Logout
import com.ralmevan.app.main.domain.repositories.paging.BasketRepository
import com.ralmevan.app.main.domain.repositories.paging.CatalogRepository
import com.ralmevan.app.main.domain.repositories.paging.OrdersRepository
import com.ralmevan.app.main.domain.resources.ProfileResource
import com.ralmevan.app.main.persistance.AdultDisclaimerSeen
import com.ralmevan.app.main.persistance.AuthStorageImpl
import com.ralmevan.app.main.persistance.LastAddress
import com.ralmevan.app.main.persistance.Migrations
import com.ralmevan.app.main.persistance.RalmevanDatabase
import com.ralmevan.app.ui.screens.catalog.CatalogQueryParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** Rules of the data layer, through the app's own classes built as its modules build them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val server = TestServer.server
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built through PersistanceModule, so it is the app's own database file. The migration test
     * opens a second instance on the same file and reads the rows written through this one.
     */
    private val db = PersistanceModule().provideDatabase(context)
    private val authStorage = AuthStorageImpl(AppModule.providesSharedPreferences(context))
    private val converter = IOModule.providesGsonConverterFactory(IOModule.providesGson())
    /**
     * Logout is given both the user storage (over the profile DAO) and the auth storage. The
     * refused-refresh test checks that both are cleared.
     */
    private val logout = Logout(RalmevanUserStorage(SharedPreferencesWrapper(AppModule.providesSharedPreferences(context)), db.profileDao()), authStorage)
    private val authApi = IOModule.providesAuthApi(converter, IOModule.providesLoggingInterceptor(), server.baseUrl)
    /**
     * The authenticator is given authApi, which is built apart from this client, to refresh tokens
     * when a call gets 401.
     */
    private val client = IOModule.providesOkhttp(HeadersInterceptor(authStorage), IOModule.providesAuthenticator(authStorage, logout, authApi))
    private fun api(url: String = server.baseUrl): Api = IOModule.provideApi(IOModule.provideRetrofit(converter, client, url))
    /**
     * Calls through this Api cannot connect, so each one fails with an I/O error; the tests use it
     * to force network failures.
     */
    private val offlineApi = api("http://127.0.0.1:1/")

    /**
     * Only the access and refresh tokens from the server's pair are stored; the other response
     * fields are null.
     */
    private fun signIn(phone: String) = server.signIn(phone).let { authStorage.saveTokens(TokenPhoneResponse(it.first, it.second, null, null, null)) }
    /**
     * The cached profile has 1 bonus point against the server's 100, so a test can tell cached
     * data from fetched data.
     */
    private val cachedProfile = Gson().fromJson("""{"email":"cached@example.ru","extraProperties":{},"loyaltyProgramDetails":{"bonusCount":1}}""", Profile::class.java)

    /** After a logout, a user who signs in again, refreshes once and then has the refresh refused is logged out again. */
    @Test
    fun refusedRefreshLogsOutAgainAfterNewSignIn() = runBlocking {
        // With refresh revoked and access expired, the next authorized call gets 401, the refresh
        // is refused, and the user is logged out.
        fun refuseSession() = server.run { revokeRefreshTokens(); expireAccessTokens() }
        signIn("79990005011")
        refuseSession()
        // The failure is expected here; only its effect, the cleared authorization, is checked.
        runCatching { api().getProfile() }
        assertFalse(authStorage.isUserAuthorized())

        signIn("79990005011")
        // The cached profile gives the second logout something to clear. One expired token is then
        // refreshed successfully, so the refusal below comes after a working refresh in the new
        // session.
        db.profileDao().insert(cachedProfile)
        server.expireAccessTokens()
        api().getProfile()
        refuseSession()
        val failure = runCatching { api().getProfile() }.exceptionOrNull()
        // Once the refresh is refused, the 401 reaches the caller as a Retrofit HttpException.
        assertEquals(401, (failure as HttpException).code())
        assertFalse(authStorage.isUserAuthorized())
        // The cached profile is gone, because Logout clears the user storage as well as the
        // tokens.
        assertNull(db.profileDao().get())
    }

    /** The catalog's paging source: filters, category, prices and sorting become the query; keys are item offsets; I/O errors become error pages. */
    @Test
    fun catalogSourceMapsQueryAndPages() = runBlocking {
        // Each load builds a new repository and source and asks for a Refresh of 50 items from
        // key. The key is an item offset and is sent as SkipCount, 0 when it is null.
        suspend fun load(params: CatalogQueryParams, key: Int? = null, api: Api = api()) =
            CatalogRepository(api).source(CatalogRepository.Params(params)).load(PagingSource.LoadParams.Refresh(key, 50, false))
        // The latest catalog request the server recorded, so each assertion sees the query of the
        // load just before it.
        fun sent() = server.requests.toList().last { it.startsWith("GET /api/catalog?") }

        val found = load(CatalogQueryParams(filter = "самовар")) as PagingSource.LoadResult.Page
        // The search text goes out as Filter=name=<text>. Both keys are null here: there is
        // nothing before offset 0 and no page after this one.
        assertEquals("GET /api/catalog?Filter=name=самовар&SkipCount=0&MaxResultCount=50", sent())
        assertNull(found.prevKey)
        assertNull(found.nextKey)

        load(CatalogQueryParams(categoryId = "cat-watches", minPrice = 4000.0, maxPrice = 9000.0, sorting = "price desc"))
        // Category, both price bounds (sent as doubles) and sorting each become their own
        // parameter, in this order, ahead of the paging pair.
        assertEquals("GET /api/catalog?CategoryId=cat-watches&MinPrice=4000.0&MaxPrice=9000.0&Sorting=price desc&SkipCount=0&MaxResultCount=50", sent())

        // A blank search is no mistake to the app: no name clause goes out.
        load(CatalogQueryParams(filter = ""))
        assertEquals("GET /api/catalog?SkipCount=0&MaxResultCount=50", sent())

        // Key 50 skips 50 items. The previous page starts at 50 − 50 = 0, and with nothing after
        // this offset there is no next key.
        val past = load(CatalogQueryParams(), key = 50) as PagingSource.LoadResult.Page
        assertEquals(0, past.prevKey)
        assertNull(past.nextKey)

        // A connection failure comes back as an Error result instead of being thrown.
        assertTrue(load(CatalogQueryParams(), api = offlineApi) is PagingSource.LoadResult.Error)
    }

    /** A refresh from an item inside the first page (item 5) reloads from that page's start, so no page is asked with a negative skip. */
    @Test
    fun pagingRefreshStartsAtAPage() = runBlocking {
        val phone = "79990005013"
        // Two products in the cart give the basket source items for its first page.
        server.fillCart(phone, "prod-01" to 1, "prod-02" to 1)
        signIn(phone)
        val sources = listOf(CatalogRepository(api()).source(CatalogRepository.Params(CatalogQueryParams())),
            BasketRepository(api()).source(BasketRepository.Params()), OrdersRepository(api()).source(Any()))
        for (source in sources) {
            @Suppress("UNCHECKED_CAST")
            val paging = source as PagingSource<Int, Any>
            val first = paging.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
            // Anchor position 5 lies in the first page (items 0–9). The refresh key must be that
            // page's start, 0, so the reload's prevKey is null and no skip goes below zero.
            val key = paging.getRefreshKey(PagingState(listOf(first), 5, PagingConfig(10), 0))
            assertNull((paging.load(PagingSource.LoadParams.Refresh(key, 10, false)) as PagingSource.LoadResult.Page).prevKey)
        }
    }

    /** A price under one rouble keeps its zero before the kopecks. */
    @Test
    fun priceUnderOneRouble() = assertEquals("0,50", 0.5.priceFormat())

    /** ProfileResource: DbFirst answers from the cache without a call; Update saves the server's profile; a failed ForceNetwork keeps the cache. */
    @Test
    fun profileCacheStrategies() = runBlocking {
        signIn("79990005012")
        val dao = db.profileDao()
        dao.replace(cachedProfile)
        // Counts the profile calls made so far; the DbFirst read must not add one.
        val calls = server.requests.toList().count { it == "GET /api/customer/profile" }

        // DbFirst's first emission is the cached profile with its single point.
        val cached = ProfileResource(api(), dao).asFlow(CacheStrategy.DbFirst).first()
        assertEquals(1, cached.data?.loyaltyProgramDetails?.bonusCount)
        assertEquals(calls, server.requests.toList().count { it == "GET /api/customer/profile" })

        // Update may emit the cached value first, so the flow is read until the server's 100
        // points arrive. The DAO then holds the server's e-mail.
        ProfileResource(api(), dao).asFlow(CacheStrategy.Update).first { it.data?.loyaltyProgramDetails?.bonusCount == 100 }
        assertEquals("79990005012.mail@store.example", dao.get()?.email)

        // ForceNetwork through the unreachable Api first emits an Error with the app's
        // no-connection message, and the cached row is left untouched.
        val failed = ProfileResource(offlineApi, dao).asFlow(CacheStrategy.ForceNetwork).first()
        assertEquals("Нет соединения с сервером", (failed as Resource.Error).message)
        assertEquals("79990005012.mail@store.example", dao.get()?.email)

        withContext(Dispatchers.IO) { dao.delete() }
        // With the cache emptied, DbFirst goes to the server and returns its 100 points.
        val fetched = ProfileResource(api(), dao).asFlow(CacheStrategy.DbFirst).first()
        assertEquals(100, fetched.data?.loyaltyProgramDetails?.bonusCount)
    }

    /** NetworkStatusTracker starts from the current default network, then follows it. */
    @Test
    fun networkStatusFollowsDefaultNetwork() = runBlocking {
        // Robolectric's shadow sets the default network's state and tells the registered network
        // callbacks.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The first status comes from the current default network; the timeout stops the test if
        // no value arrives.
        assertEquals(NetworkStatus.Available, withTimeout(5_000) { NetworkStatusTracker(context).networkStatus.first() })
        connectivity.setDefaultNetworkActive(false)
        val seen = mutableListOf<NetworkStatus>()
        // Unconfined starts the collector at once on this thread, so each change below is recorded
        // before the next line runs. The expected list is the starting Unavailable followed by
        // each change in order.
        val job = launch(Dispatchers.Unconfined) { NetworkStatusTracker(context).networkStatus.toList(seen) }
        connectivity.setDefaultNetworkActive(true)
        connectivity.setDefaultNetworkActive(false)
        // toList never completes on its own, so the job is cancelled before the list is checked.
        job.cancel()
        assertEquals(listOf(NetworkStatus.Unavailable, NetworkStatus.Available, NetworkStatus.Unavailable), seen)
    }

    /** The database the app opens holds all three tables; a version 1 file made by plain SQL migrates with the app's Migrations, its rows kept. */
    @Test
    fun databaseOpensAndMigrates() = runBlocking {
        // Rows go into two of the app's tables through the DAOs of the database the module built.
        db.lastAddressDao().insert(LastAddress(1, DaDataSuggestions("Москва, ул Тверская, д 1", "г Москва, ул Тверская, д 1", null)))
        db.adultDisclaimerSeenDao().insert(AdultDisclaimerSeen("cat-drinks"))
        // A second database from the module opens the same file and sees both rows.
        val reopened = PersistanceModule().provideDatabase(context)
        assertEquals("г Москва, ул Тверская, д 1", reopened.lastAddressDao().get()?.address?.unrestricted_value)
        assertEquals(listOf("cat-drinks"), reopened.adultDisclaimerSeenDao().get().map { it.categoryId })

        // A version 1 file is made with plain SQL. It has a Profile table keyed by e-mail, with
        // extraProperties and loyaltyProgramDetails stored as JSON text, and one row. user_version
        // is set to 1 so Room runs the migrations from 1.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v1.db"), null).apply {
            execSQL("CREATE TABLE Profile (concurrencyStamp TEXT, creationTime TEXT, creatorId TEXT, deleterId TEXT, deletionTime TEXT, " +
                "emailConfirmed INTEGER, id TEXT, isActive INTEGER, isDeleted INTEGER, lastModificationTime TEXT, lastModifierId TEXT, " +
                "lockoutEnabled INTEGER, lockoutEnd TEXT, name TEXT, phoneNumber TEXT, phoneNumberConfirmed INTEGER, surname TEXT, " +
                "tenantId TEXT, extraProperties TEXT NOT NULL, userName TEXT, email TEXT NOT NULL, isExternal INTEGER, hasPassword INTEGER, " +
                "loyaltyProgramDetails TEXT, PRIMARY KEY(email))")
            execSQL("INSERT INTO Profile (email, name, extraProperties, loyaltyProgramDetails) VALUES (?, ?, ?, ?)",
                arrayOf("old@example.ru", "Старый", "{}", """{"bonusCount":7}"""))
            version = 1
            close()
        }
        // The three migrations take the file from version 1 through 2 and 3 to 4.
        val migrated = Room.databaseBuilder(context, RalmevanDatabase::class.java, "v1.db")
            .addMigrations(Migrations.v1_2, Migrations.v2_3, Migrations.v3_4).build()
        // The old row keeps its e-mail, name and points. fullName, a column the version 1 table
        // lacks, reads as null.
        val old = migrated.profileDao().get()!!
        assertEquals(listOf("old@example.ru", "Старый", null), listOf(old.email, old.name, old.fullName))
        assertEquals(7, old.loyaltyProgramDetails?.bonusCount)
        // The tables the migrations added accept rows, and an address row saved with a null
        // address reads back with a null address.
        migrated.adultDisclaimerSeenDao().insert(AdultDisclaimerSeen("cat-wine"))
        migrated.lastAddressDao().insert(LastAddress(1, null))
        assertEquals(1, migrated.adultDisclaimerSeenDao().get().size)
        assertNull(migrated.lastAddressDao().get()?.address)
    }
}
