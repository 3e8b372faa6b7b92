/*
 * Holds one question and its answer, each with its own value id list.
 */
package com.syrivan.models

data class QuestionAnswer(
    val question: String,
    val questionId: IntelQuestionId,
    val answer: String,
    val questionValueIds: List<ValueId>,
    val answerValueIds: List<ValueId>,
)
