package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.compose.foundation.lazy.LazyListScope
import com.ralmevan.app.ui.screens.signinsignup.SignInSignUpTopContent

/**
 * Adds the header item first, then the form; list items show in the order added.
 */
internal class SignInLazyListContent(
    private val onNavigationEvent: (SignInNavigationEvent) -> Unit,
    private val onPhoneEvent: (String) -> Unit,
    private val onRetrySubmitted: (Unit) -> Unit,
    private val isPinViewActive: Boolean,
    private val pinCodeText: String,
    private val pinCodeChanged: (String) -> Unit,
    private val timer: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // Choosing sign-up here is sent as NavigateBack, not as its own route.
            SignInSignUpTopContent(
                isSignInOpened = true,
                onSignupEvent = { onNavigationEvent(SignInNavigationEvent.NavigateBack) },
            )
        }
        scope.item {
            SignInContent(
                onPhoneTextFieldSubmitted = { phone -> onPhoneEvent(phone) },
                onRetrySubmitted = onRetrySubmitted,
                onPoliticsAndPrivacyClicked = { policy -> onNavigationEvent(SignInNavigationEvent.Politics(policy)) },
                isPinViewActive = isPinViewActive,
                pinCodeText = pinCodeText,
                pinCodeChanged = { code -> pinCodeChanged(code) },
                timer = timer
            )
        }
    }
}
