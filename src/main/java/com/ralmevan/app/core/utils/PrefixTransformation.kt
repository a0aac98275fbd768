/*
 * Compose visual transformation that passes each text value, with the stored prefix, to
 * PrefixFilter and returns its result.
 */
package com.ralmevan.app.core.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(val prefix: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        return PrefixFilter(text, prefix)
    }
}
