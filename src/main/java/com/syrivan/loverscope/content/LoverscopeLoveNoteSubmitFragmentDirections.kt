/*
 * Exposes the global onboarding navigation action from this screen by delegating to
 * MainDirections.
 */
package com.syrivan.loverscope.content

import androidx.navigation.NavDirections

import com.syrivan.MainDirections

class LoverscopeLoveNoteSubmitFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
