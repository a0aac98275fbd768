package com.ralmevan.app.ui.components

/**
 * The visual style of the displayed digits.
 */
enum class ComposePinInputStyle {

    /**
     * Entries are declared in this order, so each ordinal depends on it.
     */
    BOX,

    UNDERLINE,
}
