/*
 * Builds NavDirections for each navigation action that leaves the settings screen, pairing an
 * action id from R.id with an argument Bundle. Actions without arguments use
 * ActionOnlyNavDirections. The location picker and partner chooser actions use private data
 * classes whose arguments getter builds a fresh Bundle on each access. Callers obtain all
 * directions through the companion functions, because the outer class cannot be constructed.
 */
package com.syrivan.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.dialog.RequestCode
import java.io.Serializable

class SettingsFragmentDirections private constructor() {
    /**
     * Writes requestCode under the key "requestCode" as Parcelable or Serializable, depending on
     * RequestCode's class, and throws UnsupportedOperationException if the class is neither.
     */
    private data class ActionSettingsFragmentToLocationPickerFragment(val requestCode: RequestCode) : NavDirections {
        override val actionId: Int = R.id.action_settingsFragment_to_locationPickerFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java)) {
                    result.putParcelable("requestCode", this.requestCode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
                    result.putSerializable("requestCode", this.requestCode as Serializable)
                } else {
                    throw UnsupportedOperationException(RequestCode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * changePartner defaults to false, so the destination receives false unless the caller passes
     * true; the flag is always written to the Bundle.
     */
    private data class ActionSettingsFragmentToLoverscopeChoosePartnerFragment(val changePartner: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_settingsFragment_to_loverscopeChoosePartnerFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("changePartner", this.changePartner)
                return result
            }
    }

    companion object {
        /**
         * Each ActionOnlyNavDirections wraps only an action id and supplies an empty argument
         * Bundle.
         */
        fun actionSettingsFragmentToLicenseActivity(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_licenseActivity)

        fun actionSettingsFragmentToDeleteAccountWarningFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_deleteAccountWarningFragment)

        fun actionSettingsFragmentToEditTimeZoneFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_editTimeZoneFragment)

        fun actionSettingsFragmentToChangeProfilePhotoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_changeProfilePhotoFragment)

        fun actionSettingsFragmentToPurchasedChartFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_purchasedChartFragment)

        fun actionSettingsFragmentToLocationPickerFragment(requestCode: RequestCode): NavDirections = ActionSettingsFragmentToLocationPickerFragment(requestCode)

        fun actionSettingsFragmentToCancellationSurveyFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_cancellationSurveyFragment)

        fun actionSettingsFragmentToLoverscopeChoosePartnerFragment(changePartner: Boolean = false): NavDirections = ActionSettingsFragmentToLoverscopeChoosePartnerFragment(changePartner)

        /**
         * Delegates to MainDirections so the global onboarding action can also be reached through
         * this class.
         */
        fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
    }
}
