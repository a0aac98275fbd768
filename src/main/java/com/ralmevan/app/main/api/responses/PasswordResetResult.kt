/*
 * Wraps a single nullable flag for a password reset outcome.
 */
package com.ralmevan.app.main.api.responses

data class PasswordResetResult (
    val successResponse: Boolean?,
)
