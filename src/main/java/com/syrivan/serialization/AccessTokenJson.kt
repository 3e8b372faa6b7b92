/*
 * Carries an access token's fields as plain values for JSON. Only token, applicationId and userId
 * are non-null; the dates, permission lists and source may be null.
 */
package com.syrivan.serialization

import com.facebook.AccessTokenSource
import java.util.Date

data class AccessTokenJson(
    val expiresAt: Date?,
    val permissions: List<String>?,
    val declinedPermissions: List<String>?,
    val expiredPermissions: List<String>?,
    val token: String,
    val source: AccessTokenSource?,
    val lastRefresh: Date?,
    val applicationId: String,
    val userId: String,
    val dataAccessExpirationTime: Date?
)
