/*
 * Holds the feedback fragment's navigation arguments: positiveRating, which defaults to true, and
 * an optional friendId. They convert to and from a Bundle or a SavedStateHandle under the keys
 * "positiveRating" and "friendId", and an absent key gives the default. friendId is stored as
 * Parcelable when UserId implements it, otherwise as Serializable.
 */
package com.syrivan.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.UserId
import java.io.Serializable

data class ACFeedbackFragmentArgs(
    val positiveRating: Boolean = true,
    val friendId: UserId? = null,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("positiveRating", this.positiveRating)
        // The check is on the UserId class, not on the value, so every call takes the same branch,
        // and a null friendId is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result.putParcelable("friendId", this.friendId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            // If UserId implements neither interface, no friendId entry is written, and reading
            // the Bundle back then yields null.
            result.putSerializable("friendId", this.friendId as Serializable?)
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["positiveRating"] = this.positiveRating
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result["friendId"] = this.friendId as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            result["friendId"] = this.friendId as Serializable?
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ACFeedbackFragmentArgs {
            // The class loader is set so a Parcelable UserId can be unmarshalled from the bundle.
            bundle.setClassLoader(ACFeedbackFragmentArgs::class.java.classLoader)
            val __positiveRating: Boolean
            if (bundle.containsKey("positiveRating")) {
                __positiveRating = bundle.getBoolean("positiveRating")
            } else {
                // Matches the constructor default, so a bundle without this key reads the same as
                // one built from default args.
                __positiveRating = true
            }
            val __friendId: UserId?
            if (bundle.containsKey("friendId")) {
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserId::class.java)
                ) {
                    __friendId = bundle.get("friendId") as UserId?
                } else {
                    // Reached only when the key is present and UserId implements neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __friendId = null
            }
            return ACFeedbackFragmentArgs(__positiveRating, __friendId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ACFeedbackFragmentArgs {
            val __positiveRating: Boolean?
            if (savedStateHandle.contains("positiveRating")) {
                __positiveRating = savedStateHandle["positiveRating"]
                // A key that is present but holds null is rejected, whereas an absent key falls
                // back to true.
                if (__positiveRating == null) {
                    throw IllegalArgumentException("Argument \"positiveRating\" of type boolean does not support null values")
                }
            } else {
                __positiveRating = true
            }
            val __friendId: UserId?
            if (savedStateHandle.contains("friendId")) {
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserId::class.java)
                ) {
                    __friendId = savedStateHandle["friendId"]
                } else {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent friendId key yields null, which selects the "ac_self" source in the
                // fragment.
                __friendId = null
            }
            return ACFeedbackFragmentArgs(__positiveRating, __friendId)
        }
    }
}
