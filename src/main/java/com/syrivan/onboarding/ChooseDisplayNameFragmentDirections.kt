/*
 * Supplies the directions out of the display-name screen: one to the birth-info screen with an
 * optional Facebook token, and the global action to main reused from OnboardingDirections.
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.OnboardingDirections
import com.syrivan.R
import com.facebook.AccessToken
import java.io.Serializable

@Suppress("UNUSED", "UNUSED_PARAMETER")
class ChooseDisplayNameFragmentDirections private constructor() {
  companion object {
    fun actionDisplayNameToBirthInfoFragment(facebookToken: AccessToken? = null): NavDirections =
        ActionDisplayNameToBirthInfoFragment(facebookToken)

    fun actionGlobalMain(): NavDirections = OnboardingDirections.actionGlobalMain()
  }

  private data class ActionDisplayNameToBirthInfoFragment(
    val facebookToken: AccessToken? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_displayName_to_birthInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle layout under "facebookToken" matches what BirthInfoFragmentArgs.fromBundle
        // reads. A null token is still stored under the key, and fromBundle reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java)) {
          result.putParcelable("facebookToken", this.facebookToken as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
          result.putSerializable("facebookToken", this.facebookToken as Serializable?)
        }
        return result
      }
  }
}
