/*
 * Carries the single userId argument for the story screen and converts it to and from a Bundle or
 * a SavedStateHandle under the key "userId". Each conversion checks at run time whether UserId is
 * Parcelable or Serializable and uses the matching storage call, throwing
 * UnsupportedOperationException when it is neither. Reading requires the key to be present, but a
 * present key holding null yields a null userId.
 */
package com.syrivan.stories

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.UserId
import java.io.Serializable

/**
 * userId is nullable, so a null value passes through both containers unchanged.
 */
public data class ViewStoryFragmentArgs(
  public val userId: UserId?,
) : NavArgs {
  /**
   * For example, if UserId is Parcelable, toBundle stores it with putParcelable, and fromBundle on
   * that Bundle rebuilds args that compare equal, because this is a data class.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
      result.putParcelable("userId", this.userId as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
      result.putSerializable("userId", this.userId as Serializable?)
    } else {
      throw UnsupportedOperationException(UserId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type dispatch as toBundle but writes into a new SavedStateHandle, which accepts
   * both Parcelable and Serializable values.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
      result.set("userId", this.userId as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
      result.set("userId", this.userId as Serializable?)
    } else {
      throw UnsupportedOperationException(UserId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ViewStoryFragmentArgs {
      // Sets the Bundle's class loader to this class's loader so the Bundle can unmarshal the
      // UserId class when the value is read.
      bundle.setClassLoader(ViewStoryFragmentArgs::class.java.classLoader)
      val __userId : UserId?
      if (bundle.containsKey("userId")) {
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          // The type check only decides whether reading is allowed. The value itself is cast
          // straight to UserId?, so a value of another type under the key fails with
          // ClassCastException.
          __userId = bundle.get("userId") as UserId?
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return ViewStoryFragmentArgs(__userId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ViewStoryFragmentArgs {
      val __userId : UserId?
      if (savedStateHandle.contains("userId")) {
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          // The generic indexed get infers UserId? from the declared type through an unchecked
          // cast.
          __userId = savedStateHandle["userId"]
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return ViewStoryFragmentArgs(__userId)
    }
  }
}
