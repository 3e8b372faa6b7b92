/*
 * Holds the signed AWS form fields that Moshi reads from JSON; each @Json name maps a hyphenated
 * x-amz key onto a Kotlin property name.
 */
package com.syrivan.stories

import com.squareup.moshi.Json

data class StoryUploadAwsFields(
    val key: String,
    val policy: String,
    @Json(name = "x-amz-algorithm") val algorithm: String,
    @Json(name = "x-amz-credential") val credential: String,
    @Json(name = "x-amz-date") val date: String,
    @Json(name = "x-amz-meta-uuid") val uuid: String,
    @Json(name = "x-amz-security-token") val token: String,
    @Json(name = "x-amz-server-side-encryption") val encryption: String,
    @Json(name = "x-amz-signature") val signature: String,
)
