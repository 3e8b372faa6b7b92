/*
 * Builds the navigation action from the story screen to the profile destination and also passes
 * through the global onboarding action. The companion factory packs its eight optional arguments
 * into a private NavDirections data class. That class's actionId names the profile action, and its
 * arguments getter builds a new Bundle on every read. Object-typed arguments are stored as
 * Parcelable or Serializable depending on what their class implements at run time, while the
 * strings and the boolean are stored directly.
 */
package com.syrivan.stories

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.messages.DmPrepopulatedMessage
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.profile.ProfilePage
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class ViewStoryFragmentDirections private constructor() {
  /**
   * Because this is a data class, two actions with the same argument values compare equal. The
   * defaults here match those of the companion factory.
   */
  private data class ActionViewStoryFragmentToProfileFragment(
    public val displayName: String? = null,
    public val entityId: EntityId? = null,
    public val startingPage: ProfilePage = ProfilePage.Updates,
    public val userName: String? = null,
    public val userId: UserId? = null,
    public val manuallyAdded: Boolean = false,
    public val dmPrepopulatedMessage: DmPrepopulatedMessage? = null,
    public val analyticsNotificationSource: NotificationInfo? = null,
  ) : NavDirections {
    /**
     * The NavController looks up this action id from the current destination to find the profile
     * destination.
     */
    public override val actionId: Int =
        R.id.action_viewStoryFragment_to_profileFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // A null string is stored as an explicit null entry, so the key is still present in the
        // Bundle.
        result.putString("displayName", this.displayName)
        // If the type is neither Parcelable nor Serializable, neither branch runs and the key is
        // left out of the Bundle, whereas the Args class throws in that case.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
          // startingPage is non-null, so it is cast without a nullable type. It defaults to
          // ProfilePage.Updates, although the story screen passes Compatibility or Messages.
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
        // This key is always written, with false when the caller does not set manuallyAdded.
        result.putBoolean("manuallyAdded", this.manuallyAdded)
        if (Parcelable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
          result.putParcelable("dmPrepopulatedMessage", this.dmPrepopulatedMessage as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DmPrepopulatedMessage::class.java)) {
          result.putSerializable("dmPrepopulatedMessage", this.dmPrepopulatedMessage as
              Serializable?)
        }
        // The story screen passes neither a prefilled message nor a notification source, so both
        // are written as null entries under whichever branch matches their type.
        if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putParcelable("analyticsNotificationSource", this.analyticsNotificationSource as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putSerializable("analyticsNotificationSource", this.analyticsNotificationSource as
              Serializable?)
        }
        // A new Bundle is built on each access, so changes made to a returned Bundle do not affect
        // the action.
        return result
      }
  }

  public companion object {
    /**
     * Every parameter has a default, so callers name only what they need. ViewStoryFragment, for
     * example, passes entityId, startingPage and userId, which leaves displayName and userName
     * null and manuallyAdded false.
     */
    public fun actionViewStoryFragmentToProfileFragment(
      displayName: String? = null,
      entityId: EntityId? = null,
      startingPage: ProfilePage = ProfilePage.Updates,
      userName: String? = null,
      userId: UserId? = null,
      manuallyAdded: Boolean = false,
      dmPrepopulatedMessage: DmPrepopulatedMessage? = null,
      analyticsNotificationSource: NotificationInfo? = null,
    ): NavDirections = ActionViewStoryFragmentToProfileFragment(
      displayName,
      entityId,
      startingPage,
      userName,
      userId,
      manuallyAdded,
      dmPrepopulatedMessage,
      analyticsNotificationSource
    )

    /**
     * Delegates to MainDirections so the global onboarding action is also reachable from this
     * screen's directions.
     */
    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()
  }
}
