/*
 * Builds the NavDirections used to leave the question screen: to a profile, to a sign screen, or
 * to the global onboarding action defined in MainDirections. Each private action class pairs a
 * fixed action id with an argument Bundle that is rebuilt every time it is read. Callers can reach
 * these classes only through the companion factories, which return them as plain NavDirections.
 */
package com.syrivan.communityintel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.AstroSign
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.profile.ProfilePage
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point.
 */
public class CIQuestionFragmentDirections private constructor() {
  /**
   * displayName and userName may be null and are put into the Bundle as-is. The other three values
   * are required.
   */
  private data class ActionCiQuestionFragmentToProfileFragment(
    public val displayName: String?,
    public val entityId: EntityId,
    public val startingPage: ProfilePage,
    public val userName: String?,
    public val userId: UserId,
    public val manuallyAdded: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ciQuestionFragment_to_profileFragment

    /**
     * Nothing is cached, so each read makes a new Bundle. A type that implements neither interface
     * throws UnsupportedOperationException here, at navigation time, not when the action is built.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("displayName", this.displayName)
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable)
        } else {
          throw UnsupportedOperationException(EntityId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
          result.putParcelable("startingPage", this.startingPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfilePage::class.java)) {
          result.putSerializable("startingPage", this.startingPage as Serializable)
        } else {
          throw UnsupportedOperationException(ProfilePage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("userName", this.userName)
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // manuallyAdded is written even when it keeps its default false.
        result.putBoolean("manuallyAdded", this.manuallyAdded)
        return result
      }
  }

  private data class ActionCiQuestionFragmentToCiSignFragment(
    public val sign: AstroSign,
  ) : NavDirections {
    /**
     * The action id must exist in the navigation graph that the app's R class is built from.
     */
    public override val actionId: Int = R.id.action_ciQuestionFragment_to_ciSignFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
          result.putParcelable("sign", this.sign as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
          result.putSerializable("sign", this.sign as Serializable)
        } else {
          throw UnsupportedOperationException(AstroSign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Forwards to MainDirections, so the global action is available from this screen without
     * repeating its definition.
     */
    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()

    /**
     * Returning NavDirections hides the private data class. Two calls with equal arguments still
     * compare equal through the data class's equals.
     */
    public fun actionCiQuestionFragmentToProfileFragment(
      displayName: String?,
      entityId: EntityId,
      startingPage: ProfilePage,
      userName: String?,
      userId: UserId,
      manuallyAdded: Boolean = false,
    ): NavDirections = ActionCiQuestionFragmentToProfileFragment(displayName, entityId, startingPage,
        userName, userId, manuallyAdded)

    /**
     * The single sign argument goes into the Bundle under "sign", using the same
     * Parcelable-then-Serializable rule as the profile action.
     */
    public fun actionCiQuestionFragmentToCiSignFragment(sign: AstroSign): NavDirections =
        ActionCiQuestionFragmentToCiSignFragment(sign)
  }
}
