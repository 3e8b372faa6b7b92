/*
 * Holds the six arguments an invite bottom sheet receives and converts them to and from the two
 * containers Android navigation uses, a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write each property under a key equal to its property name, and fromBundle
 * and fromSavedStateHandle read those same keys back, so the key strings must stay identical
 * across all four methods. Each of the three model types is stored as Parcelable when its class
 * implements it, otherwise as Serializable, and a type that is neither makes every write and every
 * read throw UnsupportedOperationException. Both readers require all six keys to be present.
 */
package com.syrivan.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId
import java.io.Serializable

data class LoverscopeInviteModalBottomFragmentArgs(
    val partnerName: String,
    val partnerImageUrl: String?,
    val currentUserIsInviting: Boolean,
    val partnerSigns: MainSigns,
    val subscriptionId: LoverscopeSubscriptionId,
    val userId: UserId,
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. Strings and the Boolean go in directly, while each model
     * type picks its put method by checking the class rather than the instance, so the branch
     * taken is the same on every call.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("partnerName", this.partnerName)
        // A null partnerImageUrl is still stored under its key, so containsKey finds it later and
        // fromBundle keeps the null instead of throwing.
        result.putString("partnerImageUrl", this.partnerImageUrl)
        result.putBoolean("currentUserIsInviting", this.currentUserIsInviting)
        // Parcelable is tested first, so a type implementing both interfaces is written with
        // putParcelable; fromBundle reads with the untyped get, so either form reads back.
        if (Parcelable::class.java.isAssignableFrom(MainSigns::class.java)) {
            // The cast cannot fail, because the class check just above proved MainSigns implements
            // Parcelable.
            result.putParcelable("partnerSigns", this.partnerSigns as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainSigns::class.java)) {
            result.putSerializable("partnerSigns", this.partnerSigns as Serializable)
        } else {
            // Reached only when MainSigns implements neither interface. Throwing here stops a
            // Bundle without partnerSigns from being returned, which fromBundle would reject
            // anyway.
            throw UnsupportedOperationException(MainSigns::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable choice as for partnerSigns, applied to the
        // subscription id.
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
            result.putParcelable("subscriptionId", this.subscriptionId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
            result.putSerializable("subscriptionId", this.subscriptionId as Serializable)
        } else {
            throw UnsupportedOperationException(LoverscopeSubscriptionId::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same choice again for the user id; a failure here discards the partly filled Bundle.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            result.putSerializable("userId", this.userId as Serializable)
        } else {
            throw UnsupportedOperationException(UserId::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Silences the compiler's warning that the casts below may never succeed, since it cannot see
     * that the runtime class checks guard each cast.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Values go into the handle through its set operator under the same keys toBundle uses, so
        // either container can be read with the matching from method.
        val result = SavedStateHandle()
        result["partnerName"] = this.partnerName
        // Storing a null URL still creates the key, so contains is true and fromSavedStateHandle
        // accepts the null.
        result["partnerImageUrl"] = this.partnerImageUrl
        result["currentUserIsInviting"] = this.currentUserIsInviting
        // Same check order as toBundle, so a type implementing both interfaces is stored as
        // Parcelable here too.
        if (Parcelable::class.java.isAssignableFrom(MainSigns::class.java)) {
            result["partnerSigns"] = this.partnerSigns as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(MainSigns::class.java)) {
            result["partnerSigns"] = this.partnerSigns as Serializable
        } else {
            throw UnsupportedOperationException(MainSigns::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
            result["subscriptionId"] = this.subscriptionId as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
            result["subscriptionId"] = this.subscriptionId as Serializable
        } else {
            throw UnsupportedOperationException(LoverscopeSubscriptionId::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result["userId"] = this.userId as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            result["userId"] = this.userId as Serializable
        } else {
            throw UnsupportedOperationException(UserId::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoverscopeInviteModalBottomFragmentArgs {
            // Gives the Bundle this class's loader, so custom Parcelable values of the model
            // classes can be unparcelled when they are read below.
            bundle.setClassLoader(LoverscopeInviteModalBottomFragmentArgs::class.java.getClassLoader())
            val __partnerName : String?
            if (bundle.containsKey("partnerName")) {
                // getString returns null both for an explicit null and for a value of another type
                // under this key, so either case ends in the null check below.
                __partnerName = bundle.getString("partnerName")
                if (__partnerName == null) {
                    throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
            }
            val __partnerImageUrl : String?
            if (bundle.containsKey("partnerImageUrl")) {
                // Unlike partnerName, a null here is kept as is, matching the nullable property.
                __partnerImageUrl = bundle.getString("partnerImageUrl")
            } else {
                throw IllegalArgumentException("Required argument \"partnerImageUrl\" is missing and does not have an android:defaultValue")
            }
            val __currentUserIsInviting : Boolean
            if (bundle.containsKey("currentUserIsInviting")) {
                // getBoolean returns false when the stored value is null or not a Boolean, so this
                // argument never throws once the key exists, whereas fromSavedStateHandle rejects
                // a null.
                __currentUserIsInviting = bundle.getBoolean("currentUserIsInviting")
            } else {
                throw IllegalArgumentException("Required argument \"currentUserIsInviting\" is missing and does not have an android:defaultValue")
            }
            val __partnerSigns : MainSigns?
            if (bundle.containsKey("partnerSigns")) {
                // Repeats the writer's class rule, so an unsupported type fails with the same
                // exception on read as on write.
                if (Parcelable::class.java.isAssignableFrom(MainSigns::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainSigns::class.java)) {
                    // The untyped get returns the stored object whichever put method wrote it; the
                    // cast throws ClassCastException if the key holds some unrelated type.
                    __partnerSigns = bundle.get("partnerSigns") as MainSigns?
                    if (__partnerSigns == null) {
                        throw IllegalArgumentException("Argument \"partnerSigns\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MainSigns::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partnerSigns\" is missing and does not have an android:defaultValue")
            }
            val __subscriptionId : LoverscopeSubscriptionId?
            if (bundle.containsKey("subscriptionId")) {
                if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
                    // Same untyped read and cast as for partnerSigns.
                    __subscriptionId =
                            bundle.get("subscriptionId") as LoverscopeSubscriptionId?
                    if (__subscriptionId == null) {
                        throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoverscopeSubscriptionId::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            val __userId : UserId?
            if (bundle.containsKey("userId")) {
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    // Same untyped read and cast; a stored null passes the cast and is then
                    // rejected by the check below.
                    __userId = bundle.get("userId") as UserId?
                    if (__userId == null) {
                        throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UserId::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // By this point every local except __partnerImageUrl is known non-null, because each
            // null path threw, so the smart casts satisfy the constructor's non-null parameters.
            return LoverscopeInviteModalBottomFragmentArgs(__partnerName, __partnerImageUrl,
                    __currentUserIsInviting, __partnerSigns, __subscriptionId, __userId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoverscopeInviteModalBottomFragmentArgs {
            // Applies the same presence and null rules as fromBundle to the same keys, except that
            // a null currentUserIsInviting is rejected here.
            val __partnerName : String?
            if (savedStateHandle.contains("partnerName")) {
                __partnerName = savedStateHandle["partnerName"]
                if (__partnerName == null) {
                    throw IllegalArgumentException("Argument \"partnerName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue")
            }
            val __partnerImageUrl : String?
            if (savedStateHandle.contains("partnerImageUrl")) {
                // A stored null is accepted, as in fromBundle, since the URL is the one nullable
                // property.
                __partnerImageUrl = savedStateHandle["partnerImageUrl"]
            } else {
                throw IllegalArgumentException("Required argument \"partnerImageUrl\" is missing and does not have an android:defaultValue")
            }
            // Declared as Boolean? so a stored null can be seen and rejected, rather than becoming
            // false as it does through getBoolean in fromBundle.
            val __currentUserIsInviting : Boolean?
            if (savedStateHandle.contains("currentUserIsInviting")) {
                __currentUserIsInviting = savedStateHandle["currentUserIsInviting"]
                if (__currentUserIsInviting == null) {
                    throw IllegalArgumentException("Argument \"currentUserIsInviting\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentUserIsInviting\" is missing and does not have an android:defaultValue")
            }
            val __partnerSigns : MainSigns?
            if (savedStateHandle.contains("partnerSigns")) {
                // Same class rule as the writers, so an unsupported MainSigns type fails here
                // before anything is read.
                if (Parcelable::class.java.isAssignableFrom(MainSigns::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainSigns::class.java)) {
                    __partnerSigns = savedStateHandle["partnerSigns"]
                    if (__partnerSigns == null) {
                        throw IllegalArgumentException("Argument \"partnerSigns\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MainSigns::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partnerSigns\" is missing and does not have an android:defaultValue")
            }
            val __subscriptionId : LoverscopeSubscriptionId?
            if (savedStateHandle.contains("subscriptionId")) {
                // Same class rule for the subscription id type.
                if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
                    __subscriptionId = savedStateHandle["subscriptionId"]
                    if (__subscriptionId == null) {
                        throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(LoverscopeSubscriptionId::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            val __userId : UserId?
            if (savedStateHandle.contains("userId")) {
                // Same class rule for the user id type.
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    __userId = savedStateHandle["userId"]
                    if (__userId == null) {
                        throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(UserId::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // All five non-null arguments were checked above, so only partnerImageUrl can reach
            // the constructor as null.
            return LoverscopeInviteModalBottomFragmentArgs(__partnerName, __partnerImageUrl,
                    __currentUserIsInviting, __partnerSigns, __subscriptionId, __userId)
        }
    }
}
