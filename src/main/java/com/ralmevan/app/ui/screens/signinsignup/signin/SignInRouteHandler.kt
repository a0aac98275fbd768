package com.ralmevan.app.ui.screens.signinsignup.signin

// Default navigation callback that ignores every event.
internal object SignInRouteHandler : (SignInScreenNavigate) -> Unit {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(it: SignInScreenNavigate) {
    }
}
