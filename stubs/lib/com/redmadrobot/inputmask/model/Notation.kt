// Stands in for com.redmadrobot.inputmask.model.Notation of the redmadrobot input-mask library.
package com.redmadrobot.inputmask.model

/**
 * A mask letter of its own: inside [] of a format, [character] accepts one of [characterSet];
 * an optional one may be left out.
 */
class Notation(
    val character: Char,
    val characterSet: String,
    val isOptional: Boolean
)
