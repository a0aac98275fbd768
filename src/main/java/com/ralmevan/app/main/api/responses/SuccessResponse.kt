/*
 * Wraps one success flag that can be true, false or null.
 */
package com.ralmevan.app.main.api.responses

data class SuccessResponse(val success: Boolean?)
