/*
 * Holds non-null question text plus partnerResponse and userResponse, each of which may be null
 * independently.
 */
package com.syrivan.loverscope.network

data class LoveNoteResponseContent(
    val question: String,
    val partnerResponse: String?,
    val userResponse: String?
)
