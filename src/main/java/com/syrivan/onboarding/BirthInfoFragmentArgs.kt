/*
 * Carries the optional Facebook access token for the birth-info screen and converts it to and from
 * a Bundle or SavedStateHandle under the key "facebookToken". The write methods choose Parcelable
 * storage first, then Serializable, by checking AccessToken's class at runtime. The read methods
 * return null when the key is absent and throw when the type supports neither form.
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.facebook.AccessToken
import java.io.Serializable

data class BirthInfoFragmentArgs(
  val facebookToken: AccessToken? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored as a
    // Parcelable. If it implements neither, nothing is written and fromBundle later yields a null
    // token.
    if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java)) {
      result.putParcelable("facebookToken", this.facebookToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
      result.putSerializable("facebookToken", this.facebookToken as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java)) {
      result.set("facebookToken", this.facebookToken as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
      result.set("facebookToken", this.facebookToken as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BirthInfoFragmentArgs {
      // The class loader is set before reading so the bundle can rebuild the parcelled AccessToken
      // object.
      bundle.setClassLoader(BirthInfoFragmentArgs::class.java.classLoader)
      val __facebookToken : AccessToken?
      if (bundle.containsKey("facebookToken")) {
        if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java) ||
            Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
          __facebookToken = bundle.get("facebookToken") as AccessToken?
        } else {
          throw UnsupportedOperationException(AccessToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __facebookToken = null
      }
      return BirthInfoFragmentArgs(__facebookToken)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BirthInfoFragmentArgs {
      val __facebookToken : AccessToken?
      if (savedStateHandle.contains("facebookToken")) {
        if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java) ||
            Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
          __facebookToken = savedStateHandle.get<AccessToken?>("facebookToken")
        } else {
          throw UnsupportedOperationException(AccessToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __facebookToken = null
      }
      return BirthInfoFragmentArgs(__facebookToken)
    }
  }
}
