/*
 * Immutable snapshot of what the main screen renders: the account is required, while promo,
 * categories, loyalty details and bottom pages are nullable, so each section may be absent.
 */
package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails
import com.ralmevan.app.main.api.responses.Promo
import com.ralmevan.app.main.api.responses.WebViewPage
import com.ralmevan.app.main.domain.repositories.Account

data class MainScreenViewState(
    val account: Account,
    val sliderData: Promo?,
    val categories: List<Category>?,
    val loyaltyProgramDetails: LoyaltyProgramDetails?,
    val errorMessage: String,
    val bottomScreens: List<WebViewPage>?
)
