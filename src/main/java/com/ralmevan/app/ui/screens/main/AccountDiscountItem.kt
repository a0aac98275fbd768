/*
 * Shows a full-width discount button only for a demo account. Tapping it asks the caller to open
 * the loyalty program rules in a web view. An authorized account shows nothing.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmevan.app.R
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.ui.components.CustomTextButton
import com.ralmevan.app.ui.screens.webview.WebviewContent

@Composable
fun LazyItemScope.AccountDiscountItem(account: Account?, onClick: (MainScreenNavigationEvent) -> Unit) {
    // A null account returns early, so nothing is drawn while the account is still unknown.
    when (account ?: return) {
        Account.Authorized -> Unit
        Account.DemoAccount -> {
            // The click does not navigate here; it hands a WebView navigation event to the
            // caller's onClick.
            CustomTextButton(
                text = stringResource(id = R.string.main_screen_receive_discount),
                onClick = {
                    onClick(MainScreenNavigationEvent.WebView(WebviewContent.LoyaltyProgramRules))
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 31.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}
