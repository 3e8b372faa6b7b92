/*
 * Builds the navigation actions that leave the account recovery contact screen: a global jump to
 * the main destination, handed off to OnboardingDirections, and a move to the location picker that
 * carries a RequestCode. The private action class pairs a fixed action id with a Bundle that is
 * built again on each read of arguments.
 */
package com.syrivan.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.OnboardingDirections
import com.syrivan.R
import com.syrivan.dialog.RequestCode
import java.io.Serializable

class AccountRecoveryContactFragmentDirections private constructor() {
    private data class ActionAccountRecoveryContactFragmentToLocationPickerFragment(
        val requestCode: RequestCode,
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountRecoveryContactFragment_to_locationPickerFragment

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // RequestCode is stored as Parcelable if it is one, otherwise as Serializable; a
                // type that is neither throws UnsupportedOperationException when arguments is
                // read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java)) {
                    result.putParcelable("requestCode", this.requestCode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
                    result.putSerializable("requestCode", this.requestCode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        RequestCode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }

    companion object {
        fun actionGlobalMain(): NavDirections = OnboardingDirections.actionGlobalMain()

        fun actionAccountRecoveryContactFragmentToLocationPickerFragment(requestCode: RequestCode): NavDirections =
            ActionAccountRecoveryContactFragmentToLocationPickerFragment(requestCode)
    }
}
