/*
 * Supplies the navigation actions leaving the Loverscope purchase screen: a global jump to
 * onboarding, which is handed to MainDirections, and an action to the home screen. The home action
 * is a private data class, so callers see it only as NavDirections. Its arguments Bundle is built
 * afresh from the two fields on each read.
 */
package com.syrivan.loverscope.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.notifications.NotificationInfo
import java.io.Serializable

class LoverscopePurchaseFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()

    /**
     * Both parameters have defaults, so a call with no arguments yields focusLoverscope false and
     * no notification source.
     */
    fun actionLoverscopePurchaseFragmentToHomeFragment(
      focusLoverscope: Boolean = false,
      analyticsNotificationSource: NotificationInfo? = null,
    ): NavDirections = ActionLoverscopePurchaseFragmentToHomeFragment(
      focusLoverscope,
      analyticsNotificationSource)
  }

  private data class ActionLoverscopePurchaseFragmentToHomeFragment(
    public val focusLoverscope: Boolean = false,
    public val analyticsNotificationSource: NotificationInfo? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_loverscopePurchaseFragment_to_homeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("focusLoverscope", this.focusLoverscope)
        // The notification source is stored, null included, only when NotificationInfo implements
        // Parcelable or Serializable, with Parcelable checked first; a type implementing neither
        // leaves the key out of the Bundle.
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
}
