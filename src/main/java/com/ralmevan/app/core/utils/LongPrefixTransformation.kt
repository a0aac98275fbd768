package com.ralmevan.app.core.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the prefix before the digits, which are run through toDecimalFormat; the filter logic is
 * in longPrefixFilter.
 */
class LongPrefixTransformation(private val prefix: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        return longPrefixFilter(text, prefix)
    }
}
