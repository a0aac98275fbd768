/*
 * Fills a lazy list with two items: a top bar, then the sign-in form. The constructor's callbacks
 * and display values are passed on to those composables, and back presses and policy links are
 * wrapped as SignInNavigationEvent values before reaching onNavigationEvent.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.compose.foundation.lazy.LazyListScope
import com.ralmevan.app.ui.screens.signinsignup.SignInSignUpTopContent

internal class SignInLazyListContent(
    private val onNavigationEvent: (SignInNavigationEvent) -> Unit,
    private val onPhoneEvent: (String) -> Unit,
    private val onRetrySubmitted: (Unit) -> Unit,
    private val isPinViewActive: Boolean,
    private val pinCodeText: String,
    private val pinCodeChanged: (String) -> Unit,
    private val timer: String?
) : (LazyListScope) -> Unit {
    /**
     * Items are added in call order, so the top bar always appears above the form.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // The back chevron is sent as NavigateBack.
            SignInSignUpTopContent(
                showChevronLeft = true,
                onBackPressed = { onNavigationEvent(SignInNavigationEvent.NavigateBack) },
            )
        }
        scope.item {
            SignInContent(
                onSignInSubmitted = { phone -> onPhoneEvent(phone) },
                onRetrySubmitted = onRetrySubmitted,
                onPoliticsNavigate = { policy -> onNavigationEvent(SignInNavigationEvent.Politics(policy)) },
                isPinViewActive = isPinViewActive,
                pinCodeText = pinCodeText,
                onPinCodeChange = { code -> pinCodeChanged(code) },
                timer = timer
            )
        }
    }
}
