/*
 * Declares one Jost family with a normal and an italic file for each weight from 300 to 800, so
 * Compose text picks the file that matches the requested weight and style.
 */
package com.ralmevan.app.ui.themes

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.ralmevan.app.R

/**
 * Weights outside 300 to 800, such as W100 or W900, have no exact file, so Compose's font matching
 * resolves them to a declared weight.
 */
val fonts = FontFamily(
    Font(R.font.jost_light, FontWeight.W300, FontStyle.Normal),
    Font(R.font.jost_light_italic, FontWeight.W300, FontStyle.Italic),
    Font(R.font.jost_regular, FontWeight.W400, FontStyle.Normal),
    Font(R.font.jost_italic, FontWeight.W400, FontStyle.Italic),
    Font(R.font.jost_medium, FontWeight.W500, FontStyle.Normal),
    Font(R.font.jost_medium_italic, FontWeight.W500, FontStyle.Italic),
    Font(R.font.jost_semibold, FontWeight.W600, FontStyle.Normal),
    Font(R.font.jost_semibold_italic, FontWeight.W600, FontStyle.Italic),
    Font(R.font.jost_bold, FontWeight.W700, FontStyle.Normal),
    Font(R.font.jost_bolditalic, FontWeight.W700, FontStyle.Italic),
    Font(R.font.jost_extrabold, FontWeight.W800, FontStyle.Normal),
    Font(R.font.jost_extrabolditalic, FontWeight.W800, FontStyle.Italic)
)
