/*
 * Carries the optional changePartner flag for the partner-choosing screen under the key
 * "changePartner". It converts the flag to and from a Bundle or a SavedStateHandle. Reading from
 * either source falls back to false when the key is absent, which matches the constructor default.
 */
package com.syrivan.loverscope

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoverscopeChoosePartnerFragmentArgs(
  val changePartner: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("changePartner", this.changePartner)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("changePartner", this.changePartner)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoverscopeChoosePartnerFragmentArgs {
      bundle.setClassLoader(LoverscopeChoosePartnerFragmentArgs::class.java.getClassLoader())
      val __changePartner : Boolean
      // A missing key gives false, so navigation that omits the argument still produces valid
      // args.
      if (bundle.containsKey("changePartner")) {
        __changePartner = bundle.getBoolean("changePartner")
      } else {
        __changePartner = false
      }
      return LoverscopeChoosePartnerFragmentArgs(__changePartner)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        LoverscopeChoosePartnerFragmentArgs {
      val __changePartner : Boolean?
      if (savedStateHandle.contains("changePartner")) {
        __changePartner = savedStateHandle["changePartner"]
        // A SavedStateHandle can hold the key with a null value. A Boolean argument rejects that
        // case rather than quietly falling back to false.
        if (__changePartner == null) {
          throw IllegalArgumentException("Argument \"changePartner\" of type boolean does not support null values")
        }
      } else {
        __changePartner = false
      }
      return LoverscopeChoosePartnerFragmentArgs(__changePartner)
    }
  }
}
