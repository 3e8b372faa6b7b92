/*
 * Pairs an answer's text with the id of the question it answers.
 */
package com.syrivan.models

data class CommunityIntelAnswerPayload(
    val answer: String,
    val questionId: IntelQuestionId,
)
