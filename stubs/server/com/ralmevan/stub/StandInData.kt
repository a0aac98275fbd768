// Stand-in for the app's backend and DaData servers, serving their endpoints from in-memory data (this file: the built-in data).
package com.ralmevan.stub

import java.util.UUID

internal class Cat(val id: String, val name: String, val parentId: String?, val adult: Boolean = false, val subtitle: String? = null)

internal class Prod(
    val n: Int, val categoryId: String, val name: String, val price: Double, val discount: Double?,
    val weight: Float, val volume: Float, val producer: String, val minPrice: Double = 0.0
) {
    val id = "prod-%02d".format(n)
    val article = "RL-%06d".format(1000 + n)
    /** The price the buyer pays: discountPrice when there is one. */
    val effective: Double get() = discount ?: price
}

internal class Addr(
    val city: String, val streetType: String?, val street: String?, val house: String?,
    val flat: String? = null, val postal: String, val region: String? = null
) {
    val value: String = listOfNotNull(
        region, "г $city", street?.let { "$streetType $it" }, house?.let { "д $it" }, flat?.let { "кв $it" }
    ).joinToString(", ")
    val unrestricted = "$postal, $value"
    val fias: String = UUID.nameUUIDFromBytes(value.toByteArray()).toString()
}

internal class Page(val slug: String, val title: String, val subtitle: String?, val home: Boolean, val body: String)

internal object StandInData {
    const val ROOT_ID = "00000000-0000-0000-0000-000000000000"

    val categories = listOf(
        Cat("cat-watches", "Часы", ROOT_ID, subtitle = "Настенные и наручные"),
        Cat("cat-wall", "Настенные часы", "cat-watches"),
        Cat("cat-wrist", "Наручные часы", "cat-watches"),
        Cat("cat-home", "Дом и интерьер", null, subtitle = "Уют в каждой мелочи"),
        Cat("cat-decor", "Декор", "cat-home"),
        Cat("cat-kitchen", "Кухня", "cat-home"),
        Cat("cat-gifts", "Подарки", "", subtitle = "Сувениры и сладости"),
        Cat("cat-sweets", "Сладости", "cat-gifts"),
        Cat("cat-souvenirs", "Сувениры", "cat-gifts"),
        Cat("cat-drinks", "Напитки 18+", null, adult = true, subtitle = "Только для взрослых"),
        Cat("cat-wine", "Вино и коньяк", "cat-drinks", adult = true),
    )

    val products = listOf(
        Prod(1, "cat-wall", "Настенные часы Aviere 02001N", 2490.0, 2190.0, 5.0f, 0.0433f, "Aviere Италия"),
        Prod(2, "cat-wall", "Настенные часы «Классика» с маятником", 5990.0, null, 3.2f, 0.03f, "Весна"),
        Prod(3, "cat-wall", "Часы-кукушка «Лесная сказка»", 8990.0, 7490.0, 2.1f, 0.012f, "Маяк", minPrice = 6990.0),
        Prod(4, "cat-wrist", "Наручные часы «Восток Амфибия»", 12990.0, null, 0.15f, 0.0004f, "Восток"),
        Prod(5, "cat-wrist", "Часы наручные женские «Заря»", 4590.0, 3990.0, 0.08f, 0.0003f, "Заря"),
        Prod(6, "cat-wrist", "Смарт-часы «Пульс 2»", 7990.0, null, 0.1f, 0.0005f, "Пульс"),
        Prod(7, "cat-decor", "Ваза керамическая «Гжель»", 1890.0, null, 1.2f, 0.006f, "Гжель"),
        Prod(8, "cat-decor", "Свеча ароматическая «Хвоя»", 590.0, 490.0, 0.4f, 0.0008f, "Лесной дом"),
        Prod(9, "cat-decor", "Плед шерстяной клетчатый", 3490.0, null, 1.5f, 0.01f, "Павлово-Посад"),
        Prod(10, "cat-kitchen", "Чайник эмалированный 2 л", 1490.0, null, 1.1f, 0.008f, "СтальЭмаль"),
        Prod(11, "cat-kitchen", "Набор ножей «Шеф» 5 предметов", 4290.0, 3590.0, 1.8f, 0.004f, "Кизляр"),
        Prod(12, "cat-kitchen", "Турка медная 500 мл", 1290.0, null, 0.5f, 0.001f, "Медь Кавказа"),
        Prod(13, "cat-sweets", "Шоколад «Алёнка», подарочный набор", 690.0, null, 0.6f, 0.002f, "Красный Октябрь"),
        Prod(14, "cat-sweets", "Мёд цветочный алтайский 500 г", 750.0, 640.0, 0.7f, 0.0006f, "Алтай"),
        Prod(15, "cat-souvenirs", "Матрёшка расписная, 7 мест", 2190.0, null, 0.6f, 0.003f, "Семёнов"),
        Prod(16, "cat-souvenirs", "Самовар электрический 3 л", 6990.0, 5990.0, 3.5f, 0.02f, "Тула"),
        Prod(17, "cat-wine", "Вино красное сухое «Кубань» 0,75 л", 890.0, null, 1.3f, 0.0012f, "Кубань-Вино"),
        Prod(18, "cat-wine", "Коньяк «Дагестан» 5 лет 0,5 л", 1990.0, 1790.0, 0.9f, 0.0008f, "Дербент"),
    )

    val addresses = listOf(
        Addr("Москва", null, null, null, postal = "101000"),
        Addr("Москва", "ул", "Тверская", "7", postal = "125009"),
        Addr("Москва", "ул", "Арбат", "10", postal = "119002"),
        Addr("Москва", "пр-кт", "Мира", "101", "12", postal = "129085"),
        Addr("Москва", "ул", "Ленинская Слобода", "19", postal = "115280"),
        Addr("Химки", null, null, null, postal = "141400", region = "Московская обл"),
        Addr("Химки", "ул", "Ленинградская", "1", postal = "141401", region = "Московская обл"),
        Addr("Санкт-Петербург", null, null, null, postal = "190000"),
        Addr("Санкт-Петербург", "пр-кт", "Невский", "28", postal = "191186"),
        Addr("Санкт-Петербург", "ул", "Рубинштейна", "15", "3", postal = "191002"),
        Addr("Казань", null, null, null, postal = "420000"),
        Addr("Казань", "ул", "Баумана", "44", postal = "420111"),
        Addr("Казань", "ул", "Ленина", "3", postal = "420015"),
        Addr("Новосибирск", null, null, null, postal = "630000"),
        Addr("Новосибирск", "ул", "Ленина", "12", postal = "630004"),
        Addr("Екатеринбург", null, null, null, postal = "620000"),
        Addr("Екатеринбург", "пр-кт", "Ленина", "24", "8", postal = "620014"),
    )

    val pages = listOf(
        Page("about", "О магазине", "Кто мы и что продаём", true,
            "<p>Ralmevan — магазин часов, подарков и товаров для дома.</p><p>Работаем с 2010 года, доставляем по всей России.</p>"),
        Page("delivery", "Доставка и оплата", "Курьер или пункт выдачи", true,
            "<h2>Курьер</h2><p>Доставка до двери за 1–2 дня. Бесплатно от 5000 ₽.</p><h2>Пункт выдачи</h2><p>Забирайте заказ в удобном пункте за 2–4 дня.</p><h2>Оплата</h2><p>Картой онлайн или при получении.</p>"),
        Page("loyalty-program", "Программа лояльности", "Копите баллы", true,
            "<p>Отсканируйте карту Ralmevan в приложении и получите баллы и постоянную скидку.</p><p>Баллами можно оплатить до 30% заказа.</p>"),
        Page("loyalty-program-rules", "Правила программы лояльности", null, false,
            "<ol><li>Один балл равен одному рублю.</li><li>Баллами оплачивается не более 30% стоимости товаров.</li><li>Карта регистрируется один раз.</li></ol>"),
        Page("club-rules", "Правила клуба", null, false, "<p>Участником клуба становится каждый покупатель с картой Ralmevan.</p>"),
        Page("policy", "Политика конфиденциальности", null, false,
            "<p>Мы храним номер телефона, имя и адрес доставки только для выполнения заказов.</p>"),
        Page("rules", "Правила продажи", null, false, "<p>Товар надлежащего качества можно вернуть в течение 14 дней.</p>"),
        Page("fandomats-map", "Карта фандоматов", null, false,
            "<ul><li>г Москва, ул Тверская, д 7 — круглосуточно</li><li>г Санкт-Петербург, Невский пр-кт, д 28 — 10:00–22:00</li><li>г Казань, ул Баумана, д 44 — 10:00–21:00</li></ul>"),
    )
}
