/*
 * Converts the screen's single required argument, the report, between a typed object and a Bundle
 * or SavedStateHandle, always under the key "report". Writing and reading both check at runtime
 * whether the report type is Parcelable or Serializable, and throw UnsupportedOperationException
 * if it is neither. Reading throws IllegalArgumentException when the key is absent or holds null,
 * so a built instance always has a report.
 */
package com.syrivan.nye

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class NewYearsEveFragmentArgs(
  val report: NewYearsEveReport
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
      result.putParcelable("report", this.report as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
      result.putSerializable("report", this.report as Serializable)
    } else {
      throw UnsupportedOperationException(NewYearsEveReport::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
      result.set("report", this.report as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
      result.set("report", this.report as Serializable)
    } else {
      throw UnsupportedOperationException(NewYearsEveReport::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewYearsEveFragmentArgs {
      // Sets the app's class loader so the bundle can unmarshal the report class when it is read.
      bundle.classLoader = NewYearsEveFragmentArgs::class.java.classLoader
      val __report : NewYearsEveReport?
      if (bundle.containsKey("report")) {
        if (Parcelable::class.java.isAssignableFrom(NewYearsEveReport::class.java) ||
            Serializable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
          // Holds null if the key maps to null, which the check below rejects with its own
          // message.
          __report = bundle.get("report") as NewYearsEveReport?
        } else {
          throw UnsupportedOperationException(NewYearsEveReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__report == null) {
          throw IllegalArgumentException("Argument \"report\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key gets a different message from a key present with null, which tells the two
        // failures apart.
        throw IllegalArgumentException("Required argument \"report\" is missing and does not have an android:defaultValue")
      }
      return NewYearsEveFragmentArgs(__report)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewYearsEveFragmentArgs {
      val __report : NewYearsEveReport?
      if (savedStateHandle.contains("report")) {
        if (Parcelable::class.java.isAssignableFrom(NewYearsEveReport::class.java) ||
            Serializable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
          // Same rules as fromBundle, but no class loader is needed because the handle stores
          // values directly.
          __report = savedStateHandle.get<NewYearsEveReport?>("report")
        } else {
          throw UnsupportedOperationException(NewYearsEveReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__report == null) {
          throw IllegalArgumentException("Argument \"report\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"report\" is missing and does not have an android:defaultValue")
      }
      return NewYearsEveFragmentArgs(__report)
    }
  }
}
