/*
 * Builds the navigation directions that leave the add-friends screen. Each companion function
 * returns either an ActionOnlyNavDirections, which carries only an action id, or a private data
 * class whose fields become the destination's arguments. When navigation reads a data class's
 * arguments, every field is packed into a fresh Bundle under a key equal to its name. For custom
 * types, a runtime interface check picks putParcelable or putSerializable. The private constructor
 * means callers reach everything through the companion.
 */
package com.syrivan.addfriends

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

class AddFriendsFragmentDirections private constructor() {
  /**
   * Carries the profile destination's arguments. As a data class, two instances with equal fields
   * compare equal, and its defaults match the factory function's defaults.
   */
  private data class ActionAddFriendsFragmentToProfileFragment(
    public val displayName: String? = null,
    public val entityId: EntityId? = null,
    public val startingPage: ProfilePage = ProfilePage.Updates,
    public val userName: String? = null,
    public val userId: UserId? = null,
    public val manuallyAdded: Boolean = false,
    public val analyticsNotificationSource: NotificationInfo? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addFriendsFragment_to_profileFragment

    /**
     * A new Bundle is built on each read, so the caller gets its own copy that later reads do not
     * share.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("displayName", this.displayName)
      // Parcelable is checked first, so a type implementing both interfaces is stored as
      // parcelable. A type implementing neither leaves the "entityId" key out entirely. A null
      // entityId is still written under its key.
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as java.io.Serializable?)
      }
      // startingPage is non-null and defaults to ProfilePage.Updates, so it is cast without a
      // nullable marker.
      if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
        result.putParcelable("startingPage", this.startingPage as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(ProfilePage::class.java)) {
        result.putSerializable("startingPage", this.startingPage as java.io.Serializable)
      }
      result.putString("userName", this.userName)
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("userId", this.userId as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("userId", this.userId as java.io.Serializable?)
      }
      // Written unconditionally, so the destination always finds a value, false by default.
      result.putBoolean("manuallyAdded", this.manuallyAdded)
      if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
        result.putParcelable("analyticsNotificationSource",
            this.analyticsNotificationSource as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
        result.putSerializable("analyticsNotificationSource",
            this.analyticsNotificationSource as java.io.Serializable?)
      }
      return result
    }
  }

  /**
   * Carries the manual-friend destination's arguments. Unlike manuallyAdded above, editMode
   * defaults to true.
   */
  private data class ActionAddFriendsFragmentToAddManualFriendFragment(
    public val userId: UserId? = null,
    public val entityId: EntityId? = null,
    public val editMode: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addFriendsFragment_to_addManualFriendFragment

    public override val arguments: Bundle get() {
      val result = Bundle()
      // Uses the same Parcelable-then-Serializable choice as the profile arguments, so the same
      // types land under the same keys on both routes.
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("userId", this.userId as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("userId", this.userId as java.io.Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as java.io.Serializable?)
      }
      result.putBoolean("editMode", this.editMode)
      return result
    }
  }

  public companion object {
    /**
     * Destinations reached this way receive no arguments beyond what their graph defines.
     */
    public fun actionAddFriendsFragmentToUsernameSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addFriendsFragment_to_usernameSearchFragment)

    public fun actionAddFriendsFragmentToAddFromContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addFriendsFragment_to_addFromContactsFragment)

    public fun actionAddFriendsFragmentToAddFromFacebookFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addFriendsFragment_to_addFromFacebookFragment)

    /**
     * Arguments are passed by position. displayName and userName share the type String?, so
     * reordering them here would compile but swap the values silently.
     */
    public fun actionAddFriendsFragmentToProfileFragment(
      displayName: String? = null,
      entityId: EntityId? = null,
      startingPage: ProfilePage = ProfilePage.Updates,
      userName: String? = null,
      userId: UserId? = null,
      manuallyAdded: Boolean = false,
      analyticsNotificationSource: NotificationInfo? = null,
    ): NavDirections = ActionAddFriendsFragmentToProfileFragment(
      displayName,
      entityId,
      startingPage,
      userName,
      userId,
      manuallyAdded,
      analyticsNotificationSource)

    public fun actionAddFriendsFragmentToAddManualFriendFragment(
      userId: UserId? = null,
      entityId: EntityId? = null,
      editMode: Boolean = true,
    ): NavDirections = ActionAddFriendsFragmentToAddManualFriendFragment(userId, entityId, editMode)

    public fun actionAddFriendsFragmentToManualAddInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addFriendsFragment_to_manualAddInfoFragment)

    /**
     * Delegates to MainDirections so this screen reuses the shared onboarding action rather than
     * defining its own.
     */
    public fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
