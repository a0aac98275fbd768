/*
 * Holds the phone number that a sign-in code was requested for.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

data class User(val phone: String)
