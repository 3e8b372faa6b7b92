/*
 * Holds one love-note question with partner details; either image string may be null.
 */
package com.syrivan.loverscope.content

data class LoverscopeLoveNotePromptSubmissionState(
  val partnerName: String,
  val question: String,
  val questionId: Int,
  val userImage: String?,
  val partnerImage: String?
)
