/*
 * A sealed pair of singletons, so a when over Account can cover both cases.
 */
package com.ralmevan.app.main.domain.repositories

sealed class Account {

    object DemoAccount : Account()
    object Authorized : Account()
}
