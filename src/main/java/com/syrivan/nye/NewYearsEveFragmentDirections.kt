/*
 * Builds the navigation actions that leave this screen. The class cannot be instantiated; callers
 * use the companion functions. The purchase action carries a source string as its only argument,
 * and the global onboarding action is taken from MainDirections.
 */
package com.syrivan.nye

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R

class NewYearsEveFragmentDirections private constructor() {
  private data class ActionNewYearsEveFragmentToYearAheadPurchaseFragment(
    val source: String
  ) : NavDirections {
    /**
     * Navigation resolves the destination from this action id.
     */
    override val actionId: Int = R.id.action_newYearsEveFragment_to_yearAheadPurchaseFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Rebuilt on every read; the source string is the only entry and is stored under the key
        // "source".
        result.putString("source", this.source)
        return result
      }
  }

  companion object {
    fun actionNewYearsEveFragmentToYearAheadPurchaseFragment(source: String): NavDirections =
        ActionNewYearsEveFragmentToYearAheadPurchaseFragment(source)

    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
