/*
 * Pairs a question's text with an AstroSign value.
 */
package com.syrivan.models

data class CommunityIntelQuestionPayload(
    val question: String,
    val sign: AstroSign
)
