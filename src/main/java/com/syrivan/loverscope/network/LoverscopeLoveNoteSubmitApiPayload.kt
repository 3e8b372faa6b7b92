/*
 * Pairs a question id with a free-text answer, holding no logic.
 */
package com.syrivan.loverscope.network

data class LoverscopeLoveNoteSubmitApiPayload(
    val questionId: Int,
    val response: String
)
