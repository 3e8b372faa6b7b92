/*
 * Holds the arguments for the message screen and converts them to and from a Bundle or a
 * SavedStateHandle. Each writer stores the four fields under the keys friend, channelUrl,
 * usedInPager and prepopulatedMessage, and each reader looks up those same keys, so a key renamed
 * in one place must be renamed in all four methods. The friend and channelUrl keys are required.
 * usedInPager falls back to false and prepopulatedMessage to null when their keys are absent.
 */
package com.syrivan.messages

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.syrivan.database.core.Friend

import java.io.Serializable

/**
 * channelUrl may be null as a value, but its key must still be present for either reader to accept
 * the arguments.
 */
data class MessageFragmentArgs(
    val friend: Friend,
    val channelUrl: String?,
    val usedInPager: Boolean = false,
    val prepopulatedMessage: DmPrepopulatedMessage? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These type checks depend only on the declared classes, so the same branch is taken on
        // every call. Parcelable is tried first, so a type that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Friend::class.java)) {
            result.putParcelable("friend", this.friend as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Friend::class.java)) {
            result.putSerializable("friend", this.friend as Serializable)
        } else {
            // Thrown on every call if Friend implements neither Parcelable nor Serializable.
            throw UnsupportedOperationException(Friend::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written even when null. For example, channelUrl = null stores the key with a null value,
        // which fromBundle accepts and returns as null.
        result.putString("channelUrl", this.channelUrl)
        result.putBoolean("usedInPager", this.usedInPager)
        if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
            // A null prepopulatedMessage is stored under its key with a null value, so fromBundle
            // finds the key and yields null.
            result.putParcelable("prepopulatedMessage", this.prepopulatedMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
            result.putSerializable("prepopulatedMessage", this.prepopulatedMessage as
                    Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle with the same keys and branch order, but stores the values in a new
        // SavedStateHandle.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Friend::class.java)) {
            result.set("friend", this.friend as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Friend::class.java)) {
            result.set("friend", this.friend as Serializable)
        } else {
            throw UnsupportedOperationException(Friend::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("channelUrl", this.channelUrl)
        result.set("usedInPager", this.usedInPager)
        if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
            result.set("prepopulatedMessage", this.prepopulatedMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
            result.set("prepopulatedMessage", this.prepopulatedMessage as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            // Set before any read so the bundle can unparcel Friend and DmPrepopulatedMessage with
            // this class's loader.
            bundle.classLoader = MessageFragmentArgs::class.java.classLoader
            val __friend : Friend?
            if (bundle.containsKey("friend")) {
                if (Parcelable::class.java.isAssignableFrom(Friend::class.java) ||
                        Serializable::class.java.isAssignableFrom(Friend::class.java)) {
                    // A friend key that holds a null value is rejected here, unlike channelUrl,
                    // which may be null.
                    __friend = bundle.get("friend") as Friend?
                    if (__friend == null) {
                        throw IllegalArgumentException("Argument \"friend\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Friend::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"friend\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // Only the key has to be present. A missing channelUrl key throws, but a stored null
            // passes.
            if (bundle.containsKey("channelUrl")) {
                val channelUrl : String?
                channelUrl = bundle.getString("channelUrl")
                // usedInPager is read with getBoolean when its key is present, and getBoolean
                // gives false if the stored value is not a boolean. prepopulatedMessage becomes
                // null when its key is absent.
                return MessageFragmentArgs(__friend, channelUrl,
                        if (bundle.containsKey("usedInPager")) bundle.getBoolean("usedInPager") else
                            false, if (bundle.containsKey("prepopulatedMessage")) {
                            if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java) ||
                                    Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
                                bundle.get("prepopulatedMessage") as DmPrepopulatedMessage?
                            } else {
                                throw UnsupportedOperationException(DmPrepopulatedMessage::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else null)
            } else {
                throw IllegalArgumentException("Required argument \"channelUrl\" is missing and " +
                        "does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageFragmentArgs {
            // Follows the same key rules as fromBundle, with no class loader to set.
            val __friend : Friend?
            if (savedStateHandle.contains("friend")) {
                if (Parcelable::class.java.isAssignableFrom(Friend::class.java) ||
                        Serializable::class.java.isAssignableFrom(Friend::class.java)) {
                    __friend = savedStateHandle.get<Friend?>("friend")
                    if (__friend == null) {
                        throw IllegalArgumentException("Argument \"friend\" is marked as non-null " +
                                "but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Friend::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"friend\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // As in fromBundle, the channelUrl key must exist, though its value may be null.
            if (savedStateHandle.contains("channelUrl")) {
                val channelUrl : String?
                channelUrl = savedStateHandle["channelUrl"]
                return MessageFragmentArgs(__friend, channelUrl,
                        if (savedStateHandle.contains("usedInPager")) {
                            // Unlike fromBundle, a usedInPager key that holds a null value throws
                            // here instead of falling back to false.
                            val usedInPager : Boolean? = savedStateHandle["usedInPager"]
                            if (usedInPager == null) {
                                throw IllegalArgumentException("Argument \"usedInPager\" of type " +
                                        "boolean does not support null values")
                            }
                            usedInPager
                        } else false, if (savedStateHandle.contains("prepopulatedMessage")) {
                            if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java) ||
                                    Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
                                // A present key with a null value gives null, the same result as
                                // an absent key.
                                savedStateHandle.get<DmPrepopulatedMessage?>("prepopulatedMessage")
                            } else {
                                throw UnsupportedOperationException(DmPrepopulatedMessage::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else null)
            } else {
                throw IllegalArgumentException("Required argument \"channelUrl\" is missing and " +
                        "does not have an android:defaultValue")
            }
        }
    }
}
