/*
 * Converts the archive screen's single required argument, a subscription stored under the key
 * "subscription", between typed form and a Bundle or SavedStateHandle. toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back. Each
 * method checks the subscription class itself and tries Parcelable before Serializable. If the
 * class is neither, it throws UnsupportedOperationException. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built args object always
 * carries a subscription.
 */
package com.syrivan.loverscope.archive

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.LoverscopeSubscription
import java.io.Serializable

data class LoverscopeArchiveFragmentArgs(
    val subscription: LoverscopeSubscription
) : NavArgs {
    /**
     * Parcelable is checked first, so a class that implements both interfaces is stored with
     * putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(LoverscopeSubscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle, the form that the view model later
     * reads back with fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(LoverscopeSubscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoverscopeArchiveFragmentArgs {
            // The class loader is set before any read, so the bundle can resolve the subscription
            // class when it unparcels the value.
            bundle.classLoader = LoverscopeArchiveFragmentArgs::class.java.classLoader
            val __subscription : LoverscopeSubscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
                    // The cast targets a nullable type, so a stored null passes through here and
                    // the check below reports it.
                    __subscription = bundle.get("subscription") as LoverscopeSubscription?
                } else {
                    throw UnsupportedOperationException(LoverscopeSubscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, separate
                // from a missing key.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a bundle without the key cannot produce an
                // args object.
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return LoverscopeArchiveFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoverscopeArchiveFragmentArgs {
            // Unlike fromBundle, no class loader is set here, because the handle keeps its values
            // as objects.
            val __subscription : LoverscopeSubscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
                    // This typed get returns null both for a stored null and for a value that was
                    // cleared, and both cases fail below.
                    __subscription = savedStateHandle.get<LoverscopeSubscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(LoverscopeSubscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return LoverscopeArchiveFragmentArgs(__subscription)
        }
    }
}
