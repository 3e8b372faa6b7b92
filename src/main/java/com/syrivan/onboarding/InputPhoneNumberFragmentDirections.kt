/*
 * Builds the navigation actions that lead away from the phone-number input screen. Four private
 * NavDirections data classes each pair a fixed action id with an arguments Bundle that is rebuilt
 * on every read. The companion factories are the only way code outside this class can obtain these
 * objects. Callers hand the result to a NavController, and the destination reads the same keys
 * back; for example, LoginFragmentArgs reads "phoneNumber".
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.OnboardingDirections
import com.syrivan.R
import com.syrivan.onboarding.walkthrough.CXSupportUserData
import java.io.Serializable

class InputPhoneNumberFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same phoneNumber compare equal. The "phoneNumber" key
   * must match the key that LoginFragmentArgs.fromBundle reads.
   */
  private data class ActionPhonenumberToLoginFragment(
    val phoneNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phonenumber_to_loginFragment

    /**
     * This is a getter, so each access builds a fresh Bundle instead of sharing one mutable
     * instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  private data class ActionPhoneNumberToAccountRecoveryContactFragment(
    val cxData: CXSupportUserData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneNumber_to_accountRecoveryContactFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests CXSupportUserData's class, not the value, so every call takes the same
        // branch. A null cxData is still stored, so the key is present with a null value. If the
        // type were neither Parcelable nor Serializable, the Bundle would come back empty.
        if (Parcelable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
          result.putParcelable("cxData", this.cxData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CXSupportUserData::class.java)) {
          result.putSerializable("cxData", this.cxData as Serializable?)
        }
        return result
      }
  }

  private data class ActionPhoneNumberToFacebookWithPhoneNoticeFragment(
    val phoneNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneNumber_to_facebookWithPhoneNoticeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  private data class PhoneInputToUsernameInput(
    val phoneNumber: String
  ) : NavDirections {
    override val actionId: Int = R.id.phoneInput_to_usernameInput

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  companion object {
    fun phoneInputToUsernameInput(phoneNumber: String): NavDirections =
        PhoneInputToUsernameInput(phoneNumber)

    fun actionPhonenumberToLoginFragment(phoneNumber: String): NavDirections =
        ActionPhonenumberToLoginFragment(phoneNumber)

    /**
     * cxData defaults to null, so callers can navigate without any support data.
     */
    fun actionPhoneNumberToAccountRecoveryContactFragment(cxData: CXSupportUserData? = null):
        NavDirections = ActionPhoneNumberToAccountRecoveryContactFragment(cxData)

    fun actionPhoneNumberToFacebookWithPhoneNoticeFragment(phoneNumber: String): NavDirections =
        ActionPhoneNumberToFacebookWithPhoneNoticeFragment(phoneNumber)

    /**
     * Reuses the global action from OnboardingDirections instead of defining a local one, so its
     * action id comes from that shared object.
     */
    fun actionGlobalMain(): NavDirections = OnboardingDirections.actionGlobalMain()
  }
}
