/*
 * Carries the four navigation arguments of the question screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "sign", "question", "context" and "fromSignPage".
 * The two writers and the two readers must use the same key strings, or a round trip loses the
 * value. The readers require sign, question and context to be present and non-null, throwing
 * IllegalArgumentException otherwise. fromSignPage is optional and falls back to false. A runtime
 * type check chooses Parcelable first, then Serializable, for the two model types.
 */
package com.syrivan.communityintel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.AstroSign
import com.syrivan.models.IntelQuestionId
import java.io.Serializable

/**
 * Equality and copy come from the data class over all four fields. fromSignPage defaults to false
 * here and in both readers, so a caller that omits it gets the same value either way.
 */
data class CIQuestionFragmentArgs(
  public val sign: AstroSign,
  public val question: String,
  public val context: IntelQuestionId,
  public val fromSignPage: Boolean = false,
) : NavArgs {
  /**
   * Builds a new Bundle on each call. The checks test the class, not the value, so they pick the
   * same branch for every instance. A type that implements both interfaces is stored as
   * Parcelable. Enums pass through the Serializable branch because java.lang.Enum implements
   * Serializable.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.putParcelable("sign", this.sign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.putSerializable("sign", this.sign as Serializable)
    } else {
      throw UnsupportedOperationException(AstroSign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // fromBundle reads this key with getString and rejects null, so it must stay a String.
    result.putString("question", this.question)
    if (Parcelable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
      result.putParcelable("context", this.context as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
      result.putSerializable("context", this.context as Serializable)
    } else {
      throw UnsupportedOperationException(IntelQuestionId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is always written, so reading a Bundle made here never uses the false default.
    result.putBoolean("fromSignPage", this.fromSignPage)
    return result
  }

  /**
   * Stores the same keys as toBundle, with values set as plain objects. The Boolean is boxed,
   * which fromSavedStateHandle relies on when it reads it back as Boolean?.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.set("sign", this.sign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.set("sign", this.sign as Serializable)
    } else {
      throw UnsupportedOperationException(AstroSign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("question", this.question)
    if (Parcelable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
      result.set("context", this.context as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
      result.set("context", this.context as Serializable)
    } else {
      throw UnsupportedOperationException(IntelQuestionId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("fromSignPage", this.fromSignPage)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CIQuestionFragmentArgs {
      // Points the Bundle at this class's loader so that app-defined Parcelable values can be
      // unmarshalled when first read. Without it, reading "sign" or "context" may fail to find the
      // class.
      bundle.classLoader = CIQuestionFragmentArgs::class.java.classLoader
      val __sign : AstroSign?
      if (bundle.containsKey("sign")) {
        if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java) ||
            Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type. That
          // exception is separate from the missing-key and null cases below.
          __sign = bundle.get("sign") as AstroSign?
        } else {
          throw UnsupportedOperationException(AstroSign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key, though both
        // end in IllegalArgumentException.
        if (__sign == null) {
          throw IllegalArgumentException("Argument \"sign\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sign\" is missing and does not have an android:defaultValue")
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
      val __context : IntelQuestionId?
      if (bundle.containsKey("context")) {
        if (Parcelable::class.java.isAssignableFrom(IntelQuestionId::class.java) ||
            Serializable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
          __context = bundle.get("context") as IntelQuestionId?
        } else {
          throw UnsupportedOperationException(IntelQuestionId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      val __fromSignPage : Boolean
      // Example: a Bundle with no "fromSignPage" key yields false, the same as the constructor
      // default.
      if (bundle.containsKey("fromSignPage")) {
        __fromSignPage = bundle.getBoolean("fromSignPage")
      } else {
        __fromSignPage = false
      }
      return CIQuestionFragmentArgs(__sign, __question, __context, __fromSignPage)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CIQuestionFragmentArgs {
      val __sign : AstroSign?
      if (savedStateHandle.contains("sign")) {
        __sign = savedStateHandle["sign"]
        if (__sign == null) {
          throw IllegalArgumentException("Argument \"sign\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sign\" is missing and does not have an android:defaultValue")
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
      val __context : IntelQuestionId?
      if (savedStateHandle.contains("context")) {
        __context = savedStateHandle["context"]
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      val __fromSignPage : Boolean?
      if (savedStateHandle.contains("fromSignPage")) {
        // Unlike the three required keys, a missing flag is allowed, but a stored null is rejected
        // because the property is a non-null Boolean.
        __fromSignPage = savedStateHandle["fromSignPage"]
        if (__fromSignPage == null) {
          throw IllegalArgumentException("Argument \"fromSignPage\" of type boolean does not support null values")
        }
      } else {
        __fromSignPage = false
      }
      return CIQuestionFragmentArgs(__sign, __question, __context, __fromSignPage)
    }
  }
}
