/*
 * Builds the navigation actions that leave the start screen. Only the companion functions can
 * create them, because the constructor is private. The home action carries two optional arguments,
 * which are packed into a Bundle. The phone-number action carries no arguments. The onboarding
 * action is taken from MainDirections.
 */
package com.syrivan.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.notifications.NotificationInfo
import java.io.Serializable

class StartFragmentDirections private constructor() {
  /**
   * As a data class, two instances are equal when both arguments match.
   */
  private data class ActionStartFragmentToHomeFragment(
    val focusLoverscope: Boolean = false,
    val analyticsNotificationSource: NotificationInfo? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_startFragment_to_homeFragment

    /**
     * Builds a new Bundle on every read, so later changes to it do not alter the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("focusLoverscope", this.focusLoverscope)
        // Chooses the Bundle method by whether NotificationInfo implements Parcelable or
        // Serializable, trying Parcelable first. If it implements neither, the key is left out. A
        // null source is still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putParcelable("analyticsNotificationSource",
              this.analyticsNotificationSource as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putSerializable("analyticsNotificationSource",
              this.analyticsNotificationSource as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * With no arguments given, it passes false and null.
     */
    fun actionStartFragmentToHomeFragment(focusLoverscope: Boolean = false,
        analyticsNotificationSource: NotificationInfo? = null): NavDirections =
        ActionStartFragmentToHomeFragment(focusLoverscope, analyticsNotificationSource)

    fun actionStartFragmentToChangePhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startFragment_to_changePhoneNumberFragment)

    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
