/*
 * Carries the one required argument of the sign page, an AstroSign stored under the key "sign". It
 * converts that argument to and from a Bundle and a SavedStateHandle. When writing, it checks
 * AstroSign's class at runtime to choose Parcelable before Serializable. When reading, a missing
 * key or a null value throws IllegalArgumentException instead of yielding an object.
 */
package com.syrivan.communityintel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.AstroSign
import java.io.Serializable

data class CISignFragmentArgs(
  val sign: AstroSign
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type that implements both interfaces is stored as
    // Parcelable; enums are Serializable and take the second branch.
    if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.putParcelable("sign", this.sign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.putSerializable("sign", this.sign as Serializable)
    } else {
      throw UnsupportedOperationException(AstroSign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Applies the same Parcelable-then-Serializable choice as toBundle, writing into a fresh handle
   * instead.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.set("sign", this.sign as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
      result.set("sign", this.sign as Serializable)
    } else {
      throw UnsupportedOperationException(AstroSign::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CISignFragmentArgs {
      // The app's class loader is set so the bundle can rebuild the AstroSign class when
      // unparceling.
      bundle.classLoader = CISignFragmentArgs::class.java.classLoader
      val __sign : AstroSign?
      if (bundle.containsKey("sign")) {
        if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java) ||
            Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
          // A value of another type under "sign" fails this cast with ClassCastException.
          __sign = bundle.get("sign") as AstroSign?
        } else {
          throw UnsupportedOperationException(AstroSign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing one, since sign is
        // non-null.
        if (__sign == null) {
          throw IllegalArgumentException("Argument \"sign\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sign\" is missing and does not have an android:defaultValue")
      }
      return CISignFragmentArgs(__sign)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CISignFragmentArgs {
      val __sign : AstroSign?
      if (savedStateHandle.contains("sign")) {
        // No Parcelable or Serializable check is made here; the stored value is taken as an
        // AstroSign directly.
        __sign = savedStateHandle["sign"]
        if (__sign == null) {
          throw IllegalArgumentException("Argument \"sign\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sign\" is missing and does not have an android:defaultValue")
      }
      return CISignFragmentArgs(__sign)
    }
  }
}
