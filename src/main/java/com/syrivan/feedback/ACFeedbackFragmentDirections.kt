/*
 * Exposes the feedback fragment's single navigation action, which delegates to the global
 * onboarding action.
 */
package com.syrivan.feedback

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class ACFeedbackFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
    }
}
