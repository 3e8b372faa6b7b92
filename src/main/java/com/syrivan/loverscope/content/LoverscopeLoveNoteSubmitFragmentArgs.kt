/*
 * Carries the five navigation arguments for the love-note submit screen and converts them to and
 * from a Bundle or a SavedStateHandle under fixed string keys. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, so the keys each writer uses must match its
 * reader. The readers require every key to be present. partnerName, question and questionId must
 * also be non-null, while the two image URLs may hold null.
 */
package com.syrivan.loverscope.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoverscopeLoveNoteSubmitFragmentArgs(
  val partnerName: String,
  val question: String,
  val questionId: Int,
  val partnerImageUrl: String?,
  val currentUserImageUrl: String?
) : NavArgs {
  /**
   * Every field is written, including null image URLs, so fromBundle finds each key present; a
   * null URL round-trips as null instead of failing as a missing key.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("partnerName", this.partnerName)
    result.putString("question", this.question)
    result.putInt("questionId", this.questionId)
    result.putString("partnerImageUrl", this.partnerImageUrl)
    result.putString("currentUserImageUrl", this.currentUserImageUrl)
    return result
  }

  /**
   * questionId is stored boxed here, which is why fromSavedStateHandle reads it as Int? and has to
   * reject null.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["partnerName"] = this.partnerName
    result["question"] = this.question
    result["questionId"] = this.questionId
    result["partnerImageUrl"] = this.partnerImageUrl
    result["currentUserImageUrl"] = this.currentUserImageUrl
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoverscopeLoveNoteSubmitFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its contents, before the first read
      // below.
      bundle.classLoader = LoverscopeLoveNoteSubmitFragmentArgs::class.java.classLoader
      // Each argument follows the same pattern: an absent key throws, and for a non-null type a
      // present key holding null also throws.
      val __partnerName : String?
      if (bundle.containsKey("partnerName")) {
        __partnerName = bundle.getString("partnerName")
        if (__partnerName == null) {
          throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
      }
      val __question : String?
      if (bundle.containsKey("question")) {
        __question = bundle.getString("question")
        if (__question == null) {
          throw IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
      }
      // getInt cannot yield null, so only absence is checked; a key holding a non-int value reads
      // as 0 by Bundle's default.
      val __questionId : Int
      if (bundle.containsKey("questionId")) {
        __questionId = bundle.getInt("questionId")
      } else {
        throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
      }
      // The key must exist but its value may be null, so a bundle with partnerImageUrl mapped to
      // null yields a null URL, while an omitted key throws.
      val __partnerImageUrl : String?
      if (bundle.containsKey("partnerImageUrl")) {
        __partnerImageUrl = bundle.getString("partnerImageUrl")
      } else {
        throw IllegalArgumentException("Required argument \"partnerImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __currentUserImageUrl : String?
      if (bundle.containsKey("currentUserImageUrl")) {
        __currentUserImageUrl = bundle.getString("currentUserImageUrl")
      } else {
        throw IllegalArgumentException("Required argument \"currentUserImageUrl\" is missing and does not have an android:defaultValue")
      }
      return LoverscopeLoveNoteSubmitFragmentArgs(__partnerName, __question, __questionId,
          __partnerImageUrl, __currentUserImageUrl)
    }

    /**
     * Checks the same keys as fromBundle, but values come from SavedStateHandle's generic get, so
     * the declared types below drive the cast.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LoverscopeLoveNoteSubmitFragmentArgs {
      val __partnerName : String?
      if (savedStateHandle.contains("partnerName")) {
        __partnerName = savedStateHandle["partnerName"]
        if (__partnerName == null) {
          throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
      }
      val __question : String?
      if (savedStateHandle.contains("question")) {
        __question = savedStateHandle["question"]
        if (__question == null) {
          throw IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable because the handle can hold null for any key, unlike Bundle.getInt; a
      // null here is rejected instead of defaulting to 0.
      val __questionId : Int?
      if (savedStateHandle.contains("questionId")) {
        __questionId = savedStateHandle["questionId"]
        if (__questionId == null) {
          throw IllegalArgumentException("Argument \"questionId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
      }
      val __partnerImageUrl : String?
      if (savedStateHandle.contains("partnerImageUrl")) {
        __partnerImageUrl = savedStateHandle["partnerImageUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"partnerImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __currentUserImageUrl : String?
      if (savedStateHandle.contains("currentUserImageUrl")) {
        __currentUserImageUrl = savedStateHandle["currentUserImageUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"currentUserImageUrl\" is missing and does not have an android:defaultValue")
      }
      return LoverscopeLoveNoteSubmitFragmentArgs(__partnerName, __question, __questionId,
          __partnerImageUrl, __currentUserImageUrl)
    }
  }
}
