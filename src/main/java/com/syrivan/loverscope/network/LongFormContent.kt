/*
 * Bundles three non-null strings, summary, content and prompt, into one immutable value with
 * generated equality.
 */
package com.syrivan.loverscope.network

data class LongFormContent(
    val summary: String,
    val content: String,
    val prompt: String
)
