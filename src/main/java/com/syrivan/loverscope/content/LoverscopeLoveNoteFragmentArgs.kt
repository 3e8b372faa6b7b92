/*
 * Carries the three required string arguments of the love-note screen and converts them to and
 * from a Bundle or a SavedStateHandle, with the property names as keys in both directions. Each
 * from-method checks partnerName, question and response in that order. It throws
 * IllegalArgumentException at the first key that is missing or holds null. So a value written by
 * toBundle or toSavedStateHandle reads back as an equal instance.
 */
package com.syrivan.loverscope.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class LoverscopeLoveNoteFragmentArgs(
  public val partnerName: String,
  public val question: String,
  public val response: String,
) : NavArgs {
  /**
   * Each key here must match the key fromBundle reads, so renaming one side alone makes fromBundle
   * throw for a missing argument.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("partnerName", this.partnerName)
    result.putString("question", this.question)
    result.putString("response", this.response)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild an equal instance from the
   * result.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("partnerName", this.partnerName)
    result.set("question", this.question)
    result.set("response", this.response)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoverscopeLoveNoteFragmentArgs {
      // Sets the class loader before any read, so values the Bundle unparcels resolve against this
      // class's loader.
      bundle.classLoader = LoverscopeLoveNoteFragmentArgs::class.java.classLoader
      val __partnerName : String?
      if (bundle.containsKey("partnerName")) {
        __partnerName = bundle.getString("partnerName")
        // A key that is present but holds null fails here, apart from the missing-key case below,
        // so the two messages tell the cases apart.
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
      val __response : String?
      if (bundle.containsKey("response")) {
        __response = bundle.getString("response")
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      // Reaching this line means all three values passed both checks; they go in the constructor's
      // order: partnerName, question, response.
      return LoverscopeLoveNoteFragmentArgs(__partnerName, __question, __response)
    }

    /**
     * Follows the same check order and the same two failure cases as fromBundle, using contains
     * and the indexed get in place of containsKey and getString.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoverscopeLoveNoteFragmentArgs {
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
      val __response : String?
      if (savedStateHandle.contains("response")) {
        __response = savedStateHandle["response"]
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return LoverscopeLoveNoteFragmentArgs(__partnerName, __question, __response)
    }
  }
}
