/*
 * Builds the navigation actions that leave the info screen. One goes to partner choosing with a
 * changePartner flag that defaults to false, one goes to friends, and one is the shared global
 * onboarding action.
 */
package com.syrivan.loverscope

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.syrivan.MainDirections
import com.syrivan.R

class LoverscopeInfoFragmentDirections private constructor() {
  private data class ActionLoverscopeInfoFragmentToLoverscopeChoosePartnerFragment(
    val changePartner: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_loverscopeInfoFragment_to_loverscopeChoosePartnerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The flag is written even when false, so the destination always finds the key.
      result.putBoolean("changePartner", this.changePartner)
      return result
    }
  }

  companion object {
    /**
     * Callers that omit changePartner get false, the same value the destination's args use when
     * the key is missing.
     */
    fun actionLoverscopeInfoFragmentToLoverscopeChoosePartnerFragment(changePartner: Boolean =
        false): NavDirections =
        ActionLoverscopeInfoFragmentToLoverscopeChoosePartnerFragment(changePartner)

    fun actionLoverscopeInfoFragmentToFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loverscopeInfoFragment_to_friendsFragment)

    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
