/*
 * Same two fields as the love-note payload: a question id and answer text.
 */
package com.syrivan.loverscope.network

data class LoverscopeMultipleChoiceSubmitApiPayload(
    val questionId: Int,
    val response: String
)
