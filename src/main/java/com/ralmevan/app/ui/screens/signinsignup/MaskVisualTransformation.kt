/*
 * Builds the masked string and a cursor mapping in both directions between raw and masked
 * positions.
 */
package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows raw digits through a mask whose '#' marks one digit each, e.g. "+# (###) ###-##-##" turns
 * "7912" into "+7 (912". Mask characters after the last typed digit are not shown.
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    /**
     * Count of '#' in mask, which is 11 for the phone mask; characters past it are neither shown
     * nor mapped.
     */
    private val slots = mask.count { it == '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(slots)
        val out = StringBuilder()
        // Index in out of each digit
        val positions = IntArray(digits.length)
        var next = 0
        for (c in mask) {
            // Stops at the first slot without a digit, so empty input shows nothing, not even a
            // leading '+'.
            if (next >= digits.length) break
            if (c == '#') {
                // For "7912", the positions become 1, 4, 5, 6 and out becomes "+7 (912".
                positions[next] = out.length
                out.append(digits[next++])
            } else {
                out.append(c)
            }
        }
        val mapping = object : OffsetMapping {
            // Raw offsets at or past the last digit go to the end; in the example above, 4 maps to
            // 7.
            override fun originalToTransformed(offset: Int): Int =
                if (offset < digits.length) positions[offset] else out.length

            // Counts digits placed before the masked offset; offset 5 in "+7 (912" gives 2.
            override fun transformedToOriginal(offset: Int): Int =
                positions.count { it < offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
