/*
 * Holds the user's and the partner's answers, each of which may be null.
 */
package com.syrivan.loverscope.network

data class MultipleChoiceResponseContent(
    val partnerResponse: String?,
    val userResponse: String?
)
