/*
 * Carries the single required scrollTo argument for the settings screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "scrollTo". When writing, a runtime check on
 * which interface SettingsFocusItem implements picks the Parcelable or Serializable form, and
 * reading accepts either. Both readers throw IllegalArgumentException if the key is missing or
 * holds null, so the key must be written before the fragment reads it.
 */
package com.syrivan.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SettingsFragmentArgs(
    val scrollTo: SettingsFocusItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on SettingsFocusItem's class, not on the value; if the class
        // implements neither interface, every call throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
            result.putParcelable("scrollTo", this.scrollTo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
            result.putSerializable("scrollTo", this.scrollTo as Serializable)
        } else {
            throw UnsupportedOperationException(
                SettingsFocusItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle but stores into a new SavedStateHandle, so fromSavedStateHandle can read
     * the same key back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
            result["scrollTo"] = this.scrollTo as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
            result["scrollTo"] = this.scrollTo as Serializable?
        } else {
            throw UnsupportedOperationException(
                SettingsFocusItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            // Setting the class loader lets the Bundle unparcel app classes such as
            // SettingsFocusItem when the value is read.
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("scrollTo")) { "Required argument \"scrollTo\" is missing and does not have an android:defaultValue" }
            val scrollTo: SettingsFocusItem?
            if (Parcelable::class.java.isAssignableFrom(SettingsFocusItem::class.java) || Serializable::class.java.isAssignableFrom(
                    SettingsFocusItem::class.java
                )
            ) {
                // Bundle.get returns the raw stored object, which is cast back to
                // SettingsFocusItem; a value of another type makes the cast throw
                // ClassCastException.
                scrollTo = bundle.get("scrollTo") as SettingsFocusItem?
            } else throw UnsupportedOperationException(
                SettingsFocusItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
            // A key that is present with a null value passes the require check above, so it is
            // rejected here.
            if (scrollTo == null) {
                throw IllegalArgumentException("Argument \"scrollTo\" is marked as non-null but was passed a null value.")
            }
            return SettingsFragmentArgs(scrollTo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
            require(savedStateHandle.contains("scrollTo")) { "Required argument \"scrollTo\" is missing and does not have an android:defaultValue" }
            val scrollTo: SettingsFocusItem?
            if (Parcelable::class.java.isAssignableFrom(SettingsFocusItem::class.java) || Serializable::class.java.isAssignableFrom(
                    SettingsFocusItem::class.java
                )
            ) {
                // Reads the value stored by toSavedStateHandle; a null value fails the check
                // below.
                scrollTo = savedStateHandle["scrollTo"]
            } else throw UnsupportedOperationException(
                SettingsFocusItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
            if (scrollTo == null) {
                throw IllegalArgumentException("Argument \"scrollTo\" is marked as non-null but was passed a null value")
            }
            return SettingsFragmentArgs(scrollTo)
        }
    }
}
