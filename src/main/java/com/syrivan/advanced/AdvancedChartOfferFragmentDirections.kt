/*
 * Gives this fragment the global onboarding navigation action, delegating to MainDirections.
 */
package com.syrivan.advanced

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class AdvancedChartOfferFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
