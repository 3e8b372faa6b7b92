package com.syrivan

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OnboardingDirections private constructor() {
    companion object {
        /**
         * The onboarding graph's way back to the main graph, whose start screen routes on.
         */
        fun actionGlobalMain(): NavDirections = ActionOnlyNavDirections(R.id.action_global_main)
    }
}
