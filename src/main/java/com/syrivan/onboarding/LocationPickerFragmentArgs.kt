/*
 * Carries the single required requestCode argument for the location picker and converts it to and
 * from a Bundle or a SavedStateHandle. The writing and reading methods share the "requestCode"
 * key, so a value written by toBundle is read back by fromBundle. Reading throws
 * IllegalArgumentException when the key is absent or holds null. Either direction throws
 * UnsupportedOperationException when RequestCode is neither Parcelable nor Serializable.
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.dialog.RequestCode
import java.io.Serializable

data class LocationPickerFragmentArgs(
  val requestCode: RequestCode
) : NavArgs {
  /**
   * The suppression silences the warning on the casts below. At run time, only the branch whose
   * interface RequestCode actually implements executes its cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // These checks test RequestCode's class rather than the value, so every call takes the same
    // branch. If RequestCode is an enum, it is Serializable in Java and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java)) {
      result.putParcelable("requestCode", this.requestCode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
      result.putSerializable("requestCode", this.requestCode as Serializable)
    } else {
      throw UnsupportedOperationException(RequestCode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java)) {
      result.set("requestCode", this.requestCode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
      result.set("requestCode", this.requestCode as Serializable)
    } else {
      throw UnsupportedOperationException(RequestCode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationPickerFragmentArgs {
      // Sets the class loader before reading so that a Parcelable value can be rebuilt using this
      // app's classes.
      bundle.setClassLoader(LocationPickerFragmentArgs::class.java.classLoader)
      val __requestCode : RequestCode?
      if (bundle.containsKey("requestCode")) {
        if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java) ||
            Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
          // bundle.get returns the stored object whichever way it was written, so one cast covers
          // both the Parcelable and Serializable cases.
          __requestCode = bundle.get("requestCode") as RequestCode?
        } else {
          throw UnsupportedOperationException(RequestCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
      }
      return LocationPickerFragmentArgs(__requestCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LocationPickerFragmentArgs {
      val __requestCode : RequestCode?
      if (savedStateHandle.contains("requestCode")) {
        if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java) ||
            Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
          __requestCode = savedStateHandle["requestCode"]
        } else {
          throw UnsupportedOperationException(RequestCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Applies the same key and the same null rule as fromBundle, so both sources reject the
        // same bad input.
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
      }
      return LocationPickerFragmentArgs(__requestCode)
    }
  }
}
