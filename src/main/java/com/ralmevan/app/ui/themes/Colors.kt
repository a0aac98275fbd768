/*
 * Holds the app's fixed Compose colours as ARGB constants, where the top byte is alpha, plus
 * camelCase getters that return the same constants.
 */
package com.ralmevan.app.ui.themes

import androidx.compose.ui.graphics.Color

object Colors {

    val White = Color(0xFFffffff)
    val Black = Color(0xFF000000)
    /**
     * Alpha 0xBC = 188/255, about 74%.
     */
    val White74 = Color(0xBCFFFFFF)
    /**
     * The float constructor sets alpha directly to 0.27.
     */
    val White27 = Color(1f, 1f, 1f, 0.27f)
    val Gray0 = Color(0xFFE9E9E9)
    val RedRalmevan = Color(0xFFFC3620)
    val DarkRalmevan = Color(0xFF023341)
    val Green2 = Color(0xff27AE60)
    /**
     * Same ARGB as Gray0.
     */
    val LightGrey = Color(0xFFE9E9E9)
    val Gray4 = Color(0xFFBDBDBD)
    val Gray5 = Color(0xFFC9CACD)
    val GrayCard = Color(0xFFE8E8E8)
    /**
     * Black at alpha 0x1E = 30/255, about 12%.
     */
    val BorderColor = Color(0x1E000000)
    val Black80 = Color(0xFF80000000)
    /**
     * Black at alpha 0x61 = 97/255, about 38%.
     */
    val TransparentBlack = Color(0x61000000)
    val Black10 = Color(0xFF1A000000)
    val LightGreyRalmevan = Color(0xffC9CACD)
    /**
     * DarkRalmevan with alpha 0x80 = 128/255, about 50%.
     */
    val DarkRalmevan50 = Color(0x80023341)
    /**
     * Alpha 0x28 = 40/255, about 16%.
     */
    val SwitchBackground = Color(0x28787880)
    /**
     * DarkRalmevan's RGB at alpha 0x51 = 81/255, about 32%.
     */
    val SliderBackground = Color(0x51023341)
    val PolicyBlue = Color(0xff0000FF)

    // camelCase names that callers use for the same colours.
    @get:JvmName("whiteCamel") val white get() = White
    /**
     * Without the JvmName, darkRalmevan and DarkRalmevan would both compile to getDarkRalmevan()
     * and clash on the JVM, so each getter here is renamed.
     */
    @get:JvmName("darkRalmevanCamel") val darkRalmevan get() = DarkRalmevan
    @get:JvmName("redRalmevanCamel") val redRalmevan get() = RedRalmevan
    @get:JvmName("borderColorCamel") val borderColor get() = BorderColor
    @get:JvmName("lightGreyCamel") val lightGrey get() = LightGrey
    @get:JvmName("gray4Camel") val gray4 get() = Gray4
    @get:JvmName("policyBlueCamel") val policyBlue get() = PolicyBlue
    @get:JvmName("blackCamel") val black get() = Black
    @get:JvmName("black80Camel") val black80 get() = Black80
    @get:JvmName("grayCardCamel") val grayCard get() = GrayCard
    @get:JvmName("green2Camel") val green2 get() = Green2
    @get:JvmName("white27Camel") val white27 get() = White27
    @get:JvmName("lightGreyRalmevanCamel") val lightGreyRalmevan get() = LightGreyRalmevan
}
