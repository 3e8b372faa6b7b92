/*
 * Holds a question's answer options, its id and an optional selected answer.
 */
package com.syrivan.loverscope.network

data class MultipleChoicePromptContent(
    val answers: List<String>,
    val selectedAnswer: String?,
    val questionId: Int
)
