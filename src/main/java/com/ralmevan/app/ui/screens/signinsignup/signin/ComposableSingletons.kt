/*
 * Keeps one shared composable lambda that calls SignInRoute, so it is reused rather than
 * recreated.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletons {

    val signInRoute: @Composable () -> Unit = @Composable { SignInRoute() }
}
