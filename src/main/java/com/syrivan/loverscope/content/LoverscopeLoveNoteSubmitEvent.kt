/*
 * Parcelable submission result, either Submitted with the answer text or the stateless Ignore
 * singleton.
 */
package com.syrivan.loverscope.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class LoverscopeLoveNoteSubmitEvent : Parcelable {

  @Parcelize
  data class Submitted(val answer: String) : LoverscopeLoveNoteSubmitEvent()

  @Parcelize
  object Ignore : LoverscopeLoveNoteSubmitEvent()
}
