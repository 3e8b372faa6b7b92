/*
 * Carries three required values, an EntityId, a ZonedDateTime and a DisplayableTransit, and
 * converts them to and from a Bundle or a SavedStateHandle under the fixed keys "entityId", "date"
 * and "displayableTransit". The two writers and the two readers use the same keys, so fromBundle
 * reads back what toBundle wrote, and fromSavedStateHandle reads back what toSavedStateHandle
 * wrote. Each value's storage form comes from its declared class alone: Parcelable if that class
 * implements it, else Serializable, else an UnsupportedOperationException. The readers reject a
 * missing key or a null value, so every instance they build has three non-null properties.
 */
package com.syrivan.groupedupdate.transit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.models.EntityId
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.threeten.bp.ZonedDateTime

/**
 * Being a data class, two instances are equal when all three properties are equal, so a round trip
 * through toBundle and fromBundle yields an equal instance as long as the component classes
 * compare by value.
 */
data class TransitDetailedFragmentArgs(
    val entityId: EntityId,
    val date: ZonedDateTime,
    val displayableTransit: DisplayableTransit
) : NavArgs {
    /**
     * Builds a new Bundle on each call and stores the properties in the order entityId, date,
     * displayableTransit. Every branch test looks only at classes, never at the instance, so for a
     * given build either every call succeeds or every call throws at the same property. A class
     * implementing both Parcelable and Serializable is always stored as Parcelable, because that
     * test comes first.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
            // The cast only selects which putParcelable or putSerializable overload is used; the
            // key must match the one fromBundle looks up.
            result.putParcelable("entityId", this.entityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.putSerializable("entityId", this.entityId as Serializable)
        } else {
            throw UnsupportedOperationException(EntityId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable choice as for entityId, applied to the date's class.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same choice again for displayableTransit; a throw here happens after the first two
        // values are already in the local Bundle, which is then discarded.
        if (Parcelable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
            result.putParcelable("displayableTransit", this.displayableTransit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
            result.putSerializable("displayableTransit", this.displayableTransit as Serializable)
        } else {
            throw UnsupportedOperationException(DisplayableTransit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The caller gets a Bundle holding exactly the three keys above.
        return result
    }

    /**
     * Mirrors toBundle key for key, writing into a new SavedStateHandle through set; the
     * Parcelable or Serializable cast decides the static type passed to set, and the same
     * class-based rules decide which branch runs or whether it throws.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.set("entityId", this.entityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
            result.set("entityId", this.entityId as Serializable)
        } else {
            throw UnsupportedOperationException(EntityId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.set("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.set("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
            result.set("displayableTransit", this.displayableTransit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
            result.set("displayableTransit", this.displayableTransit as Serializable)
        } else {
            throw UnsupportedOperationException(DisplayableTransit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransitDetailedFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild Parcelable
            // values of app classes; without it, unmarshalling may not find those classes.
            bundle.classLoader = TransitDetailedFragmentArgs::class.java.classLoader
            // Declared nullable so that a key stored with a null value can be caught below; once
            // both checks pass, Kotlin smart-casts it to EntityId for the constructor call.
            val __entityId : EntityId?
            if (bundle.containsKey("entityId")) {
                if (Parcelable::class.java.isAssignableFrom(EntityId::class.java) ||
                        Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
                    // If the key holds an object of some other class this cast throws
                    // ClassCastException; a stored null passes the cast and is rejected by the
                    // next check.
                    __entityId = bundle.get("entityId") as EntityId?
                } else {
                    throw UnsupportedOperationException(EntityId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true for a key that was stored with null, so presence and
                // non-null are checked separately. A bundle with "entityId" mapped to null fails
                // here, while one without the key fails in the else branch.
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Values are read in the order entityId, date, displayableTransit, so when several
            // keys are missing the exception names the first one in that order.
            val __date : ZonedDateTime?
            if (bundle.containsKey("date")) {
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                    __date = bundle.get("date") as ZonedDateTime?
                } else {
                    throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Same presence, type and null checks as the two values above, applied to the last
            // key.
            val __displayableTransit : DisplayableTransit?
            if (bundle.containsKey("displayableTransit")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayableTransit::class.java) ||
                        Serializable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
                    __displayableTransit =
                            bundle.get("displayableTransit") as DisplayableTransit?
                } else {
                    throw UnsupportedOperationException(DisplayableTransit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__displayableTransit == null) {
                    throw IllegalArgumentException("Argument \"displayableTransit\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"displayableTransit\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // Reaching this line means all three keys were present and non-null.
            return TransitDetailedFragmentArgs(__entityId, __date, __displayableTransit)
        }

        /**
         * Reads the same three keys from a SavedStateHandle with the same order of checks as
         * fromBundle, but sets no class loader. As in fromBundle, an absent key and a key present
         * with null raise distinct IllegalArgumentException messages.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransitDetailedFragmentArgs {
            val __entityId : EntityId?
            if (savedStateHandle.contains("entityId")) {
                if (Parcelable::class.java.isAssignableFrom(EntityId::class.java) ||
                        Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
                    __entityId = savedStateHandle.get<EntityId?>("entityId")
                } else {
                    throw UnsupportedOperationException(EntityId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key explicitly set to null is rejected here rather than in the missing-key
                // branch below.
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __date : ZonedDateTime?
            if (savedStateHandle.contains("date")) {
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                    __date = savedStateHandle.get<ZonedDateTime?>("date")
                } else {
                    throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __displayableTransit : DisplayableTransit?
            if (savedStateHandle.contains("displayableTransit")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayableTransit::class.java) ||
                        Serializable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
                    __displayableTransit =
                            savedStateHandle.get<DisplayableTransit?>("displayableTransit")
                } else {
                    throw UnsupportedOperationException(DisplayableTransit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__displayableTransit == null) {
                    throw IllegalArgumentException("Argument \"displayableTransit\" is marked as " +
                            "non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"displayableTransit\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // Same constructor call as fromBundle, so both readers produce instances of identical
            // shape.
            return TransitDetailedFragmentArgs(__entityId, __date, __displayableTransit)
        }
    }
}
