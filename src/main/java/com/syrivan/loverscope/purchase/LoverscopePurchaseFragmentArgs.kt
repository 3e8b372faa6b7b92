/*
 * Carries the Loverscope purchase screen's two required arguments, a partner user id and a partner
 * name, to and from a Bundle or a SavedStateHandle. The writers and readers share the keys
 * "partnerUserId" and "partnerName", so a value written by toBundle is read back by fromBundle,
 * and one written by toSavedStateHandle is read back by fromSavedStateHandle. Both readers reject
 * a missing key or a null value with IllegalArgumentException, so a built instance never holds
 * null fields.
 */
package com.syrivan.loverscope.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.UserId
import java.io.Serializable

data class LoverscopePurchaseFragmentArgs(
  val partnerUserId: UserId,
  val partnerName: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    // The put method is picked by the runtime type of UserId, and Parcelable is tested first, so a
    // class implementing both interfaces is stored as Parcelable; a UserId implementing neither
    // makes this writer throw UnsupportedOperationException before anything is stored.
    if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
      bundle.putParcelable("partnerUserId", this.partnerUserId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
      bundle.putSerializable("partnerUserId", this.partnerUserId as Serializable)
    } else {
      throw UnsupportedOperationException(UserId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    bundle.putString("partnerName", this.partnerName)
    return bundle
  }

  /**
   * Same keys and the same Parcelable-before-Serializable order as toBundle, so the two storage
   * forms hold the same data.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val savedStateHandle = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
      savedStateHandle.set("partnerUserId", this.partnerUserId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
      savedStateHandle.set("partnerUserId", this.partnerUserId as Serializable)
    } else {
      throw UnsupportedOperationException(UserId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    savedStateHandle.set("partnerName", this.partnerName)
    return savedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoverscopePurchaseFragmentArgs {
      // The class loader is set before any read so the Bundle can rebuild a UserId from this
      // class's loader instead of its default one.
      bundle.classLoader = LoverscopePurchaseFragmentArgs::class.java.classLoader
      val __partnerUserId : UserId?
      if (bundle.containsKey("partnerUserId")) {
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          // The untyped get followed by a cast reads the value whichever interface it was stored
          // under; a stored value of some other type fails the cast with ClassCastException.
          __partnerUserId = bundle.get("partnerUserId") as UserId?
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is reported apart from a missing key, so the two failures
        // carry different messages.
        if (__partnerUserId == null) {
          throw IllegalArgumentException("Argument \"partnerUserId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerUserId\" is missing and does not have an android:defaultValue")
      }
      val __partnerName : String?
      if (bundle.containsKey("partnerName")) {
        // getString gives null both for a stored null and for a non-String value under this key,
        // and either case is rejected just below.
        __partnerName = bundle.getString("partnerName")
        if (__partnerName == null) {
          throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
      }
      return LoverscopePurchaseFragmentArgs(__partnerUserId, __partnerName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LoverscopePurchaseFragmentArgs {
      val __partnerUserId : UserId?
      if (savedStateHandle.contains("partnerUserId")) {
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          // Unlike fromBundle, no class loader is set here; the value is taken from the handle
          // with a typed get.
          __partnerUserId = savedStateHandle.get<UserId?>("partnerUserId")
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__partnerUserId == null) {
          throw IllegalArgumentException("Argument \"partnerUserId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerUserId\" is missing and does not have an android:defaultValue")
      }
      val __partnerName : String?
      if (savedStateHandle.contains("partnerName")) {
        __partnerName = savedStateHandle.get<String?>("partnerName")
        if (__partnerName == null) {
          throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
      }
      // Only reached when both values were found and non-null.
      return LoverscopePurchaseFragmentArgs(__partnerUserId, __partnerName)
    }
  }
}
