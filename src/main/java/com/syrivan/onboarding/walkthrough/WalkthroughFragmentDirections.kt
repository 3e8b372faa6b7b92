/*
 * Builds the navigation actions that leave the walkthrough screen. Each private data class pairs a
 * fixed action id with the arguments for that destination, and its Bundle is rebuilt on every
 * read. Callers get them only through the companion factories, typed as NavDirections. The global
 * main action is delegated to OnboardingDirections.
 */
package com.syrivan.onboarding.walkthrough

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.OnboardingDirections
import com.syrivan.R
import com.facebook.AccessToken
import java.io.Serializable

class WalkthroughFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same flag are equal. That flag is always written
   * under the key "showFacebookInfo", defaulting to false.
   */
  private data class ActionWalkthroughFragmentToPhonenumber(
    val showFacebookInfo: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_walkthroughFragment_to_phonenumber

    /**
     * The getter builds a new Bundle on every access, so edits to one returned Bundle never reach
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showFacebookInfo", this.showFacebookInfo)
        return result
      }
  }

  private data class ActionWalkthroughFragmentToBirthInfoFragment(
    val facebookToken: AccessToken? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_walkthroughFragment_to_birthInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check picks putParcelable or putSerializable from AccessToken's runtime type. If the
        // type is neither, the key is left out entirely. A null token is still stored as a null
        // value, because the cast is to a nullable type.
        if (Parcelable::class.java.isAssignableFrom(AccessToken::class.java)) {
          result.putParcelable("facebookToken", this.facebookToken as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccessToken::class.java)) {
          result.putSerializable("facebookToken", this.facebookToken as Serializable?)
        }
        return result
      }
  }

  private data class ActionWalkthroughFragmentToAccountRecoveryContactFragment(
    val cxData: CXSupportUserData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_walkthroughFragment_to_accountRecoveryContactFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // CXSupportUserData implements Parcelable, so this branch always runs. The value is then
        // written through its own writeToParcel whenever the Bundle is parceled.
        if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
          result.putParcelable("cxData", this.cxData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
          result.putSerializable("cxData", this.cxData as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionWalkthroughFragmentToPhonenumber(showFacebookInfo: Boolean = false): NavDirections =
        ActionWalkthroughFragmentToPhonenumber(showFacebookInfo)

    fun actionWalkthroughFragmentToBirthInfoFragment(facebookToken: AccessToken? = null):
        NavDirections = ActionWalkthroughFragmentToBirthInfoFragment(facebookToken)

    fun actionWalkthroughFragmentToAccountRecoveryContactFragment(cxData: CXSupportUserData? = null):
        NavDirections = ActionWalkthroughFragmentToAccountRecoveryContactFragment(cxData)

    /**
     * Exposes the global action here as well, so this screen's callers need only this class.
     */
    fun actionGlobalMain(): NavDirections = OnboardingDirections.actionGlobalMain()
  }
}
