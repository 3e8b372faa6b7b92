/*
 * Gives this screen access to the global onboarding action by passing the call through to
 * MainDirections.
 */
package com.syrivan.chaos

import androidx.navigation.NavDirections

import com.syrivan.MainDirections

class UGCInputFragmentDirections private constructor() {
    companion object {
        
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
    }
}
