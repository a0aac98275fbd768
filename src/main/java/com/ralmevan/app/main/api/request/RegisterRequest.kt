/*
 * Body for register, which answers with a Profile. All four fields are required.
 */
package com.ralmevan.app.main.api.request

data class RegisterRequest(
    val emailAddress: String,
    val password: String,
    val phoneNumber: String,
    val userName: String
)
