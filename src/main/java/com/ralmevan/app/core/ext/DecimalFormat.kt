/*
 * Formats numbers for display with Russian-locale symbols, so the decimal separator is a comma,
 * and digit groups are split by a plain space. Doubles are rounded half-up to two places and show
 * two fraction digits only when a nonzero fraction remains. Longs show whole digits only.
 */
package com.ralmevan.app.core.ext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.priceFormat(): String {
    val roundedNumber = BigDecimal(this).setScale(2, RoundingMode.HALF_UP).toDouble()

    val decimalPart = roundedNumber % 1.0
    val decimalSign = if (decimalPart != 0.0) Math.signum(decimalPart) else 0.0
    val divisorSign = Math.signum(1.0)
    // A negative remainder is moved into the 0 to 1 range: -2.5 gives -0.5, which becomes 0.5.
    // Only whether the result is zero decides the pattern below.
    val adjustedDecimalPart = if (decimalPart == 0.0 || decimalSign == divisorSign) decimalPart else decimalPart + divisorSign
    // Kopecks show only when nonzero: 1500.0 gives "1 500", 1500.5 gives "1 500,50", 0.5 gives
    // "0,50".
    val decimalPattern = if (adjustedDecimalPart != 0.0) ".00" else ""
    val pattern = "###,##0" + decimalPattern

    val locale = Locale("ru", "RU")
    val decimalFormatSymbols = DecimalFormatSymbols(locale)
    decimalFormatSymbols.groupingSeparator = ' '
    val formatter = DecimalFormat(pattern, decimalFormatSymbols)
    return formatter.format(roundedNumber)
}

/**
 * Digits in groups of three split by one space: 12345 gives "12 345".
 */
fun Long.toDecimalFormat(): String {
    val decimalFormatSymbols = DecimalFormatSymbols(Locale("ru", "RU"))
    decimalFormatSymbols.groupingSeparator = ' '
    return DecimalFormat("###,###", decimalFormatSymbols).format(this)
}
