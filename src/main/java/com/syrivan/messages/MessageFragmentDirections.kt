/*
 * Lists navigation actions from the message screen. Its single action reuses the global onboarding
 * action from MainDirections.
 */
package com.syrivan.messages

import androidx.navigation.NavDirections

import com.syrivan.MainDirections

class MessageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections =
            MainDirections.actionGlobalOnboarding()
    }
}
