/*
 * Builds the navigation requests that leave the profile screen: each public factory in the
 * companion object wraps its parameters in a private data class that implements NavDirections,
 * pairing a fixed action resource id with an arguments getter. A navigation controller reads
 * actionId to pick the destination and then reads arguments, which builds a new Bundle on every
 * access. The getter files each value under a string key, and the destination must read it back
 * with the same name and type. Custom types are stored as Parcelable or Serializable depending on
 * which interface the declared class implements. Two actions carry no arguments, and one global
 * action is taken from MainDirections.
 */
package com.syrivan.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.crushmode.Sources
import com.syrivan.feedback.FeedbackType
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.models.CrushModeReport
import com.syrivan.models.EntityId
import com.syrivan.models.FeedbackMood
import com.syrivan.models.HumanCategory
import com.syrivan.models.SNLFeedbackTruncated
import com.syrivan.models.UserId
import com.syrivan.settings.SettingsFocusItem
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * The constructor is private and nothing here creates an instance, so callers only reach the
 * companion factories. The nested classes are private too, so callers only ever see plain
 * NavDirections and never the concrete types.
 */
class ProfileFragmentDirections private constructor() {
  /**
   * Carries three required values to the single update screen. As a data class, two instances with
   * equal entityId, displayableUpdate and date compare equal and share a hash code.
   */
  private data class ActionProfileFragmentToSingleUpdateFragment(
    public val entityId: EntityId,
    public val displayableUpdate: DisplayableGroupUpdate,
    public val date: ZonedDateTime
  ) : NavDirections {
    /**
     * Fixed per class and set once at construction; it names the action in the navigation graph,
     * so removing or renaming that action in the graph resource makes this reference fail to
     * build.
     */
    public override val actionId: Int =
        R.id.action_profileFragment_to_singleUpdateFragment

    /**
     * The warning is suppressed because the compiler sees casts from types not declared as
     * Parcelable or Serializable. Each cast sits behind a runtime class check, so it only runs
     * when the declared class really implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      // A new Bundle is built on each access, so changes a receiver makes to one bundle do not
      // affect later reads of arguments.
      val result = Bundle()
      // The test uses the declared class EntityId, not the runtime object, so the same branch is
      // taken on every call. Parcelable wins when a class implements both interfaces. An enum with
      // neither still passes the Serializable check, because Java enums are Serializable.
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as Serializable)
      } else {
        // Reached only when EntityId implements neither interface; in that case every read of
        // arguments fails here instead of navigating with a missing key.
        throw UnsupportedOperationException(EntityId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Each argument has its own check and its own throw, so the first unsupported type in this
      // order is the one named in the exception.
      if (Parcelable::class.java.isAssignableFrom(DisplayableGroupUpdate::class.java)) {
        result.putParcelable("displayableUpdate", this.displayableUpdate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DisplayableGroupUpdate::class.java)) {
        result.putSerializable("displayableUpdate", this.displayableUpdate as Serializable)
      } else {
        throw UnsupportedOperationException(DisplayableGroupUpdate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // For threetenbp's ZonedDateTime, which implements Serializable but not Parcelable, the
      // second branch runs, so the receiver must read date back as a Serializable value.
      if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        throw UnsupportedOperationException(ZonedDateTime::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The bundle holds exactly the keys entityId, displayableUpdate and date, and the receiving
      // screen must ask for these same names.
      return result
    }
  }

  /**
   * Same shape as the single update action, but for the detailed transit screen, with date placed
   * before displayableTransit in the constructor. Key names, not order, decide how the receiver
   * finds each value.
   */
  private data class ActionProfileFragmentToTransitDetailedFragment(
    public val entityId: EntityId,
    public val date: ZonedDateTime,
    public val displayableTransit: DisplayableTransit
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_transitDetailedFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("entityId", this.entityId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("entityId", this.entityId as Serializable)
      } else {
        throw UnsupportedOperationException(EntityId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        throw UnsupportedOperationException(ZonedDateTime::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // DisplayableTransit follows the same rule: Parcelable first, then Serializable, otherwise
      // the getter throws.
      if (Parcelable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
        result.putParcelable("displayableTransit", this.displayableTransit as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DisplayableTransit::class.java)) {
        result.putSerializable("displayableTransit", this.displayableTransit as Serializable)
      } else {
        throw UnsupportedOperationException(DisplayableTransit::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Holds only the settings item to scroll to, sent under the single key scrollTo.
   */
  private data class ActionProfileFragmentToSettingsFragment(
    public val scrollTo: SettingsFocusItem
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_settingsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
        result.putParcelable("scrollTo", this.scrollTo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SettingsFocusItem::class.java)) {
        result.putSerializable("scrollTo", this.scrollTo as Serializable)
      } else {
        throw UnsupportedOperationException(SettingsFocusItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Two required values plus six optional ones, whose defaults match the companion factory.
   * Optional custom types that implement neither interface are left out of the bundle without an
   * exception, while type and mood still throw.
   */
  private data class ActionProfileFragmentToFeedbackFragment(
    public val type: FeedbackType,
    public val mood: FeedbackMood,
    public val transitId: Long = -1L,
    public val entityId: Long = -1L,
    public val date: ZonedDateTime? = null,
    public val planet: HumanCategory = HumanCategory.Self,
    public val snlFeedback: SNLFeedbackTruncated? = null,
    public val previousFeedback: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_feedbackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(FeedbackType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
        result.putParcelable("mood", this.mood as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
        result.putSerializable("mood", this.mood as Serializable)
      } else {
        throw UnsupportedOperationException(FeedbackMood::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Both Long ids are always written, so a caller that omits them sends -1 under each key
      // rather than leaving the key out. Here entityId is a Long, unlike the EntityId type used by
      // the other actions.
      result.putLong("transitId", this.transitId)
      result.putLong("entityId", this.entityId)
      // A null date is cast to a nullable type and stored as a null entry under date, so the key
      // is present even when there is no value. If ZonedDateTime implemented neither interface,
      // the key would be absent.
      if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putParcelable("date", this.date as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putSerializable("date", this.date as Serializable?)
      }
      // planet is non-null and defaults to HumanCategory.Self, so a caller who passes nothing
      // still sends that value.
      if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java)) {
        result.putParcelable("planet", this.planet as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
        result.putSerializable("planet", this.planet as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
        result.putParcelable("snlFeedback", this.snlFeedback as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
        result.putSerializable("snlFeedback", this.snlFeedback as Serializable?)
      }
      // putString accepts null, so the previousFeedback key is present even when no text was
      // given.
      result.putString("previousFeedback", this.previousFeedback)
      return result
    }
  }

  /**
   * Carries the same eight values, defaults, keys and type handling as the feedback action, and
   * differs only in its actionId and therefore the destination it opens.
   */
  private data class ActionProfileFragmentToWebFeedbackFragment(
    public val type: FeedbackType,
    public val mood: FeedbackMood,
    public val transitId: Long = -1L,
    public val entityId: Long = -1L,
    public val date: ZonedDateTime? = null,
    public val planet: HumanCategory = HumanCategory.Self,
    public val snlFeedback: SNLFeedbackTruncated? = null,
    public val previousFeedback: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_webFeedbackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FeedbackType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FeedbackType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(FeedbackType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
        result.putParcelable("mood", this.mood as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FeedbackMood::class.java)) {
        result.putSerializable("mood", this.mood as Serializable)
      } else {
        throw UnsupportedOperationException(FeedbackMood::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // As in the feedback action, the -1 defaults are written as real values, never omitted.
      result.putLong("transitId", this.transitId)
      result.putLong("entityId", this.entityId)
      if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putParcelable("date", this.date as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
        result.putSerializable("date", this.date as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java)) {
        result.putParcelable("planet", this.planet as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
        result.putSerializable("planet", this.planet as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
        result.putParcelable("snlFeedback", this.snlFeedback as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
        result.putSerializable("snlFeedback", this.snlFeedback as Serializable?)
      }
      result.putString("previousFeedback", this.previousFeedback)
      return result
    }
  }

  /**
   * Every argument is optional. A bare call sends null userId and entityId entries and editMode
   * true.
   */
  private data class ActionProfileFragmentToAddManualFriendFragment(
    public val userId: UserId? = null,
    public val entityId: EntityId? = null,
    public val editMode: Boolean = true
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_addManualFriendFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // There is no else branch here, so if UserId implemented neither interface, the userId key
      // would simply be left out rather than the getter throwing.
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
      result.putBoolean("editMode", this.editMode)
      return result
    }
  }

  /**
   * The name, both ids and the manual-add flag have no defaults and must be passed, though three
   * of them may be null; only isFromNotificationForAnalytics defaults, to false.
   */
  private data class ActionProfileFragmentToAdvancedChartPromoFragment(
    public val friendCalculatedDisplayableName: String?,
    public val friendEntityId: EntityId?,
    public val friendIsManualAdd: Boolean,
    public val friendId: UserId?,
    public val isFromNotificationForAnalytics: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_advancedChartPromoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // A null display name is written as a null string entry.
      result.putString("friendCalculatedDisplayableName", this.friendCalculatedDisplayableName)
      // Although friendEntityId may be null, the class check runs on EntityId itself, so a null
      // value is stored as a null entry. The throw below depends only on the type, never on
      // whether the value is null.
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("friendEntityId", this.friendEntityId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("friendEntityId", this.friendEntityId as Serializable?)
      } else {
        throw UnsupportedOperationException(EntityId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Primitive flags need no type check and are always written.
      result.putBoolean("friendIsManualAdd", this.friendIsManualAdd)
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("friendId", this.friendId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("friendId", this.friendId as Serializable?)
      } else {
        throw UnsupportedOperationException(UserId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isFromNotificationForAnalytics", this.isFromNotificationForAnalytics)
      return result
    }
  }

  /**
   * All four values are required and non-null. The key here is friendCalculatedDisplayName, while
   * the chart promo action uses friendCalculatedDisplayableName, so each receiver must match its
   * own spelling.
   */
  private data class ActionProfileFragmentToFeaturePickerFragment(
    public val friendId: UserId,
    public val friendEntityId: EntityId,
    public val friendCalculatedDisplayName: String,
    public val friendIsManualAdd: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_featurePickerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("friendId", this.friendId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("friendId", this.friendId as Serializable)
      } else {
        throw UnsupportedOperationException(UserId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putParcelable("friendEntityId", this.friendEntityId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
        result.putSerializable("friendEntityId", this.friendEntityId as Serializable)
      } else {
        throw UnsupportedOperationException(EntityId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("friendCalculatedDisplayName", this.friendCalculatedDisplayName)
      result.putBoolean("friendIsManualAdd", this.friendIsManualAdd)
      return result
    }
  }

  /**
   * Only a plain String is passed, so no class checks or casts are needed and the getter carries
   * no suppression.
   */
  private data class ActionProfileFragmentToYearAheadPurchaseFragment(
    public val source: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_yearAheadPurchaseFragment

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }
  }

  /**
   * source is required, while report and selectedFriendId default to null. The getter writes
   * source last, which does not matter because a Bundle is looked up by key.
   */
  private data class ActionProfileFragmentToCrushModeFragment(
    public val source: Sources,
    public val report: CrushModeReport? = null,
    public val selectedFriendId: UserId? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_profileFragment_to_crushModeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CrushModeReport::class.java)) {
        result.putParcelable("report", this.report as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CrushModeReport::class.java)) {
        result.putSerializable("report", this.report as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putParcelable("selectedFriendId", this.selectedFriendId as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
        result.putSerializable("selectedFriendId", this.selectedFriendId as Serializable?)
      }
      // Only source, the required value, throws when its type implements neither interface; the
      // two optional values are skipped in that case.
      if (Parcelable::class.java.isAssignableFrom(Sources::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Sources::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(Sources::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Each factory returns NavDirections rather than the private class. Its defaults repeat those of
   * the matching data class, so a call with omitted parameters builds the same object either way.
   */
  public companion object {
    public fun actionProfileFragmentToSingleUpdateFragment(
      entityId: EntityId,
      displayableUpdate: DisplayableGroupUpdate,
      date: ZonedDateTime
    ): NavDirections = ActionProfileFragmentToSingleUpdateFragment(entityId, displayableUpdate,
        date)

    public fun actionProfileFragmentToTransitDetailedFragment(
      entityId: EntityId,
      date: ZonedDateTime,
      displayableTransit: DisplayableTransit
    ): NavDirections = ActionProfileFragmentToTransitDetailedFragment(entityId, date,
        displayableTransit)

    public fun actionProfileFragmentToSettingsFragment(scrollTo: SettingsFocusItem): NavDirections
        = ActionProfileFragmentToSettingsFragment(scrollTo)

    /**
     * Example: a call with only type and mood yields a bundle with transitId -1, entityId -1,
     * planet HumanCategory.Self, and null date and previousFeedback entries.
     */
    public fun actionProfileFragmentToFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = com.syrivan.models.HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null
    ): NavDirections = ActionProfileFragmentToFeedbackFragment(type, mood, transitId, entityId, date,
        planet, snlFeedback, previousFeedback)

    /**
     * Takes the same parameters and defaults as the feedback factory, so switching a call site
     * between the two needs no other change.
     */
    public fun actionProfileFragmentToWebFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = com.syrivan.models.HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null
    ): NavDirections = ActionProfileFragmentToWebFeedbackFragment(type, mood, transitId, entityId,
        date, planet, snlFeedback, previousFeedback)

    /**
     * Carries no data: ActionOnlyNavDirections pairs the action id with an empty arguments bundle.
     */
    public fun actionProfileFragmentToChangeProfilePhotoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_changeProfilePhotoFragment)

    /**
     * The defaults let a bare call open the manual friend screen with null ids and editMode true.
     */
    public fun actionProfileFragmentToAddManualFriendFragment(
      userId: UserId? = null,
      entityId: EntityId? = null,
      editMode: Boolean = true
    ): NavDirections = ActionProfileFragmentToAddManualFriendFragment(userId, entityId, editMode)

    /**
     * The first four parameters have no default even when nullable, so callers must pass null
     * explicitly.
     */
    public fun actionProfileFragmentToAdvancedChartPromoFragment(
      friendCalculatedDisplayableName: String?,
      friendEntityId: EntityId?,
      friendIsManualAdd: Boolean,
      friendId: UserId?,
      isFromNotificationForAnalytics: Boolean = false
    ): NavDirections = ActionProfileFragmentToAdvancedChartPromoFragment(
        friendCalculatedDisplayableName, friendEntityId, friendIsManualAdd, friendId,
        isFromNotificationForAnalytics)

    /**
     * Like the profile photo action, this sends no arguments.
     */
    public fun actionProfileFragmentToChaosModeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_chaosModeFragment)

    public fun actionProfileFragmentToFeaturePickerFragment(
      friendId: UserId,
      friendEntityId: EntityId,
      friendCalculatedDisplayName: String,
      friendIsManualAdd: Boolean
    ): NavDirections = ActionProfileFragmentToFeaturePickerFragment(friendId, friendEntityId,
        friendCalculatedDisplayName, friendIsManualAdd)

    /**
     * The source string is stored as given under the key source.
     */
    public fun actionProfileFragmentToYearAheadPurchaseFragment(source: String): NavDirections =
        ActionProfileFragmentToYearAheadPurchaseFragment(source)

    /**
     * Passing only source leaves report and selectedFriendId null.
     */
    public fun actionProfileFragmentToCrushModeFragment(
      source: Sources,
      report: CrushModeReport? = null,
      selectedFriendId: UserId? = null
    ): NavDirections = ActionProfileFragmentToCrushModeFragment(source, report, selectedFriendId)

    /**
     * Delegates to MainDirections, so this action's id and arguments come from that class, not
     * from the profile actions defined above.
     */
    public fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
