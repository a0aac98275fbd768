/*
 * Models sign-in screen navigation requests as a sealed hierarchy, so exhaustive when expressions
 * need no else branch.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import com.ralmevan.app.ui.screens.webview.WebviewContent

sealed class SignInScreenNavigate {
    data class Login(val screen: String) : SignInScreenNavigate()
    object NavigateBack : SignInScreenNavigate()
    data class Politics(val policyScreen: WebviewContent?) : SignInScreenNavigate()
}
