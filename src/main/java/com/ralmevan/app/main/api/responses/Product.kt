/*
 * Holds one product as returned by the API, with every field nullable so absent values stay null
 * rather than failing. A derived discount flag is computed from the two price fields on each read.
 * The companion object supplies a fixed sample instance built from these same types.
 */
package com.ralmevan.app.main.api.responses

data class Product(
    val id: String?,
    val extraProperties: ProductExtraProperty?,
    val article: String?,
    val producer: String?,
    val categoryExternalId: String?,
    val categoryId: String?,
    val name: String?,
    val categoryName: String?,
    val price: Double?,
    val discountPrice: Double?,
    val images: List<ProductImage>?,
    val coverImage: CoverImage?,
    val isActive: Boolean?,
    val weight: Float?,
    val volume: Float?,
    val description: String?,
    val minPrice: Double?
) {
    /**
     * True only when discountPrice is present and not equal to price. The check is plain
     * inequality, so a null price with any discountPrice counts, and a discountPrice above price
     * also counts.
     */
    val isDiscount: Boolean
        get() = discountPrice != null && price != discountPrice

    companion object {
        /**
         * Returns the same hard-coded product on each call, with two identical images, no cover
         * image and minPrice 0.0. Price 2490.0 against discountPrice 2739.0 makes isDiscount true.
         * The doubled backslashes keep \n as literal text rather than line breaks.
         */
        fun mock() = Product("1e0f74ee-ba6b-9499-f514-3a05ebfcad39",
            ProductExtraProperty(
                additionalProp1 = "Артикул	:	02001N Aviere",
                additionalProp2 = "Характеристики	:	Характеристики:\\nРазмеры: 95 x 38 x 12 см\\nАртикул: 02001N \\nМеханизм: Кварцевый\\nЦиферблат под стеклом: -\\nМелодия: да\\nБой: да\\nДополнительные функции: Автоматическое ночное отключение боя\\nМатериал: Дерево\\nЦвет корпуса: Коричневый\\nЭлемент пита",
                additionalProp3 = ""),
            "CB002323749",
            "Aviere Италия",
            "00000000-0000-0000-0000-000000000000",
            "34ababe6-a8fb-3ade-2db4-3a0547434746",
            "Настенные часы Aviere 02001N",
			"Настенные часы",
            2490.0,
            2739.0,
            listOf(
                ProductImage("fe92330d-226c-b1ea-c782-3a05fca73f35",
                "https://images.example/catalog/CB002323749_0.jpg",
                178035,
                "image/jpg"),
                ProductImage("fe92330d-226c-b1ea-c782-3a05fca73f35",
                    "https://images.example/catalog/CB002323749_0.jpg",
                    178035,
                    "image/jpg")
            ),
            null,
            true,
            5.0f,
            0.0433f,
            "Кварцевые настенные часы с маятником, мелодией и боем. На выбор мелодии Westminster, Ave Maria или бой Bim-Bam. Регулировка громкости. Автоматическое отключение мелодии и боя с 23.00 до 6.00. Механизм Young Town."
        ,0.0)
    }
}
