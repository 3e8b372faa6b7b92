/*
 * Holds three strings, nested in S3Response as its url_fields property.
 */
package com.syrivan.models

data class S3UrlFields(
    val key: String,
    val success_action_status: String,
    val policy: String
)
