/*
 * Builds the navigation directions that leave the birth-info screen. These are a plain action to
 * notification sign-up, an action to the location picker that carries a RequestCode, and the
 * shared global action to main, which is delegated to OnboardingDirections. The private
 * constructor leaves the companion as the only entry point.
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.OnboardingDirections
import com.syrivan.R
import com.syrivan.dialog.RequestCode
import java.io.Serializable

@Suppress("UNUSED", "UNUSED_PARAMETER")
class BirthInfoFragmentDirections private constructor() {
  companion object {
    fun actionBirthInfoFragmentToNotificationSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_birthInfoFragment_to_notificationSignUpFragment)

    fun actionBirthInfoFragmentToLocationPickerFragment(requestCode: RequestCode):
        NavDirections = ActionBirthInfoFragmentToLocationPickerFragment(requestCode)

    fun actionGlobalMain(): NavDirections = OnboardingDirections.actionGlobalMain()
  }

  /**
   * Unlike the token, requestCode is required. A type that is neither Parcelable nor Serializable
   * throws when arguments is read instead of being silently left out, and each read builds a fresh
   * Bundle.
   */
  private data class ActionBirthInfoFragmentToLocationPickerFragment(
    val requestCode: RequestCode
  ) : NavDirections {
    override val actionId: Int = R.id.action_birthInfoFragment_to_locationPickerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RequestCode::class.java)) {
          result.putParcelable("requestCode", this.requestCode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestCode::class.java)) {
          result.putSerializable("requestCode", this.requestCode as Serializable)
        } else {
          throw UnsupportedOperationException(RequestCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
