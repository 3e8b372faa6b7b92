/*
 * Models the display states of a multiple-choice prompt: answerable options with a question id,
 * answered with a partner name, or locked read-only options.
 */
package com.syrivan.loverscope.content

sealed class MultipleChoicePromptState {

    data class Prompt(
        val options: List<String>,
        val questionId: Int
    ) : MultipleChoicePromptState()

    data class Answered(
        val partnerName: String
    ) : MultipleChoicePromptState()

    data class Locked(
        val partnerName: String,
        val optionsForReadOnly: List<String>,
        val questionId: Int
    ) : MultipleChoicePromptState()
}
