/*
 * Exposes the global onboarding navigation action for this screen by delegating to MainDirections.
 */
package com.syrivan.feedback

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class WebFeedbackFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
