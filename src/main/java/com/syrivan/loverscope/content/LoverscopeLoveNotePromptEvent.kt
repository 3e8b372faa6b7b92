/*
 * Sealed prompt event whose only case, GainedFocus, carries a submission state.
 */
package com.syrivan.loverscope.content

sealed class LoverscopeLoveNotePromptEvent {

  data class GainedFocus(
    val loveNoteState: LoverscopeLoveNotePromptSubmissionState
  ) : LoverscopeLoveNotePromptEvent()
}
