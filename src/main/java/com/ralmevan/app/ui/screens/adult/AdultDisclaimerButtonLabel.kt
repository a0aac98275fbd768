/*
 * Provides the adult disclaimer button's label text in the app's button style.
 */
package com.ralmevan.app.ui.screens.adult

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The RowScope receiver lets it be passed as a button content slot.
 */
internal val AdultDisclaimerButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.category_adult_disclaimer_button),
        style = CustomTextStyles.textStyleButton
    )
}
