/*
 * Pairs a url string with S3UrlFields holding its key, status and policy.
 */
package com.syrivan.models

data class S3Response(
    val url: String,
    val url_fields: S3UrlFields
)
