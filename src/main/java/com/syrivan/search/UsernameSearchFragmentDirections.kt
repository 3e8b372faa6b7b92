/*
 * Exposes the global onboarding action to this screen by delegating to MainDirections; the private
 * constructor leaves only the companion function usable.
 */
package com.syrivan.search

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class UsernameSearchFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections =
            MainDirections.actionGlobalOnboarding()
    }
}
