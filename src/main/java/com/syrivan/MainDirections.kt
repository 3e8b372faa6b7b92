/*
 * Exposes a navigation action that moves to the onboarding destination defined by the global
 * action id.
 */
package com.syrivan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_onboarding)
    }
}
