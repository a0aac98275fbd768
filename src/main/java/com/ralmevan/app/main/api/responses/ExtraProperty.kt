/*
 * Groups three optional string values; any of them may be null.
 */
package com.ralmevan.app.main.api.responses

data class ExtraProperty(val additionalProp1: String?, val additionalProp2: String?, val additionalProp3: String?)
