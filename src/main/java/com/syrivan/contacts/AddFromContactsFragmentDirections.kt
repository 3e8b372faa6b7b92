/*
 * Lets this screen reach the global onboarding destination by delegating to MainDirections.
 */
package com.syrivan.contacts

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class AddFromContactsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding() : NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
