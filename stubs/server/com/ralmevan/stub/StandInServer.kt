// Stand-in for the app's backend and DaData servers, serving their endpoints from in-memory data.
package com.ralmevan.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Collections
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** One order as the server keeps it; serialised as-is for `Order` (extra keys are ignored by the app). */
class OrderRecord(
    val id: String, val userId: String, val orderNumber: String, val creationTime: String,
    val customerFullName: String?, val customerPhone: String?, val customerEmail: String?,
    val country: String?, val city: String?, val street: String?, val house: String?, val appartment: String?,
    val fiasCode: String?, val billingPaymentType: Int, val billingPaymentDisplayType: String,
    val billingTotalCost: Double, val billingDiscountCost: Double, val orderItemsCount: Int,
    val shippingProviderCode: String?, val shippingProvider: String?, val shippingCost: Int,
    val shippingProviderPoint: String?, val billingInfoUrl: String?, val barcode: String,
    val totalWeight: Float, val totalVolume: Float, val orderTotalCost: Double,
    val promoCode: String?, val bonusCount: Int, val lines: List<OrderLine>,
) {
    val shippingDate: String? = null
    var orderStatusId: String = if (billingInfoUrl != null) "awaiting-payment" else "new"
    var orderStatus: String = if (billingInfoUrl != null) "Ожидает оплаты" else "Принят"
    var billingPayedCost: Double = 0.0
    val paid: Boolean get() = orderStatusId == "paid"
}

class OrderLine(val shopItemId: String, val title: String, val count: Int, val price: Double, val discountPrice: Double)

private class User(val id: String, var phone: String) {
    var name: String? = null
    var email: String = "$phone.mail@store.example"
    var password: String? = null
    var bonus = 100
    var discount = 0
    val cart = LinkedHashMap<String, Int>()
    val created: String = OffsetDateTime.now().toString()
}

private class Fail(val code: Int, message: String) : Exception(message)

private class Reply(val code: Int, val type: String, val body: ByteArray, val location: String? = null)

class StandInServer(port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    /**
     * "METHOD /path?query" of every request, query percent-decoded, logged before it is answered: read it through a copy.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private val random = SecureRandom()
    private val users = LinkedHashMap<String, User>() // by phone (digits)
    private val pendingCodes = HashMap<String, String>()
    private val issuedCodes = ConcurrentHashMap<String, String>()
    private val accessTokens = HashMap<String, String>() // token -> phone
    private val refreshTokens = HashMap<String, String>() // token -> phone
    private val usedCards = HashSet<String>()
    private val orderList = ArrayList<OrderRecord>()
    private val pngs = ConcurrentHashMap<String, ByteArray>()
    private val data = StandInData

    init {
        server.executor = pool
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    /** The last SMS code issued for [phone] (digits as the app sends them, e.g. "79991234567"). */
    fun lastCode(phone: String): String? = issuedCodes[digits(phone)]

    /** Count of [productId] in the carts (of [phone]'s user, or summed over all users when null). */
    fun cartCount(productId: String, phone: String? = null): Int = synchronized(lock) {
        users.values.filter { phone == null || it.phone == digits(phone) }.sumOf { it.cart[productId] ?: 0 }
    }

    /** Snapshot of all orders placed, oldest first. */
    val orders: List<OrderRecord> get() = synchronized(lock) { orderList.toList() }

    /** Makes every access token issued so far invalid: the next authorised call answers 401. */
    fun expireAccessTokens() = synchronized(lock) { accessTokens.clear() }

    /** Makes every refresh token invalid: the next refresh answers 400 and the app logs out. */
    fun revokeRefreshTokens() = synchronized(lock) { refreshTokens.clear() }

    /** Signs [phone] in without the SMS step; returns (accessToken, refreshToken). */
    fun signIn(phone: String): Pair<String, String> = synchronized(lock) { issueTokens(userFor(digits(phone))) }

    // ---------------------------------------------------------------- dispatch

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.query
        requests.add("${ex.requestMethod} $path" + (query?.let { "?$it" } ?: ""))
        val reply = try {
            route(ex, ex.requestMethod.uppercase(), path.trimEnd('/').ifEmpty { "/" })
        } catch (f: Fail) {
            json(f.code, mapOf("error" to mapOf("code" to f.code, "message" to f.message)))
        } catch (e: Exception) {
            json(500, mapOf("error" to mapOf("code" to 500, "message" to e.toString())))
        }
        try {
            ex.responseHeaders.add("Content-Type", reply.type)
            reply.location?.let { ex.responseHeaders.add("Location", it) }
            ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        } finally {
            ex.close()
        }
    }

    /** Matches [path] against a pattern whose `{}` segments are captured. */
    private fun match(path: String, pattern: String): List<String>? {
        val p = path.split('/')
        val t = pattern.split('/')
        if (p.size != t.size) return null
        val out = ArrayList<String>()
        for (i in p.indices) if (t[i] == "{}") out += p[i] else if (t[i] != p[i]) return null
        return out
    }

    private fun route(ex: HttpExchange, m: String, path: String): Reply {
        val q = query(ex)
        var a: List<String>? = null
        fun on(method: String, pattern: String): Boolean = m == method && match(path, pattern)?.also { a = it } != null
        return when {
            on("GET", "/") -> html(200, "Stand-in server", "<p>Backend and DaData stand-in for the Ralmevan app.</p>")
            on("GET", "/images/{}") -> imageReply(a!![0])
            on("GET", "/qr/{}") -> Reply(200, "image/png", qrPng(a!![0].removeSuffix(".png")))
            on("GET", "/ref/{}") -> html(200, "Приглашение", "<p>Код приглашения: ${a!![0]}</p>")
            on("POST", "/connect/token") -> refresh(ex)
            on("POST", "/api/customer/register/phone") -> sendCode(body(ex))
            on("POST", "/api/customer/register/phone-confirm") -> confirmCode(body(ex))
            on("POST", "/api/customer/register") -> register(body(ex))
            on("POST", "/api/customer/reset-password-request") -> synchronized(lock) {
                json(200, mapOf("successResponse" to users.values.any { it.email.equals(q["EmailAddress"], true) }))
            }
            on("GET", "/api/customer/profile") -> synchronized(lock) { json(200, profile(user(ex))) }
            on("POST", "/api/customer/delete-account") -> synchronized(lock) { deleteUser(user(ex)); json(200, mapOf("success" to true)) }
            on("POST", "/api/customer/loyalty-program/code") -> registerCard(ex, body(ex))
            on("GET", "/api/app/public-referral-code/referral-code") -> synchronized(lock) {
                val u = user(ex)
                json(200, mapOf("userId" to u.id, "qrUrl" to "${baseUrl}qr/${u.id}.png", "qrLink" to "${baseUrl}ref/${referral(u)}"))
            }
            on("GET", "/api/catalog/categories") -> json(200, mapOf("items" to data.categories.map { categoryJson(it) }))
            on("GET", "/api/catalog") -> catalog(q)
            on("GET", "/api/catalog/details/{}") -> json(200, productJson(product(a!![0])))
            on("PUT", "/api/cart/product/{}/{}") -> setCart(ex, a!![0], a!![1])
            on("GET", "/api/cart") -> synchronized(lock) { json(200, page(cartLines(user(ex)), q)) }
            on("GET", "/api/cart/total") -> synchronized(lock) { json(200, cartTotal(user(ex))) }
            on("DELETE", "/api/cart") -> synchronized(lock) { user(ex).cart.clear(); json(200, mapOf("success" to true)) }
            on("GET", "/api/promo") -> promo()
            on("GET", "/api/orders") -> listOrders(ex, q)
            on("POST", "/api/orders") -> placeOrder(ex, body(ex))
            on("GET", "/api/static/public/home-screen-pages") ->
                json(200, data.pages.filter { it.home }.map { pageJson(it) })
            on("GET", "/api/static/public/page/{}/details") -> json(200, pageJson(staticPage(a!![0])))
            on("GET", "/api/static/public/page/{}") -> staticPage(a!![0]).let { html(200, it.title, it.body) }
            on("GET", "/api/delivery/estimate") -> estimate(ex, q)
            on("GET", "/api/delivery/points") -> points(ex, q)
            on("GET", "/api/app/public-crud-promo/check-promo") -> checkPromo(ex, q)
            on("GET", "/billing/{}") -> billing(a!![0])
            on("GET", "/billing/{}/pay") -> pay(a!![0])
            on("GET", "/payment/success") -> paymentSuccess(q["orderId"])
            on("POST", "/suggestions/api/4_1/rs/suggest/address") -> suggest(body(ex))
            else -> throw Fail(404, "Not found: $m $path")
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun query(ex: HttpExchange): Map<String, String> = (ex.requestURI.rawQuery ?: "").split('&')
        .filter { it.isNotEmpty() }
        .associate { kv ->
            val k = kv.substringBefore('=')
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(kv.substringAfter('=', ""), Charsets.UTF_8)
        }

    private fun text(ex: HttpExchange) = ex.requestBody.readBytes().toString(Charsets.UTF_8)

    private fun body(ex: HttpExchange): JsonObject {
        val t = text(ex)
        if (t.isBlank()) return JsonObject()
        return try {
            JsonParser.parseString(t).asJsonObject
        } catch (e: Exception) {
            throw Fail(400, "Bad JSON body")
        }
    }

    private fun JsonObject.str(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.num(k: String): Double? = get(k)?.takeIf { !it.isJsonNull }?.asDouble

    private fun json(code: Int, obj: Any?) = Reply(code, "application/json; charset=utf-8", gson.toJson(obj).toByteArray())

    private fun html(code: Int, title: String, content: String) = Reply(
        code, "text/html; charset=utf-8",
        ("<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>$title</title></head>" +
            "<body style=\"font-family:sans-serif;padding:16px\"><h1>$title</h1>$content</body></html>").toByteArray()
    )

    private fun digits(s: String) = s.filter { it.isDigit() }
    private fun round2(x: Double) = Math.round(x * 100) / 100.0
    private fun token() = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")

    /** The signed-in user from `Authorization: Bearer <token>`, else 401. Call under [lock]. */
    private fun user(ex: HttpExchange): User {
        val h = ex.requestHeaders.getFirst("Authorization") ?: throw Fail(401, "Unauthorized")
        if (!h.startsWith("Bearer ", ignoreCase = true)) throw Fail(401, "Unauthorized")
        val phone = accessTokens[h.substring(7).trim()] ?: throw Fail(401, "Unauthorized")
        return users[phone] ?: throw Fail(401, "Unauthorized")
    }

    private fun <T> page(list: List<T>, q: Map<String, String>): Map<String, Any?> {
        val skip = (q["SkipCount"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val max = (q["MaxResultCount"]?.toIntOrNull() ?: 10).coerceAtLeast(0)
        return mapOf("totalCount" to list.size, "items" to list.drop(skip).take(max))
    }

    // ---------------------------------------------------------------- sign-in and tokens

    private fun userFor(phone: String): User = users.getOrPut(phone) { User(UUID.randomUUID().toString(), phone) }

    private fun issueTokens(u: User): Pair<String, String> {
        val access = token()
        val refresh = token()
        accessTokens[access] = u.phone
        refreshTokens[refresh] = u.phone
        return access to refresh
    }

    private fun sendCode(b: JsonObject): Reply {
        val phone = digits(b.str("phoneNumber") ?: "")
        if (phone.length !in 10..15) throw Fail(400, "Неверный номер телефона")
        val code = "%04d".format(random.nextInt(10000))
        synchronized(lock) { pendingCodes[phone] = code }
        issuedCodes[phone] = code
        println("SMS code for $phone: $code")
        return json(200, mapOf("userName" to phone, "codeExpiration" to "00:01:00"))
    }

    private fun confirmCode(b: JsonObject): Reply = synchronized(lock) {
        val phone = digits(b.str("phoneNumber") ?: "")
        val code = b.str("code")?.trim()
        if (code == null || pendingCodes[phone] != code) throw Fail(400, "Неверный код")
        pendingCodes.remove(phone)
        val (access, refresh) = issueTokens(userFor(phone))
        json(200, mapOf("accessToken" to access, "refreshToken" to refresh, "expiresIn" to 3600,
            "refreshExpiresIn" to 2592000, "tokenType" to "Bearer"))
    }

    private fun refresh(ex: HttpExchange): Reply = synchronized(lock) {
        // Only refresh_token is read from the form; grant_type and any client fields are ignored
        // here, whereas a standard OAuth 2.0 token endpoint rejects a request that lacks
        // grant_type.
        val form = text(ex).split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val refresh = form["refresh_token"].orEmpty()
        val phone = refreshTokens[refresh]
        if (refresh.isBlank() || phone == null || users[phone] == null) {
            return json(400, mapOf("error" to "invalid_grant", "error_description" to "Invalid refresh token"))
        }
        val access = token()
        accessTokens[access] = phone
        // This reply has no token_type, which a standard OAuth 2.0 token response must include, so
        // a client that checks for it behaves differently against this stub.
        json(200, mapOf("access_token" to access, "refresh_token" to refresh, "scope" to "Ralmevan offline_access"))
    }

    private fun register(b: JsonObject): Reply = synchronized(lock) {
        val phone = digits(b.str("phoneNumber") ?: "")
        val email = b.str("emailAddress")
        if (phone.length !in 10..15 || email.isNullOrBlank() || b.str("password").isNullOrBlank()) throw Fail(400, "Заполните все поля")
        if (users.containsKey(phone)) throw Fail(400, "Пользователь уже существует")
        val u = userFor(phone).apply { this.email = email; name = b.str("userName"); password = b.str("password") }
        json(200, profile(u))
    }

    private fun deleteUser(u: User) {
        users.remove(u.phone)
        accessTokens.values.removeAll { it == u.phone }
        refreshTokens.values.removeAll { it == u.phone }
        pendingCodes.remove(u.phone)
    }

    // ---------------------------------------------------------------- profile and loyalty

    private fun profile(u: User) = mapOf(
        "id" to u.id, "userName" to u.phone, "name" to u.name, "fullName" to u.name, "email" to u.email,
        "emailConfirmed" to false, "phoneNumber" to u.phone, "phoneNumberConfirmed" to true,
        "isActive" to true, "isDeleted" to false, "lockoutEnabled" to false, "creationTime" to u.created,
        "concurrencyStamp" to u.id.takeLast(12), "isExternal" to false, "hasPassword" to (u.password != null),
        "extraProperties" to emptyMap<String, String>(),
        "loyaltyProgramDetails" to mapOf("bonusCount" to u.bonus, "discount" to u.discount, "maxBonusPaymentPercentage" to MAX_BONUS_PCT),
    )

    private fun referral(u: User) = "REF-" + u.id.take(8).uppercase()

    private fun registerCard(ex: HttpExchange, b: JsonObject): Reply = synchronized(lock) {
        val u = user(ex)
        val code = b.str("code")?.trim().orEmpty()
        if (!code.startsWith(CARD_PREFIX, ignoreCase = true) || code.length <= CARD_PREFIX.length) throw Fail(400, "Неизвестный код карты")
        if (!usedCards.add(code.uppercase())) throw Fail(400, "Карта уже зарегистрирована")
        val metal = code.startsWith(CARD_PREFIX + "M", ignoreCase = true)
        u.bonus += if (metal) 1000 else 500
        u.discount = maxOf(u.discount, if (metal) 10 else 5)
        json(200, mapOf("id" to UUID.randomUUID().toString(), "userId" to u.id,
            "plastic" to if (metal) 0 else 1, "metall" to if (metal) 1 else 0, "status" to 1))
    }

    // ---------------------------------------------------------------- catalog

    private fun image(n: Int) = mapOf("id" to "img-$n", "url" to "${baseUrl}images/$n.png",
        "sizeInBytes" to solidPng(n).size, "contentType" to "image/png")

    private fun categoryJson(c: Cat) = mapOf(
        "id" to c.id, "categoryId" to c.id, "name" to c.name, "subtitle" to c.subtitle, "parentId" to c.parentId,
        "isActive" to true, "adult" to c.adult, "imageUrl" to "${baseUrl}images/${200 + data.categories.indexOf(c)}.png",
    )

    private fun product(id: String) = data.products.firstOrNull { it.id == id } ?: throw Fail(404, "Товар не найден")

    private fun productJson(p: Prod): Map<String, Any?> {
        val cat = data.categories.first { it.id == p.categoryId }
        val description = "<p><b>${p.name}</b> от производителя «${p.producer}».</p>" +
            "<ul><li>Артикул: ${p.article}</li><li>Вес: ${p.weight} кг</li><li>Объём: ${p.volume} м³</li></ul>" +
            (if (p.discount != null) "<p style=\"color:#c00\">Скидка ${(100 * (p.price - p.discount) / p.price).roundToInt()}%!</p>" else "")
        return mapOf(
            "id" to p.id, "article" to p.article, "producer" to p.producer, "categoryExternalId" to cat.id,
            "categoryId" to cat.id, "categoryName" to cat.name, "name" to p.name, "price" to p.price,
            "discountPrice" to p.effective, "minPrice" to p.minPrice, "isActive" to true,
            "weight" to p.weight, "volume" to p.volume, "description" to description,
            "images" to listOf(image(p.n), image(p.n + 100)), "coverImage" to image(p.n),
            "extraProperties" to mapOf("additionalProp1" to "Артикул\t:\t${p.article}",
                "additionalProp2" to "Производитель\t:\t${p.producer}", "additionalProp3" to "Вес\t:\t${p.weight} кг"),
        )
    }

    private fun subtree(id: String): Set<String> =
        setOf(id) + data.categories.filter { it.parentId == id }.flatMap { subtree(it.id) }

    private fun catalog(q: Map<String, String>): Reply {
        var list = data.products
        q["Filter"]?.let { f ->
            val t = f.substringAfter("name=", f).trim().lowercase()
            if (t.isNotEmpty()) list = list.filter { t in it.name.lowercase() }
        }
        q["CategoryId"]?.takeIf { it.isNotBlank() }?.let { c -> val ids = subtree(c); list = list.filter { it.categoryId in ids } }
        q["MinPrice"]?.toDoubleOrNull()?.let { min -> list = list.filter { it.effective >= min } }
        q["MaxPrice"]?.toDoubleOrNull()?.let { max -> list = list.filter { it.effective <= max } }
        q["Sorting"]?.trim()?.lowercase()?.let { s ->
            val desc = s.endsWith(" desc")
            list = when {
                s.startsWith("price") -> list.sortedBy { it.effective }
                s.startsWith("name") -> list.sortedBy { it.name }
                else -> list
            }
            if (desc) list = list.reversed()
        }
        return json(200, page(list.map { productJson(it) }, q))
    }

    // ---------------------------------------------------------------- cart

    private fun setCart(ex: HttpExchange, id: String, countText: String): Reply = synchronized(lock) {
        val u = user(ex)
        val p = product(id)
        val count = countText.toIntOrNull() ?: throw Fail(400, "Неверное количество")
        if (count < 0) throw Fail(400, "Количество не может быть отрицательным")
        if (count == 0) u.cart.remove(p.id) else u.cart[p.id] = count
        json(200, mapOf("success" to true))
    }

    private fun cartLines(u: User) = u.cart.map { (id, count) ->
        val p = product(id)
        mapOf("id" to "line-${u.id.take(8)}-${p.id}", "count" to count, "price" to p.price, "discountPrice" to p.effective,
            "minPrice" to p.minPrice, "title" to p.name, "coverImageUrl" to "${baseUrl}images/${p.n}.png",
            "article" to p.article, "shopItemId" to p.id)
    }

    private fun goodsCost(u: User) = round2(u.cart.entries.sumOf { (id, c) -> c * product(id).effective })

    private fun cartTotal(u: User): Map<String, Any?> {
        val lines = u.cart.map { (id, c) -> product(id) to c }
        val goods = goodsCost(u)
        return mapOf(
            "totalCount" to lines.sumOf { it.second },
            "totalCost" to round2(lines.sumOf { (p, c) -> c * p.price }),
            "totalDiscountCost" to goods,
            "totalMinPrice" to round2(lines.sumOf { (p, c) -> c * (if (p.minPrice > 0) p.minPrice else p.effective) }),
            "totalBonusDiscount" to round2(goods * u.discount / 100),
        )
    }

    // ---------------------------------------------------------------- promo, pages

    private fun promo(): Reply {
        val items = listOf(
            mapOf("id" to "promo-1", "title" to "Самовар со скидкой", "subtitle" to "−14% до конца месяца",
                "description" to "Электрический самовар «Тула»", "isActive" to true,
                "contentImageUrl" to "${baseUrl}images/301.png", "catalogFiltres" to mapOf("shopItemId" to "prod-16")),
            mapOf("id" to "promo-2", "title" to "Всё о часах", "subtitle" to "Настенные и наручные",
                "isActive" to true, "contentImageUrl" to "${baseUrl}images/302.png",
                "catalogFiltres" to mapOf("categoryId" to "cat-watches", "shopItemId" to "")),
            mapOf("id" to "promo-3", "title" to "Бесплатная доставка", "subtitle" to "При заказе от 5000 ₽",
                "isActive" to true, "contentImageUrl" to "${baseUrl}images/303.png",
                "contentUrl" to "${baseUrl}api/static/public/page/delivery"),
        )
        return json(200, mapOf("items" to items, "totalCount" to items.size))
    }

    private fun staticPage(slug: String) = data.pages.firstOrNull { it.slug == slug } ?: throw Fail(404, "Страница не найдена")

    private fun pageJson(p: Page) = mapOf("id" to p.slug, "title" to p.title, "subtitle" to p.subtitle,
        "imageUrl" to "${baseUrl}images/${400 + data.pages.indexOf(p)}.png")

    // ---------------------------------------------------------------- delivery and promo codes

    private fun cityOf(address: String): String =
        data.addresses.firstOrNull { it.unrestricted == address || it.value == address }?.city
            ?: data.addresses.map { it.city }.distinct().firstOrNull { address.contains(it, true) } ?: "Москва"

    private fun estimate(ex: HttpExchange, q: Map<String, String>): Reply {
        synchronized(lock) { user(ex) }
        val address = q["Address"]?.takeIf { it.isNotBlank() } ?: throw Fail(400, "Не указан адрес")
        if (q["FiasCode"].isNullOrBlank()) throw Fail(400, "Не указан код ФИАС")
        val weight = q["Weight"]?.toDoubleOrNull() ?: 0.0
        val price = q["Price"]?.toDoubleOrNull() ?: 0.0
        val bigCity = cityOf(address) in setOf("Москва", "Санкт-Петербург")
        val today = LocalDate.now()
        val courier = if (price >= FREE_SHIPPING_FROM) 0.0 else (if (bigCity) 300.0 else 450.0) + 50 * ceil(weight)
        val pickup = (if (bigCity) 150.0 else 250.0) + 20 * ceil(weight)
        return json(200, listOf(
            mapOf("shippingProviderCode" to "COURIER", "deliveryTypeName" to "Курьерская доставка",
                "requireDeliveryPointSelect" to false, "shippingCost" to courier,
                "shippingTimeFrom" to today.plusDays(1).toString(), "shippingTimeTo" to today.plusDays(2).toString(),
                "comment" to "До двери, бесплатно от 5000 ₽", "paymentTypes" to paymentTypes()),
            mapOf("shippingProviderCode" to PICKUP, "deliveryTypeName" to "Пункт выдачи",
                "requireDeliveryPointSelect" to true, "shippingCost" to pickup,
                "shippingTimeFrom" to today.plusDays(2).toString(), "shippingTimeTo" to today.plusDays(4).toString(),
                "comment" to "Выберите пункт выдачи", "paymentTypes" to paymentTypes()),
        ))
    }

    private fun paymentTypes() = PAY_TYPES.map { (type, name) -> mapOf("id" to "pay-$type", "type" to type, "name" to name) }

    private fun points(ex: HttpExchange, q: Map<String, String>): Reply {
        synchronized(lock) { user(ex) }
        val address = q["Address"]?.takeIf { it.isNotBlank() } ?: throw Fail(400, "Не указан адрес")
        if (q["ShippingProviderCode"] != PICKUP) throw Fail(400, "Служба доставки без пунктов выдачи")
        val town = cityOf(address)
        val streets = listOf("ул Садовая, д 3", "пр-кт Победы, д 15", "ул Школьная, д 8")
        val pts = streets.mapIndexed { i, s ->
            mapOf("code" to "PVZ-${Math.floorMod(town.hashCode(), 1000)}-${i + 1}", "address" to "г $town, $s", "town" to town,
                "phone" to "+7 800 555-35-3${i + 5}", "worktime" to "пн-вс 10:00-21:00",
                "name" to "Пункт выдачи №${i + 1}", "description" to "Вход со двора")
        }
        return json(200, mapOf("partner" to "Ralmevan Pickup", "count" to pts.size, "points" to pts))
    }

    /** Discount for a promo code on [total], or null for an unknown code. */
    private fun promoDiscount(code: String, total: Double): Double? =
        if (code.trim().equals(PROMO_CODE, true)) round2(total * PROMO_PCT / 100) else null

    private fun checkPromo(ex: HttpExchange, q: Map<String, String>): Reply = synchronized(lock) {
        val u = user(ex)
        val total = q["total"]?.toDoubleOrNull() ?: goodsCost(u)
        val code = q["promoCode"]?.takeIf { it.isNotBlank() }
            ?: return json(200, mapOf("maxBonusPaymentPercentage" to MAX_BONUS_PCT, "cash" to total))
        val d = promoDiscount(code, total) ?: throw Fail(400, "Промокод не найден")
        json(200, mapOf("maxBonusPaymentPercentage" to MAX_BONUS_PCT, "nominal" to d, "appliedNominal" to d,
            "cash" to round2(total - d)))
    }

    // ---------------------------------------------------------------- orders and payment

    private fun placeOrder(ex: HttpExchange, b: JsonObject): Reply = synchronized(lock) {
        val u = user(ex)
        if (u.cart.isEmpty()) throw Fail(400, "Корзина пуста")
        val payType = b.num("billingPaymentType")?.toInt() ?: throw Fail(400, "Не выбран способ оплаты")
        val payName = PAY_TYPES[payType] ?: throw Fail(400, "Неизвестный способ оплаты")
        for (k in listOf("customerFullName", "customerPhone", "customerEmail"))
            if (b.str(k).isNullOrBlank()) throw Fail(400, "Не заполнено поле $k")
        val provider = b.str("shippingProviderCode")
        if (provider == PICKUP && b.str("shippingProviderPoint").isNullOrBlank()) throw Fail(400, "Не выбран пункт выдачи")
        val lines = u.cart.map { (id, c) -> product(id) to c }
        val full = round2(lines.sumOf { (p, c) -> c * p.price })
        val goods = goodsCost(u)
        val loyalty = round2(goods * u.discount / 100)
        val promoCode = b.str("promoCode")?.takeIf { it.isNotBlank() }
        val promo = promoCode?.let { promoDiscount(it, goods) ?: throw Fail(400, "Промокод не найден") } ?: 0.0
        val bonusAsked = b.num("bonusCount")?.toInt() ?: 0
        if (bonusAsked < 0 || bonusAsked > u.bonus) throw Fail(400, "Недостаточно баллов")
        val bonus = minOf(bonusAsked, floor((goods - loyalty - promo) * MAX_BONUS_PCT / 100).toInt()).coerceAtLeast(0)
        val shipping = b.num("shippingCost")?.roundToInt() ?: 0
        val total = round2(goods - loyalty - promo - bonus + shipping)
        val id = UUID.randomUUID().toString()
        val card = payType == PAY_CARD
        val order = OrderRecord(
            id = id, userId = u.id, orderNumber = (100001 + orderList.size).toString(), creationTime = OffsetDateTime.now().toString(),
            customerFullName = b.str("customerFullName"), customerPhone = b.str("customerPhone"), customerEmail = b.str("customerEmail"),
            country = b.str("country"), city = b.str("city"), street = b.str("street"), house = b.str("house"),
            appartment = b.str("appartment"), fiasCode = b.str("fiasCode"), billingPaymentType = payType,
            billingPaymentDisplayType = payName, billingTotalCost = total, billingDiscountCost = round2(full - goods + loyalty + promo + bonus),
            orderItemsCount = lines.sumOf { it.second }, shippingProviderCode = provider,
            shippingProvider = when (provider) { "COURIER" -> "Курьерская доставка"; PICKUP -> "Пункт выдачи"; else -> provider },
            shippingCost = shipping, shippingProviderPoint = b.str("shippingProviderPoint"),
            billingInfoUrl = if (card) "${baseUrl}billing/$id" else null,
            barcode = "46" + (100000000000L + random.nextLong().mod(899999999999L)).toString().take(11),
            totalWeight = (Math.round(lines.sumOf { (p, c) -> c * p.weight.toDouble() } * 1000) / 1000.0).toFloat(),
            totalVolume = (Math.round(lines.sumOf { (p, c) -> c * p.volume.toDouble() } * 10000) / 10000.0).toFloat(),
            orderTotalCost = total, promoCode = promoCode, bonusCount = bonus,
            lines = lines.map { (p, c) -> OrderLine(p.id, p.name, c, p.price, p.effective) },
        )
        u.bonus -= bonus
        orderList += order
        u.cart.clear()
        json(200, order)
    }

    private fun listOrders(ex: HttpExchange, q: Map<String, String>): Reply = synchronized(lock) {
        val u = user(ex)
        val mine = orderList.filter { it.userId == u.id }
        val asc = q["Sorting"]?.trim()?.lowercase()?.let { it.startsWith("creationtime") && !it.endsWith(" desc") } ?: false
        json(200, page(if (asc) mine else mine.reversed(), q))
    }

    private fun orderById(id: String?) = orderList.firstOrNull { it.id == id }

    private fun billing(id: String): Reply = synchronized(lock) {
        val o = orderById(id) ?: return html(404, "Заказ не найден", "<p>Нет заказа $id.</p>")
        if (o.paid) return html(200, "Заказ №${o.orderNumber} оплачен", "<p>Оплата уже получена.</p>")
        html(200, "Оплата заказа №${o.orderNumber}",
            "<p>К оплате: ${o.billingTotalCost} ₽</p>" +
                "<p><a id=\"pay\" href=\"${baseUrl}billing/${o.id}/pay\" style=\"font-size:24px\">Оплатить</a></p>")
    }

    /** The pay link: marks the order paid, then sends the browser to the exit URL, which the app intercepts. */
    private fun pay(id: String): Reply {
        val page = paymentSuccess(id)
        return if (page.code != 200) page else Reply(302, "text/plain", ByteArray(0), "${baseUrl}payment/success?orderId=$id")
    }

    private fun paymentSuccess(id: String?): Reply = synchronized(lock) {
        val o = orderById(id) ?: return html(404, "Заказ не найден", "<p>Нет заказа ${id ?: ""}.</p>")
        o.orderStatusId = "paid"
        o.orderStatus = "Оплачен"
        o.billingPayedCost = o.billingTotalCost
        html(200, "Оплата прошла успешно", "<p>Заказ №${o.orderNumber} оплачен.</p>")
    }

    // ---------------------------------------------------------------- DaData

    private fun suggest(b: JsonObject): Reply {
        fun norm(s: String) = s.lowercase().replace('ё', 'е')
        val count = (b.num("count")?.toInt() ?: 10).coerceIn(0, 20)
        // Only the first object in locations, and only its city key, narrows the search; DaData
        // accepts other keys such as region or fias ids and treats several entries as
        // alternatives.
        val city = b.getAsJsonArray("locations")?.firstOrNull { it.isJsonObject }?.asJsonObject?.str("city")?.takeIf { it.isNotBlank() }
        val words = norm(b.str("query").orEmpty()).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        // Results come only from the fixed address list in StandInData, with each query word
        // matched as a plain substring of value after ё is folded to е; real DaData searches its
        // whole address base and requires an "Authorization: Token" header, which this stub never
        // checks.
        val found = if (words.isEmpty()) emptyList() else data.addresses
            .filter { a -> (city == null || a.city.equals(city, true)) && words.all { it in norm(a.value) } }
            .sortedBy { if (it.street == null) 0 else 1 }
            .take(count)
        // The data object holds only these fields, and country is always Россия, while DaData
        // returns many more fields, such as geo_lat, geo_lon and the *_with_type names.
        return json(200, mapOf("suggestions" to found.map { a ->
            mapOf("value" to a.value, "unrestricted_value" to a.unrestricted, "data" to mapOf(
                "postal_code" to a.postal, "country" to "Россия", "region" to a.region, "city" to a.city,
                "street" to a.street, "street_type" to a.streetType, "house" to a.house, "flat" to a.flat, "fias_id" to a.fias))
        }))
    }

    // ---------------------------------------------------------------- images

    private fun imageReply(name: String): Reply {
        val n = name.removeSuffix(".png").toIntOrNull() ?: throw Fail(404, "No image $name")
        return Reply(200, "image/png", solidPng(n))
    }

    private fun pngOf(key: String, size: Int, pixel: (Int, Int) -> Int): ByteArray = pngs.getOrPut(key) {
        val img = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until size) for (x in 0 until size) img.setRGB(x, y, pixel(x, y))
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A 160×160 PNG of one colour; the colour follows from [n]. */
    private fun solidPng(n: Int): ByteArray {
        val rgb = Color.HSBtoRGB((n * 0.618034f) % 1f, 0.55f, 0.85f)
        return pngOf("solid-$n", 160) { _, _ -> rgb }
    }

    /** A QR-like picture (finder squares and a pattern seeded by [text]); not a decodable QR code. */
    private fun qrPng(text: String): ByteArray {
        val cells = 25
        val rnd = Random(text.hashCode().toLong())
        val bits = Array(cells) { BooleanArray(cells) { rnd.nextBoolean() } }
        for ((ox, oy) in listOf(0 to 0, cells - 7 to 0, 0 to cells - 7)) for (y in 0 until 7) for (x in 0 until 7)
            bits[oy + y][ox + x] = x == 0 || y == 0 || x == 6 || y == 6 || (x in 2..4 && y in 2..4)
        val scale = 8
        val quiet = 4
        return pngOf("qr-$text", (cells + 2 * quiet) * scale) { x, y ->
            val cx = x / scale - quiet
            val cy = y / scale - quiet
            if (cx in 0 until cells && cy in 0 until cells && bits[cy][cx]) 0x000000 else 0xFFFFFF
        }
    }

    private companion object {
        const val MAX_BONUS_PCT = 30
        const val FREE_SHIPPING_FROM = 5000.0
        const val PICKUP = "PICKUP"
        const val PROMO_CODE = "SALE10"
        const val PROMO_PCT = 10
        const val CARD_PREFIX = "RALMEVAN-"
        const val PAY_CARD = 1
        val PAY_TYPES = linkedMapOf(PAY_CARD to "Картой онлайн", 2 to "Наличными при получении")
    }
}

fun main(args: Array<String>) {
    System.setProperty("java.awt.headless", "true")
    val server = StandInServer(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println("Stand-in server at ${server.baseUrl}")
    Thread.currentThread().join()
}
