/*
 * Builds the navigation requests that leave the sign screen, for the question page and the profile
 * page, and also exposes the global onboarding action. Callers use the companion factory
 * functions, which return private data classes seen only as NavDirections. Each class pairs a
 * fixed action id with its fields and packs those fields into a Bundle when arguments is read. The
 * Bundle keys must match the argument names the destinations read.
 */
package com.syrivan.communityintel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.AstroSign
import com.syrivan.models.EntityId
import com.syrivan.models.IntelQuestionId
import com.syrivan.models.UserId
import com.syrivan.profile.ProfilePage
import java.io.Serializable

/**
 * The private constructor blocks instances, so every action comes from the companion functions.
 */
class CISignFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal fields compare equal.
   */
  private data class ActionCiSignFragmentToCiQuestionFragment(
    val sign: AstroSign,
    val question: String,
    val context: IntelQuestionId,
    val fromSignPage: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_ciSignFragment_to_ciQuestionFragment

    /**
     * A getter, so every read builds a new Bundle. A type that is neither Parcelable nor
     * Serializable throws only here, when arguments is read, not when the request is built.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(AstroSign::class.java)) {
        result.putParcelable("sign", this.sign as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AstroSign::class.java)) {
        result.putSerializable("sign", this.sign as Serializable)
      } else {
        throw UnsupportedOperationException(AstroSign::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("question", this.question)
      if (Parcelable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
        result.putParcelable("context", this.context as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(IntelQuestionId::class.java)) {
        result.putSerializable("context", this.context as Serializable)
      } else {
        throw UnsupportedOperationException(IntelQuestionId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Defaults to false when the caller leaves fromSignPage out.
      result.putBoolean("fromSignPage", this.fromSignPage)
      return result
    }
  }

  private data class ActionCiSignFragmentToProfileFragment(
    val displayName: String?,
    val entityId: EntityId,
    val startingPage: ProfilePage,
    val userName: String?,
    val userId: UserId,
    val manuallyAdded: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_ciSignFragment_to_profileFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // displayName and userName are nullable, and putString stores a null under the key without
      // failing.
      result.putString("displayName", this.displayName)
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as Serializable)
      } else {
        throw UnsupportedOperationException(EntityId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // ProfilePage goes through the same Parcelable, then Serializable, check as the id types
      // around it.
      if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
        result.putParcelable("startingPage", this.startingPage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProfilePage::class.java)) {
        result.putSerializable("startingPage", this.startingPage as Serializable)
      } else {
        throw UnsupportedOperationException(ProfilePage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("userName", this.userName)
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("userId", this.userId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("userId", this.userId as Serializable)
      } else {
        throw UnsupportedOperationException(UserId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // manuallyAdded defaults to false when the caller leaves it out.
      result.putBoolean("manuallyAdded", this.manuallyAdded)
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so callers never depend on the private class.
     */
    fun actionCiSignFragmentToCiQuestionFragment(
      sign: AstroSign,
      question: String,
      context: IntelQuestionId,
      fromSignPage: Boolean = false,
    ): NavDirections = ActionCiSignFragmentToCiQuestionFragment(sign, question, context,
        fromSignPage)

    fun actionCiSignFragmentToProfileFragment(
      displayName: String?,
      entityId: EntityId,
      startingPage: ProfilePage,
      userName: String?,
      userId: UserId,
      manuallyAdded: Boolean = false,
    ): NavDirections = ActionCiSignFragmentToProfileFragment(displayName, entityId, startingPage,
        userName, userId, manuallyAdded)

    /**
     * Delegates to MainDirections, so the global onboarding action can be reached from this
     * screen's own directions.
     */
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
