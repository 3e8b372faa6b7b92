/*
 * Exposes the global onboarding action by delegating to MainDirections; the private constructor
 * keeps it from being instantiated.
 */
package com.syrivan.stories

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class CreateStoryFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
