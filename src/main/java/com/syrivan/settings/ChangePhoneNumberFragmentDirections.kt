/*
 * Builds navigation directions out of the change-phone-number screen. One is a local action to
 * home that carries a focus flag and optional notification info; the other is the global
 * onboarding action, delegated to MainDirections. The private action class packs its fields into a
 * new Bundle each time arguments is read.
 */
package com.syrivan.settings

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.notifications.NotificationInfo

import java.io.Serializable

public class ChangePhoneNumberFragmentDirections private constructor() {
  private data class ActionChangePhoneNumberFragmentToHomeFragment(
    public val focusLoverscope: Boolean = false,
    public val analyticsNotificationSource: NotificationInfo? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_changePhoneNumberFragment_to_homeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("focusLoverscope", this.focusLoverscope)
        // Picks the Bundle method by checking NotificationInfo's type at run time; if it is
        // neither Parcelable nor Serializable, the source key is left out of the Bundle.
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

  public companion object {
    public
        /**
         * Both parameters have defaults, so a bare call sends focusLoverscope as false and a null
         * notification source.
         */
        fun actionChangePhoneNumberFragmentToHomeFragment(focusLoverscope: Boolean = false,
        analyticsNotificationSource: NotificationInfo? = null): NavDirections =
        ActionChangePhoneNumberFragmentToHomeFragment(focusLoverscope, 
        analyticsNotificationSource)

    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()
  }
}
