/*
 * Visual transformations for Compose text fields that put a fixed prefix before the typed text.
 * longPrefixFilter also shows the digits as a formatted Long and maps cursor offsets around the
 * characters that formatting inserts. PrefixFilter only shifts offsets by the prefix length. Each
 * returns a TransformedText whose OffsetMapping lets the field move the cursor between the typed
 * text and the shown text.
 */
@file:JvmName("LongPrefixTransformationKt")

package com.ralmevan.app.core.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import com.ralmevan.app.core.ext.toDecimalFormat

/**
 * Input must be all digits that fit in a Long, because String.toLong throws on anything else,
 * including overflow.
 */
internal fun longPrefixFilter(number: AnnotatedString, prefix: String): TransformedText {

    // Empty input is treated as "0", both for the shown text and for the offset maths.
    val originalNumber = if (number.isNotEmpty()) number.text else "0"
    val newNumber = if (number.isNotEmpty()) number.text.toLong().toDecimalFormat() else "0"


    val prefixText = prefix + newNumber

    val prefixOffset = prefix.length

    // With no typed digits a "0" is shown anyway, so transformed offsets move one further right.
    val zeroOff = if (number.isEmpty()) 1 else 0

    val numberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Counts the separators to the left of the cursor, one per full group of three digits.
            // For "1234": offset 4 gives 3/3 - 0/3 = 1, and offset 0 gives 1 - 4/3 = 0.
            val separatorCount = (originalNumber.length - 1) / 3 - (originalNumber.length - offset) / 3
            // Example with a two-character prefix and input 1234: offset 4 has 1 separator to its
            // left, so the result is 2 + (4 + 1) + 0 = 7.
            return prefixOffset + (offset + separatorCount) + zeroOff
        }

        override fun transformedToOriginal(offset: Int): Int {

            // Any cursor inside the prefix maps to the start of the input.
            if (offset <= prefixOffset - 1) return 0


            return when (zeroOff) {
                // When the shown number is "0" the input is empty, so every offset past the prefix
                // maps to 0.
                1 -> {
                    0
                }
                else -> {
                    // Only whitespace characters before the cursor are treated as inserted
                    // separators and subtracted.
                    val before = newNumber.take(offset - prefixOffset)

                    val spaceCount = before.count { it.isWhitespace() }

                    // Example: if the number shows as 1 234 after a two-character prefix, offset 7
                    // takes all five shown characters, finds one space and gives 7 - 2 - 1 = 4.
                    offset - prefixOffset - spaceCount
                }
            }
        }
    }

    // The field displays the prefixed, formatted string, while the typed value it edits keeps only
    // the raw digits.
    return TransformedText(
        AnnotatedString(prefixText),
        numberOffsetTranslator
    )
}


/**
 * Shows the prefix before the text unchanged. Offsets shift by the prefix length; for a two-char
 * prefix, 3 becomes 5.
 */
fun PrefixFilter(number: AnnotatedString, prefix: String): TransformedText {

    val out = prefix + number.text
    val prefixOffset = prefix.length


    val prefixOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {

            return offset + prefixOffset
        }

        override fun transformedToOriginal(offset: Int): Int {

            // Positions inside the prefix clamp to 0 so the cursor never lands in it.
            if (offset < prefixOffset) return 0

            return offset - prefixOffset
        }
    }

    return TransformedText(
        AnnotatedString(out),
        prefixOffsetTranslator
    )
}
