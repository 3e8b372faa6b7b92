/*
 * Exposes the global onboarding navigation action for this bottom sheet by delegating to
 * MainDirections.
 */
package com.syrivan.settings

import androidx.navigation.NavDirections

import com.syrivan.MainDirections

class ChangePhoneNumberBottomSheetFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()
  }
}
