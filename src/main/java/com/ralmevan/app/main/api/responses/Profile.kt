/*
 * Holds one user account record as an immutable value, covering identity, names, contact, lockout,
 * soft-deletion, audit and loyalty program details.
 */
package com.ralmevan.app.main.api.responses

/**
 * Only email and extraProperties are non-nullable, so code building a Profile must supply both,
 * while every other field may be null.
 */
data class Profile(
    val concurrencyStamp: String?,
    val creationTime: String?,
    val creatorId: String?,
    val deleterId: String?,
    val deletionTime: String?,
    val emailConfirmed: Boolean?,
    val id: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val lockoutEnabled: Boolean?,
    val lockoutEnd: String?,
    val name: String?,
    val phoneNumber: String?,
    val phoneNumberConfirmed: Boolean?,
    val surname: String?,
    val tenantId: String?,
    val extraProperties: ExtraProperty,
    val userName: String?,
    val fullName: String?,
    val email: String,
    val isExternal: Boolean?,
    val hasPassword: Boolean?,
    val loyaltyProgramDetails: LoyaltyProgramDetails?
)
