/*
 * Carries question text and an integer questionId; submittedNote is nullable, so callers must
 * handle null.
 */
package com.syrivan.loverscope.network

data class LoveNoteReminderContent(
    val question: String,
    val questionId: Int,
    val submittedNote: String?
)
