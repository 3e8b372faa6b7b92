/*
 * Gives this screen the global onboarding action by delegating to MainDirections; nothing can
 * instantiate the class.
 */
package com.syrivan.loverscope.content

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

public class LoverscopeLoveNoteFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
