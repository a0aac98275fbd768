/*
 * The navigation events of sign-in are signing in with a phone, going back, or opening a policy
 * page with optional content.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import com.ralmevan.app.ui.screens.webview.WebviewContent

sealed class SignInNavigationEvent {

    data class SignIn(val phone: String): SignInNavigationEvent()
    object NavigateBack : SignInNavigationEvent()

    data class Politics(val policyScreen: WebviewContent?) : SignInNavigationEvent()
}
