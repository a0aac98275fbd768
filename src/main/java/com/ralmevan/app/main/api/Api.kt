/*
 * Declares the backend endpoints as a Retrofit interface, covering the customer profile, phone
 * login and registration, the catalog, the cart, orders, loyalty QR codes, static web pages,
 * delivery and promo checks. Each method is a suspend function, so callers invoke it from a
 * coroutine and receive the response already converted into the declared type. List endpoints page
 * with SkipCount and MaxResultCount; for example, a third page of 20 sends skip 40 and maxResult
 * 20. Phone login takes two calls: login sends the phone number, then confirmPhone sends the
 * number with the code and returns a token.
 */
package com.ralmevan.app.main.api

import com.ralmevan.app.core.data.BasePagingResponse
import com.ralmevan.app.main.api.request.ConfirmPhoneRequest
import com.ralmevan.app.main.api.request.LoginRequest
import com.ralmevan.app.main.api.request.OrderRequest
import com.ralmevan.app.main.api.request.QrRegisterRequest
import com.ralmevan.app.main.api.request.RegisterRequest
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.main.api.responses.CartTotal
import com.ralmevan.app.main.api.responses.Categories
import com.ralmevan.app.main.api.responses.CheckPromoResponse
import com.ralmevan.app.main.api.responses.LoginResponse
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.main.api.responses.PasswordResetResult
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.api.responses.Promo
import com.ralmevan.app.main.api.responses.QrReferralResponse
import com.ralmevan.app.main.api.responses.QrRegisterResponse
import com.ralmevan.app.main.api.responses.SuccessResponse
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import com.ralmevan.app.main.api.responses.WebViewPage
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import com.ralmevan.app.main.api.responses.delivery.DeliveryPointsResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve against the base URL's own path, while the few that start
 * with "/" resolve from the host root. The two forms reach the same URL only when the base URL has
 * no path.
 */
interface Api {

    /**
     * Takes no parameters, so nothing in the request itself names the customer whose profile comes
     * back.
     */
    @GET("api/customer/profile")
    suspend fun getProfile(): Profile

    /**
     * Получение всех категорий
     */
    @GET("api/catalog/categories")
    suspend fun getCategories(): Categories


    /**
     * Получение каталога
     *
     * @param search Фильтр поиска
     * @param category Фильтр по категории
     * @param sort Сортировка
     * @param skip Пагинация
     */
    @GET("api/catalog")
    suspend fun getCatalog(
        @Query("Filter") search: String? = null,
        @Query("CategoryId") category: String? = null,
        @Query("MinPrice") minPrice: Double? = null,
        @Query("MaxPrice") maxPrice: Double? = null,
        @Query("Sorting") sort: String? = null,
        @Query("SkipCount") skip: Int,
        @Query("MaxResultCount") maxResult: Int
    ): BasePagingResponse<Product>

    /**
     * Детали продукта
     *
     * @param productId Номер продукта
     */
    @GET("api/catalog/details/{id}")
    suspend fun getProductDetails(@Path("id") productId: String?): Product

    /**
     * Авторизация
     *
     * @param login Авторизация
     */
    @POST("api/customer/register/phone")
    suspend fun login(@Body login: LoginRequest): LoginResponse

    /**
     * Подтверждение телефона
     */
    @POST("api/customer/register/phone-confirm")
    suspend fun confirmPhone(@Body request: ConfirmPhoneRequest): TokenPhoneResponse
    /**
     * Регистрация
     */
    @POST("api/customer/register")
    suspend fun register(@Body registerRequest: RegisterRequest): Profile

    /**
     * Although this is a POST, the email travels as the EmailAddress query parameter rather than
     * in a body. A null email drops the parameter, because Retrofit leaves out null query values.
     */
    @POST("api/customer/reset-password-request")
    suspend fun resetPassword(@Query("EmailAddress") email: String?): PasswordResetResult

    /**
     * Удаление аккаунта
     */
    @POST("api/customer/delete-account")
    suspend fun deleteAccount()

    /**
     * Добавление карты лояльности
     */
    @POST("api/customer/loyalty-program/code")
    suspend fun registerQr(@Body qrRequest: QrRegisterRequest): QrRegisterResponse

    /**
     * Получить реферальный код
     */
    @GET("api/app/public-referral-code/referral-code")
    suspend fun referralQr(): QrReferralResponse

    /**
     * Добавить товар в корзину
     *
     * @param productId id продукта
     * @param count количество продуктов
     */
    @PUT("api/cart/product/{id}/{count}")
    suspend fun productInBasket(
        @Path("id") productId: String?,
        @Path("count") count: Int
    ): SuccessResponse

    /**
     * Получить промо
     */
    @GET("api/promo")
    suspend fun getPromo(): Promo

    /**
     * Получить массив заказов
     */
    @GET("api/orders")
    suspend fun getOrders(
        @Query("Sorting") sort: String? = "CreationTime DESC",
        @Query("SkipCount") skip: Int,
        @Query("MaxResultCount") maxResult: Int
    ): BasePagingResponse<Order>


    /**
     * Получить все продукты в корзине
     */
    @GET("api/cart")
    suspend fun getBasket(
        @Query("Sorting") sort: String? = null,
        @Query("SkipCount") skip: Int,
        @Query("MaxResultCount") maxResult: Int
    ): BasePagingResponse<BucketItem>

    /**
     * Sends the same query as getBasket but with a leading slash, so it resolves from the host
     * root. If the base URL has a path, the two methods reach different URLs.
     */
    @GET("/api/cart")
    suspend fun getCart(
        @Query("Sorting") sort: String? = null,
        @Query("SkipCount") skip: Int,
        @Query("MaxResultCount") maxResult: Int
    ): BasePagingResponse<BucketItem>


    /**
     * Получить сумму продуктов в корзине
     */
    @GET("api/cart/total")
    suspend fun getBasketTotal(): CartTotal


    /**
     * Оформить заказ
     */
    @POST("api/orders")
    suspend fun addOrder(@Body orderRequest: OrderRequest): Order


    /**
     * Очистить корзину
     */
    @DELETE("api/cart")
    suspend fun clearBasket(): SuccessResponse


    /**
     * Returns the home-screen pages as a list, while getWebviewInfo and getHtmlContent each fetch
     * a single page by slug.
     */
    @GET("api/static/public/home-screen-pages")
    suspend fun getHomeScreenPages(): List<WebViewPage>


    /**
     * Returns the metadata for one page, parsed into the same WebViewPage type that the
     * home-screen list uses.
     */
    @GET("api/static/public/page/{slug}/details")
    suspend fun getWebviewInfo(@Path("slug") slug: String?): WebViewPage

    /**
     * Returns the unparsed body, so the caller reads the HTML itself and must close the
     * ResponseBody to release the connection.
     */
    @GET("api/static/public/page/{slug}")
    suspend fun getHtmlContent(@Path("slug") slug: String?): ResponseBody



    /**
     * Weight, volume and price are non-null and always sent, while a null address or FiasCode is
     * left out of the query. The leading slash resolves this path from the host root.
     */
    @GET("/api/delivery/estimate")
    suspend fun getDeliveryEstimate(
        @Query("Address") address: String?,
        @Query("FiasCode") fiasCode: String?,
        @Query("Weight") weight: Float,
        @Query("Volume") volume: Float,
        @Query("Price") price: Float
    ): List<DeliveryEstimate>


    /**
     * Either argument may be null, in which case Retrofit drops that parameter from the query.
     */
    @GET("api/delivery/points")
    suspend fun getDeliveryPoints(
        @Query("Address") address: String?,
        @Query("ShippingProviderCode") shippingProviderCode: String?
    ): DeliveryPointsResponse

    /**
     * Uses camel-case promoCode and total where the other endpoints use capitalised names. Both
     * default to null, so a call with no arguments sends no query at all.
     */
    @GET("/api/app/public-crud-promo/check-promo")
    suspend fun checkPromo(
        @Query("promoCode") promoCode: String? = null,
        @Query("total") orderTotal: Double? = null
    ): CheckPromoResponse

}
