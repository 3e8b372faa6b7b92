/*
 * Exposes only the shared onboarding action from MainDirections; the private constructor leaves
 * the companion as the sole entry point.
 */
package com.syrivan.addfriends

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class AddFromFacebookFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
