/*
 * Carries the optional CXSupportUserData navigation argument for the account recovery contact
 * screen, and converts it to and from a Bundle or a SavedStateHandle under the single key
 * "cxData". Each direction checks the class at runtime and tries Parcelable storage first, then
 * Serializable, so writing and reading use the same format. A missing key reads back as null
 * rather than failing.
 */
package com.syrivan.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.syrivan.onboarding.walkthrough.CXSupportUserData
import java.io.Serializable

/**
 * cxData defaults to null, so the screen can be opened with no support data.
 */
data class AccountRecoveryContactFragmentArgs(
    val cxData: CXSupportUserData? = null,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            // The Parcelable check comes first; if the type were neither Parcelable nor
            // Serializable, the Bundle would be returned with no cxData entry.
            if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
                putParcelable("cxData", this@AccountRecoveryContactFragmentArgs.cxData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
                putSerializable("cxData", this@AccountRecoveryContactFragmentArgs.cxData as Serializable?)
            }
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
                set("cxData", this@AccountRecoveryContactFragmentArgs.cxData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
                set("cxData", this@AccountRecoveryContactFragmentArgs.cxData as Serializable?)
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountRecoveryContactFragmentArgs {
            // The class loader is set before reading so the stored object can be rebuilt from this
            // app's classes.
            bundle.classLoader = AccountRecoveryContactFragmentArgs::class.java.classLoader
            val __cxData: CXSupportUserData?
            if (bundle.containsKey("cxData")) {
                // This throw is reached only when the key exists but the type supports neither
                // storage form.
                if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java) ||
                    Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)
                ) {
                    // Both storage forms use the same key, so one cast covers either; a stored
                    // null gives a null argument.
                    __cxData = bundle.get("cxData") as CXSupportUserData?
                } else {
                    throw UnsupportedOperationException(
                        CXSupportUserData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __cxData = null
            }

            return AccountRecoveryContactFragmentArgs(__cxData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountRecoveryContactFragmentArgs {
            val __cxData: CXSupportUserData?
            if (savedStateHandle.contains("cxData")) {
                if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java) ||
                    Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)
                ) {
                    __cxData = savedStateHandle["cxData"]
                } else {
                    throw UnsupportedOperationException(
                        CXSupportUserData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __cxData = null
            }

            return AccountRecoveryContactFragmentArgs(__cxData)
        }
    }
}
