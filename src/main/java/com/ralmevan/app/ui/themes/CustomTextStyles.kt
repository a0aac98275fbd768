/*
 * Holds every text style as a property of the companion object, so all are built together when the
 * companion is first used. Kotlin code reads them as CustomTextStyles.name. All share the font
 * family fonts; only size, weight and colour vary, and several names yield equal styles.
 */
package com.ralmevan.app.ui.themes

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles: size (16 sp where the name gives none), weight and colour, in the app's font. */
class CustomTextStyles {
    companion object {
        /**
         * Same values as textDarkRalmevanW400 and customTextStyle; the TextDarkRalmevan alias
         * below returns this very instance.
         */
        val textDarkRalmevan = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan)
        val textDarkRalmevan14 = TextStyle(fontFamily = fonts, fontSize = 14.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan)
        val textDarkRalmevan20W600 = TextStyle(fontFamily = fonts, fontSize = 20.sp, fontWeight = FontWeight.W600, color = Colors.DarkRalmevan)
        val textDarkRalmevan24W500 = TextStyle(fontFamily = fonts, fontSize = 24.sp, fontWeight = FontWeight.W500, color = Colors.DarkRalmevan)
        val textDarkRalmevanW400 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan)
        /**
         * Capitalised name; uses the DarkRalmevan50 colour, as labelTextStyleEmpty does.
         */
        val TextDarkRalmevanW400Transparent = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan50)
        val textDarkRalmevanW500 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W500, color = Colors.DarkRalmevan)
        val textDarkRalmevanW600 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W600, color = Colors.DarkRalmevan)
        /**
         * Equal to textDarkRalmevanW600; FontWeight.W600 is already the semibold weight, so the
         * suffix adds nothing.
         */
        val textDarkRalmevanW600SemiBold = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W600, color = Colors.DarkRalmevan)
        val textDarkRalmevanW700 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W700, color = Colors.DarkRalmevan)
        /**
         * White rather than light: the same values as textWhite.
         */
        val TextLightRalmevan = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.White)
        val textWhite = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.White)
        val textWhite12W400 = TextStyle(fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.W400, color = Colors.White)
        val textWhite12W500 = TextStyle(fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.W500, color = Colors.White)
        val textWhite14W500 = TextStyle(fontFamily = fonts, fontSize = 14.sp, fontWeight = FontWeight.W500, color = Colors.White)
        /**
         * 17 sp white W600, used for the accepted-code message on the QR screen; textBlack17W600
         * is the same style in black.
         */
        val textWhite17W600 = TextStyle(fontFamily = fonts, fontSize = 17.sp, fontWeight = FontWeight.W600, color = Colors.White)
        val textBlack17W600 = TextStyle(fontFamily = fonts, fontSize = 17.sp, fontWeight = FontWeight.W600, color = Colors.Black)
        val textRedRalmevan = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.RedRalmevan)
        val textRedRalmevan14 = TextStyle(fontFamily = fonts, fontSize = 14.sp, fontWeight = FontWeight.W400, color = Colors.RedRalmevan)
        val textRedRalmevanW400 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.RedRalmevan)
        val textRedRalmevanW500 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W500, color = Colors.RedRalmevan)
        val textRedRalmevanW600 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W600, color = Colors.RedRalmevan)
        val textGreen2W500 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W500, color = Colors.Green2)
        val textGray4 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.Gray4)
        val textGray5 = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.Gray5)
        /**
         * Same values as textWhite14W500.
         */
        val textStyleButton = TextStyle(fontFamily = fonts, fontSize = 14.sp, fontWeight = FontWeight.W500, color = Colors.White)
        /**
         * 16 sp in the faded colour, while labelTextStyleNoEmpty below is 12 sp at full colour;
         * only size and colour differ.
         */
        val labelTextStyleEmpty = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan50)
        val labelTextStyleNoEmpty = TextStyle(fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan)
        val customTextStyle = TextStyle(fontFamily = fonts, fontSize = 16.sp, fontWeight = FontWeight.W400, color = Colors.DarkRalmevan)

        /**
         * Kotlin would give TextDarkRalmevan and textDarkRalmevan the same JVM getter,
         * getTextDarkRalmevan. The JvmName keeps them apart, so Java calls getTextDarkRalmevanCap
         * for this alias.
         */
        @get:JvmName("getTextDarkRalmevanCap")
        val TextDarkRalmevan get() = textDarkRalmevan

        /**
         * Same clash with textDarkRalmevanW400, renamed the same way; both aliases return the
         * existing instance, not a copy.
         */
        @get:JvmName("getTextDarkRalmevanW400Cap")
        val TextDarkRalmevanW400 get() = textDarkRalmevanW400
    }
}
