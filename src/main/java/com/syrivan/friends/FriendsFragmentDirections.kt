/*
 * Builds the NavDirections used to leave the friends screen, each pairing a navigation action id
 * with a Bundle of arguments. Callers use only the companion functions, since the class
 * constructor is private. The actions to the profile screen and to the add-manual-friend screen
 * carry typed fields in private data classes, whose arguments getter builds the Bundle when it is
 * read. The other friends actions carry no arguments, and onboarding is handed to MainDirections.
 */
package com.syrivan.friends

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.profile.ProfilePage
import java.io.Serializable

class FriendsFragmentDirections private constructor() {
  /**
   * Each field default matches the default of the factory parameter of the same name, so leaving
   * an argument out gives the same values either way.
   */
  private data class ActionFriendsFragmentToProfileFragment(
    val displayName: String? = null,
    val entityId: EntityId? = null,
    val startingPage: ProfilePage = ProfilePage.Updates,
    val userName: String? = null,
    val userId: UserId? = null,
    val manuallyAdded: Boolean = false,
    val analyticsNotificationSource: NotificationInfo? = null
  ) : NavDirections {
    override val actionId = R.id.action_friendsFragment_to_profileFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read, so changing a returned Bundle does not change this
      // object.
      val result = Bundle()
      // A null displayName is still written, so the key is always present with a null value.
      result.putString("displayName", this.displayName)
      // The put method is chosen by checking at runtime whether EntityId implements Parcelable,
      // then Serializable. If it implements neither, the key is left out.
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
        // The cast is non-null because startingPage always has a value, ProfilePage.Updates by
        // default.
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
      // Always written, so a reader sees false when the caller did not set it.
      result.putBoolean("manuallyAdded", this.manuallyAdded)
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

  /**
   * editMode defaults to true, so callers who only pass ids open the screen in edit mode.
   */
  private data class ActionFriendsFragmentToAddManualFriendFragment(
    val userId: UserId? = null,
    val entityId: EntityId? = null,
    val editMode: Boolean = true
  ) : NavDirections {
    override val actionId = R.id.action_friendsFragment_to_addManualFriendFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("userId", this.userId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("userId", this.userId as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as Serializable?)
      }
      // Written after both ids, so the Bundle holds editMode whether or not either id could be
      // stored.
      result.putBoolean("editMode", this.editMode)
      return result
    }
  }

  companion object {
    /**
     * Returns the same directions as MainDirections, so this screen can start onboarding without a
     * friends-specific action.
     */
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()

    /**
     * With no arguments, this opens the profile on the Updates page with every id null and
     * manuallyAdded false.
     */
    fun actionFriendsFragmentToProfileFragment(
      displayName: String? = null,
      entityId: EntityId? = null,
      startingPage: ProfilePage = ProfilePage.Updates,
      userName: String? = null,
      userId: UserId? = null,
      manuallyAdded: Boolean = false,
      analyticsNotificationSource: NotificationInfo? = null
    ): NavDirections = ActionFriendsFragmentToProfileFragment(displayName, entityId, startingPage,
        userName, userId, manuallyAdded, analyticsNotificationSource)


    /**
     * ActionOnlyNavDirections is used because this destination takes no arguments.
     */
    fun actionFriendsFragmentToAddFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_friendsFragment_to_addFriendsFragment)

    fun actionFriendsFragmentToUsernameSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_friendsFragment_to_usernameSearchFragment)

    fun actionFriendsFragmentToManualAddInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_friendsFragment_to_manualAddInfoFragment)

    fun actionFriendsFragmentToAddManualFriendFragment(
      userId: UserId? = null,
      entityId: EntityId? = null,
      editMode: Boolean = true
    ): NavDirections = ActionFriendsFragmentToAddManualFriendFragment(userId, entityId, editMode)
  }
}
