/*
 * Exposes the main graph's global onboarding action as this picker's only navigation direction.
 */
package com.syrivan.onboarding

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class LocationPickerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
