/*
 * Exposes the cancellation survey screen's only navigation action, which reuses the shared global
 * onboarding action.
 */
package com.syrivan.loverscope

import androidx.navigation.NavDirections

import com.syrivan.MainDirections

class CancellationSurveyFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections {
      return MainDirections.actionGlobalOnboarding()
    }
  }
}
