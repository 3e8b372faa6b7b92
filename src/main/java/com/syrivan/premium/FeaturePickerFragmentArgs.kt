/*
 * Carries the feature picker screen's four arguments between navigation destinations and converts
 * them to and from a Bundle or a SavedStateHandle. Each writer stores the values under the same
 * four keys the readers look up, so renaming a key in one place breaks the round trip. The two id
 * types are stored according to whether they implement Parcelable or Serializable, checked by
 * reflection on each call. Readers check the arguments in a fixed order and throw on the first
 * missing or null one, so they return a complete instance or nothing.
 */
package com.syrivan.premium

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import java.io.Serializable

/**
 * All four properties are non-null and none has a default, so every reader fails rather than
 * filling in a value.
 */
data class FeaturePickerFragmentArgs(
    val friendId: UserId,
    val friendEntityId: EntityId,
    val friendCalculatedDisplayName: String,
    val friendIsManualAdd: Boolean
) : NavArgs {
    /**
     * Parcelable is tested first, so an id type implementing both interfaces is stored with
     * putParcelable; enum types pass the Serializable test because every Java enum implements
     * Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result.putParcelable("friendId", this.friendId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            result.putSerializable("friendId", this.friendId as Serializable)
        } else {
            // Reached only when UserId implements neither interface; the test depends on the type,
            // not the value, so for a given build it always throws or never does.
            throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.putParcelable("friendEntityId", this.friendEntityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.putSerializable("friendEntityId", this.friendEntityId as Serializable)
        } else {
            throw UnsupportedOperationException(EntityId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("friendCalculatedDisplayName", this.friendCalculatedDisplayName)
        result.putBoolean("friendIsManualAdd", this.friendIsManualAdd)
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-before-Serializable order as toBundle, so
     * fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
            result.set("friendId", this.friendId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
            result.set("friendId", this.friendId as Serializable)
        } else {
            throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.set("friendEntityId", this.friendEntityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.set("friendEntityId", this.friendEntityId as Serializable)
        } else {
            throw UnsupportedOperationException(EntityId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("friendCalculatedDisplayName", this.friendCalculatedDisplayName)
        result.set("friendIsManualAdd", this.friendIsManualAdd)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeaturePickerFragmentArgs {
            // Set before any read so that Parcelable ids of app classes can be unmarshalled; the
            // bundle's default loader may not find them.
            bundle.classLoader = FeaturePickerFragmentArgs::class.java.classLoader
            val __friendId: UserId?
            if (bundle.containsKey("friendId")) {
                if (!Parcelable::class.java.isAssignableFrom(UserId::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserId::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The untyped get returns whatever is stored, so a value of another type fails
                    // this cast with ClassCastException instead of IllegalArgumentException.
                    __friendId = bundle["friendId"] as UserId?
                    if (__friendId == null) {
                        throw IllegalArgumentException("Argument \"friendId\" is marked as non-null but was passed a null value.")
                    } else {
                        val __friendEntityId: EntityId?
                        if (bundle.containsKey("friendEntityId")) {
                            if (!Parcelable::class.java.isAssignableFrom(EntityId::class.java) && !Serializable::class.java.isAssignableFrom(
                                    EntityId::class.java
                                )
                            ) {
                                throw UnsupportedOperationException(EntityId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            } else {
                                __friendEntityId = bundle["friendEntityId"] as EntityId?
                                if (__friendEntityId == null) {
                                    throw IllegalArgumentException("Argument \"friendEntityId\" is marked as non-null but was passed a null value.")
                                } else if (!bundle.containsKey("friendCalculatedDisplayName")) {
                                    throw IllegalArgumentException("Required argument \"friendCalculatedDisplayName\" is missing and does not have an android:defaultValue")
                                } else {
                                    // getString returns null both for a stored null and for a
                                    // value that is not a String, and both cases throw the
                                    // non-null error below.
                                    val __friendCalculatedDisplayName =
                                        bundle.getString("friendCalculatedDisplayName")
                                    if (__friendCalculatedDisplayName == null) {
                                        throw IllegalArgumentException("Argument \"friendCalculatedDisplayName\" is marked as non-null but was passed a null value.")
                                    } else if (!bundle.containsKey("friendIsManualAdd")) {
                                        throw IllegalArgumentException("Required argument \"friendIsManualAdd\" is missing and does not have an android:defaultValue")
                                    } else {
                                        // getBoolean cannot yield null; the key was checked above,
                                        // and a value under it that is not a boolean reads as
                                        // false.
                                        return FeaturePickerFragmentArgs(
                                            __friendId,
                                            __friendEntityId,
                                            __friendCalculatedDisplayName,
                                            bundle.getBoolean("friendIsManualAdd")
                                        )
                                    }
                                }
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"friendEntityId\" is missing and does not have an android:defaultValue")
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"friendId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeaturePickerFragmentArgs {
            // No class loader step here, because SavedStateHandle keeps values as objects rather
            // than parcelled data.
            val __friendId: UserId?
            if (savedStateHandle.contains("friendId")) {
                if (!Parcelable::class.java.isAssignableFrom(UserId::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserId::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored value of another type fails with ClassCastException at this
                    // assignment, not with IllegalArgumentException.
                    __friendId = savedStateHandle.get<UserId>("friendId")
                    if (__friendId == null) {
                        throw IllegalArgumentException("Argument \"friendId\" is marked as non-null but was passed a null value")
                    } else {
                        val __friendEntityId: EntityId?
                        if (savedStateHandle.contains("friendEntityId")) {
                            if (!Parcelable::class.java.isAssignableFrom(EntityId::class.java) && !Serializable::class.java.isAssignableFrom(
                                    EntityId::class.java
                                )
                            ) {
                                throw UnsupportedOperationException(EntityId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            } else {
                                __friendEntityId = savedStateHandle.get<EntityId>("friendEntityId")
                                if (__friendEntityId == null) {
                                    throw IllegalArgumentException("Argument \"friendEntityId\" is marked as non-null but was passed a null value")
                                } else if (!savedStateHandle.contains("friendCalculatedDisplayName")) {
                                    throw IllegalArgumentException("Required argument \"friendCalculatedDisplayName\" is missing and does not have an android:defaultValue")
                                } else {
                                    val __friendCalculatedDisplayName: String? =
                                        savedStateHandle.get<String>("friendCalculatedDisplayName")
                                    if (__friendCalculatedDisplayName == null) {
                                        throw IllegalArgumentException("Argument \"friendCalculatedDisplayName\" is marked as non-null but was passed a null value")
                                    } else if (!savedStateHandle.contains("friendIsManualAdd")) {
                                        throw IllegalArgumentException("Required argument \"friendIsManualAdd\" is missing and does not have an android:defaultValue")
                                    } else {
                                        // Unlike bundle.getBoolean, the handle returns Boolean?,
                                        // so a stored null must be rejected explicitly; a missing
                                        // key was already ruled out by contains above.
                                        val __friendIsManualAdd: Boolean? =
                                            savedStateHandle.get<Boolean>("friendIsManualAdd")
                                        if (__friendIsManualAdd == null) {
                                            throw IllegalArgumentException("Argument \"friendIsManualAdd\" of type boolean does not support null values")
                                        } else {
                                            return FeaturePickerFragmentArgs(
                                                __friendId,
                                                __friendEntityId,
                                                __friendCalculatedDisplayName,
                                                __friendIsManualAdd
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"friendEntityId\" is missing and does not have an android:defaultValue")
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"friendId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
