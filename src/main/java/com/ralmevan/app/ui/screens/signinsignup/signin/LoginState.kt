/*
 * A closed set of sign-in states, where each error state carries a nullable message and the error
 * while waiting for a code is kept separate from other errors.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

sealed class LoginState {
    object Loading : LoginState()
    data class Error(val error: String?) : LoginState()
    data class WaitCodeError(val error: String?) : LoginState()
    object WaitCode : LoginState()
    object LoginSuccess : LoginState()
}
