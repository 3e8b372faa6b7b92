/*
 * Gives this fragment the global onboarding navigation action by delegating to MainDirections.
 */
package com.syrivan.settings

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class ChangeProfilePhotoFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections =
            MainDirections.actionGlobalOnboarding()
    }
}
