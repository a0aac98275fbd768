// Stands in for com.redmadrobot.inputmask.MaskedTextChangedListener of the redmadrobot input-mask library.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.model.Notation

/**
 * TextWatcher that rewrites the field's text through a mask. Format syntax: inside [] each letter
 * is one character slot ('0' digit, '9' optional digit, 'A' letter, 'a' optional letter, '_'
 * letter or digit, '-' optional letter or digit, or a custom [Notation]); {} holds fixed text that
 * is part of the value; any other character is shown only. Of the primary and affine formats the
 * one keeping the most typed characters is used (the primary one on a tie).
 */
class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String>,
    customNotations: List<Notation>,
    @Suppress("UNUSED_PARAMETER") affinityCalculationStrategy: AffinityCalculationStrategy,
    @Suppress("UNUSED_PARAMETER") autocomplete: Boolean,
    @Suppress("UNUSED_PARAMETER") autoskip: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?,
    @Suppress("UNUSED_PARAMETER") rightToLeft: Boolean
) : TextWatcher {

    constructor(
        format: String,
        autocomplete: Boolean,
        field: EditText,
        listener: TextWatcher?,
        valueListener: ValueListener?
    ) : this(
        format, emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING,
        autocomplete, false, field, listener, valueListener, false
    )

    fun interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private class Token(val literal: Char?, val inValue: Boolean, val accepts: (Char) -> Boolean, val optional: Boolean)

    private class Result(val formatted: String, val extracted: String, val kept: Int, val filled: Boolean)

    private val notations: Map<Char, Notation> = listOf(
        Notation('0', "0123456789", false),
        Notation('9', "0123456789", true),
    ).associateBy { it.character } + customNotations.associateBy { it.character }

    private val masks: List<List<Token>> = (listOf(primaryFormat) + affineFormats).map { parse(it) }

    private var editing = false

    private fun parse(format: String): List<Token> {
        val tokens = ArrayList<Token>()
        var mode = ' '
        for (c in format) {
            when {
                c == '[' || c == '{' -> mode = c
                c == ']' || c == '}' -> mode = ' '
                mode == '{' -> tokens.add(Token(c, true, { it == c }, false))
                mode == '[' -> tokens.add(slot(c))
                else -> tokens.add(Token(c, false, { it == c }, false))
            }
        }
        return tokens
    }

    private fun slot(c: Char): Token {
        notations[c]?.let { n -> return Token(null, true, { it in n.characterSet }, n.isOptional) }
        return when (c) {
            'A' -> Token(null, true, Char::isLetter, false)
            'a' -> Token(null, true, Char::isLetter, true)
            '_' -> Token(null, true, Char::isLetterOrDigit, false)
            else -> Token(null, true, Char::isLetterOrDigit, true)
        }
    }

    private fun apply(tokens: List<Token>, text: String): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var pos = 0
        var kept = 0
        var index = 0
        while (index < tokens.size && pos < text.length) {
            val token = tokens[index]
            if (token.literal != null) {
                formatted.append(token.literal)
                if (token.inValue) extracted.append(token.literal)
                if (text[pos] == token.literal) {
                    pos++
                    kept++
                }
                index++
                continue
            }
            // Skips typed characters the slot refuses; an optional slot is left out instead.
            while (pos < text.length && !token.accepts(text[pos]) && !token.optional) pos++
            if (pos < text.length && token.accepts(text[pos])) {
                formatted.append(text[pos])
                extracted.append(text[pos])
                pos++
                kept++
            }
            index++
        }
        val filled = tokens.drop(index).all { it.optional }
        return Result(formatted.toString(), extracted.toString(), kept, filled)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!editing) listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!editing) listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val text = s.toString()
        val best = masks.map { apply(it, text) }.reduce { a, b -> if (b.kept > a.kept) b else a }
        if (best.formatted != text) {
            editing = true
            s.replace(0, s.length, best.formatted)
            field.setSelection(s.length)
            editing = false
        }
        listener?.afterTextChanged(s)
        valueListener?.onTextChanged(best.filled, best.extracted, best.formatted)
    }
}
