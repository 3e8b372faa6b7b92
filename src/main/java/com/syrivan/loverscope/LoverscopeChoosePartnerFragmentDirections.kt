/*
 * Builds the navigation actions that leave the partner-choosing screen. One goes to the purchase
 * screen with the chosen partner's id and name, one goes to the friends screen with no arguments,
 * and one is the shared global onboarding action. The purchase action is a private data class, and
 * its arguments Bundle is rebuilt each time it is read.
 */
package com.syrivan.loverscope

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.UserId

import java.io.Serializable

class LoverscopeChoosePartnerFragmentDirections private constructor() {
  private data class ActionLoverscopeChoosePartnerFragmentToLoverscopePurchaseFragment(
    val partnerUserId: UserId,
    val partnerName: String
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_loverscopeChoosePartnerFragment_to_loverscopePurchaseFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // UserId is stored as Parcelable when it implements that interface, otherwise as
      // Serializable. A type that implements neither throws only when arguments is read, not when
      // the action is created.
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("partnerUserId", this.partnerUserId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("partnerUserId", this.partnerUserId as Serializable)
      } else {
        throw UnsupportedOperationException(UserId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("partnerName", this.partnerName)
      return result
    }
  }

  companion object {
    fun actionLoverscopeChoosePartnerFragmentToLoverscopePurchaseFragment(
      partnerUserId: UserId,
      partnerName: String
    ): NavDirections =
        ActionLoverscopeChoosePartnerFragmentToLoverscopePurchaseFragment(partnerUserId, partnerName)

    fun actionLoverscopeChoosePartnerFragmentToFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loverscopeChoosePartnerFragment_to_friendsFragment)

    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
