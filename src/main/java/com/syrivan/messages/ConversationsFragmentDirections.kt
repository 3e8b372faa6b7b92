/*
 * Builds the navigation actions that leave the conversations screen for the friends list, a
 * profile, or onboarding. The friends action carries no arguments. Onboarding reuses the global
 * action. The profile action keeps its eight arguments in a private data class and turns them into
 * a Bundle only when arguments is read, picking parcel or serializable storage for each argument
 * type at runtime.
 */
package com.syrivan.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.profile.ProfilePage
import java.io.Serializable

/**
 * The private constructor means callers use only the companion's factory functions.
 */
class ConversationsFragmentDirections private constructor() {
  companion object {
    fun actionConversationsFragmentToFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conversationsFragment_to_friendsFragment)

    /**
     * Every argument is optional, so a bare call opens the profile on Updates with manuallyAdded
     * false and every other value null.
     */
    fun actionConversationsFragmentToProfileFragment(
      displayName: String? = null,
      entityId: EntityId? = null,
      startingPage: ProfilePage = ProfilePage.Updates,
      userName: String? = null,
      userId: UserId? = null,
      manuallyAdded: Boolean = false,
      dmPrepopulatedMessage: DmPrepopulatedMessage? = null,
      analyticsNotificationSource: NotificationInfo? = null,
    ): NavDirections =
        ActionConversationsFragmentToProfileFragment(displayName, entityId, startingPage, userName,
            userId, manuallyAdded, dmPrepopulatedMessage, analyticsNotificationSource)

    /**
     * Delegates to the app-wide onboarding action rather than defining a local one.
     */
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }

  /**
   * Because it is a data class, two actions built with the same arguments compare equal.
   */
  private data class ActionConversationsFragmentToProfileFragment(
    val displayName: String? = null,
    val entityId: EntityId? = null,
    val startingPage: ProfilePage = ProfilePage.Updates,
    val userName: String? = null,
    val userId: UserId? = null,
    val manuallyAdded: Boolean = false,
    val dmPrepopulatedMessage: DmPrepopulatedMessage? = null,
    val analyticsNotificationSource: NotificationInfo? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_conversationsFragment_to_profileFragment

    override val arguments: Bundle
      @CallSuper
      get() {
        // A fresh Bundle is built on each read of arguments.
        val result = Bundle()
        result.putString("displayName", this.displayName)
        // Each typed argument is written as a parcelable if its class implements Parcelable,
        // otherwise as a serializable, and is skipped entirely if it is neither. A null value is
        // still written, so the key is present with null.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
          // The non-null cast holds because startingPage is not nullable and defaults to Updates.
          result.putParcelable("startingPage", this.startingPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfilePage::class.java)) {
          result.putSerializable("startingPage", this.startingPage as Serializable)
        }
        result.putString("userName", this.userName)
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable?)
        }
        // Always written, so receivers see false when nothing was passed.
        result.putBoolean("manuallyAdded", this.manuallyAdded)
        // DmPrepopulatedMessage implements Parcelable, so this always takes the putParcelable
        // branch.
        if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
          result.putParcelable("dmPrepopulatedMessage", this.dmPrepopulatedMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
          result.putSerializable("dmPrepopulatedMessage", this.dmPrepopulatedMessage as
              Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putParcelable("analyticsNotificationSource", this.analyticsNotificationSource as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putSerializable("analyticsNotificationSource", this.analyticsNotificationSource as
              Serializable?)
        }
        return result
      }
  }
}
