/*
 * Pairs prompt and question text with an integer questionId; submittedNote is the only field that
 * may be null.
 */
package com.syrivan.loverscope.network

data class LoveNotePromptContent(
    val prompt: String,
    val question: String,
    val questionId: Int,
    val submittedNote: String?
)
