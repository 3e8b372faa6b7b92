/*
 * Exposes one navigation action from this screen, global onboarding, taken unchanged from
 * MainDirections.
 */
package com.syrivan.home

import androidx.navigation.NavDirections
import com.syrivan.MainDirections

class LoverscopeInviteModalBottomFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
    }
}
