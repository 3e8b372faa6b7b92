/*
 * Builds navigation requests from the home screen to other destinations. Each companion factory
 * either wraps a bare action ID in ActionOnlyNavDirections or creates a private data class that
 * holds typed arguments. When a navigator such as NavController.navigate reads that object's
 * arguments, the getter packs every field into a fresh Bundle under a fixed string key. It picks
 * putParcelable or putSerializable by checking at runtime whether the declared type implements
 * Parcelable or Serializable. In most actions an object argument whose type implements neither
 * makes the getter throw UnsupportedOperationException, but the crush mode, profile and year-ahead
 * actions silently leave such arguments out.
 */
package com.syrivan.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.crushmode.Sources
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.models.ChaosModeId
import com.syrivan.models.CrushModeReport
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId
import com.syrivan.models.YearAheadReport
import com.syrivan.notifications.NotificationInfo
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.profile.ProfilePage
import com.syrivan.settings.SettingsFocusItem
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * The private constructor means nothing creates an instance. Callers only use the companion
 * factories, which return the NavDirections interface so the concrete classes stay hidden.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Carries a friend's identity to the advanced chart promo destination. Two nullable IDs and a
   * manual-add flag let the destination describe either a listed user or a manually added entity.
   */
  private data class ActionHomeFragmentToAdvancedChartPromoFragment(
    val friendCalculatedDisplayableName: String?,
    val friendEntityId: EntityId?,
    val friendIsManualAdd: Boolean,
    val friendId: UserId?,
    val isFromNotificationForAnalytics: Boolean = false,
  ) : NavDirections {
    /**
     * This action ID is the key the navigation graph uses to find the target. A mismatch with the
     * graph makes navigation fail when the action is run, not at compile time.
     */
    public override val actionId: Int = R.id.action_homeFragment_to_AdvancedChartPromoFragment

    /**
     * Recomputed on every read, so each caller gets its own Bundle. Changing it afterwards does
     * not affect this object.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null name is stored as an explicit null entry, so a reader checking containsKey sees
        // the key even when it has no value.
        result.putString("friendCalculatedDisplayableName", this.friendCalculatedDisplayableName)
        // The check uses the declared class EntityId, not the runtime value, so it works when
        // friendEntityId is null. The cast to Parcelable? then passes null through unchanged and
        // putParcelable stores a null entry.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("friendEntityId", this.friendEntityId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("friendEntityId", this.friendEntityId as Serializable?)
        } else {
          // Unlike the profile action's handling of the same type, this nullable argument still
          // throws when EntityId implements neither interface. The throw happens even if
          // friendEntityId itself is null, because only the class is checked.
          throw UnsupportedOperationException(EntityId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Booleans go in as primitives. A reader that calls getBoolean on a missing key gets
        // false, which matches the default of isFromNotificationForAnalytics.
        result.putBoolean("friendIsManualAdd", this.friendIsManualAdd)
        // Same type dispatch as friendEntityId, applied to UserId. The destination must read with
        // the same getter family (parcelable versus serializable) that this branch chose.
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
   * Describes a chaos message that was received. All four fields are non-null, so the casts below
   * are to non-null Parcelable or Serializable types.
   */
  private data class ActionHomeFragmentToChaosReceivedFragment(
    val message: String,
    val sender: String,
    val chaosModeId: ChaosModeId,
    val date: ZonedDateTime,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_chaosReceivedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putString("sender", this.sender)
        // A Java enum is always Serializable, so an enum ChaosModeId reaches the second branch
        // unless it also implements Parcelable. That is why the error text allows enums.
        if (Parcelable::class.java.isAssignableFrom(ChaosModeId::class.java)) {
          result.putParcelable("chaosModeId", this.chaosModeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChaosModeId::class.java)) {
          result.putSerializable("chaosModeId", this.chaosModeId as Serializable)
        } else {
          throw UnsupportedOperationException(ChaosModeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ZonedDateTime from org.threeten.bp is checked like any other type. Whichever interface
        // it implements decides how the date travels, and the destination must read it back the
        // same way.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(ZonedDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Only source is required. report and selectedFriendId default to null, so
   * actionHomeFragmentToCrushModeFragment(someSource) yields a Bundle with null report and
   * selectedFriendId entries, if their types qualify, plus the source.
   */
  private data class ActionHomeFragmentToCrushModeFragment(
    val source: Sources,
    val report: CrushModeReport? = null,
    val selectedFriendId: UserId? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_crushModeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // There is no else branch here. If CrushModeReport implements neither interface, the
        // "report" key is left out of the Bundle rather than causing a throw.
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
        // The required source is written last but is still strict. Keys in a Bundle are looked up
        // by name, so write order does not matter to readers.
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
   * Holds one non-null subscription for the archive screen. The whole object goes into the Bundle
   * instead of just an ID.
   */
  private data class ActionHomeFragmentToLoverscopeArchiveFragment(
    val subscription: LoverscopeSubscription,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_loverscopeArchiveFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Passing the full LoverscopeSubscription means its contents are marshalled into the
        // Bundle, so the destination works from a snapshot taken when arguments was read.
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable)
        } else {
          throw UnsupportedOperationException(LoverscopeSubscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The single flag defaults to false. actionHomeFragmentToLoverscopeChoosePartnerFragment() and
   * passing false produce equal objects, because data class equality compares fields.
   */
  private data class ActionHomeFragmentToLoverscopeChoosePartnerFragment(
    val changePartner: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_loverscopeChoosePartnerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Always written, so the destination never has to fall back to its own default for
        // changePartner.
        result.putBoolean("changePartner", this.changePartner)
        return result
      }
  }

  /**
   * Gathers everything the invite modal shows: partner name, optional image URL, who is inviting,
   * the partner's signs, and the subscription and user IDs.
   */
  private data class ActionHomeFragmentToLoverscopeInviteModalFragment(
    val partnerName: String,
    val partnerImageUrl: String?,
    val currentUserIsInviting: Boolean,
    val partnerSigns: MainSigns,
    val subscriptionId: LoverscopeSubscriptionId,
    val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_loverscopeInviteModalFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerName", this.partnerName)
        // partnerImageUrl may be null and is stored as a null string entry. Only partnerImageUrl
        // is nullable here, so every other argument is always present.
        result.putString("partnerImageUrl", this.partnerImageUrl)
        result.putBoolean("currentUserIsInviting", this.currentUserIsInviting)
        // Three strict type dispatches follow, for MainSigns, LoverscopeSubscriptionId and UserId.
        // If any of these types implements neither interface, the whole getter throws before a
        // Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(MainSigns::class.java)) {
          result.putParcelable("partnerSigns", this.partnerSigns as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainSigns::class.java)) {
          result.putSerializable("partnerSigns", this.partnerSigns as Serializable)
        } else {
          throw UnsupportedOperationException(MainSigns::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
          result.putParcelable("subscriptionId", this.subscriptionId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoverscopeSubscriptionId::class.java)) {
          result.putSerializable("subscriptionId", this.subscriptionId as Serializable)
        } else {
          throw UnsupportedOperationException(LoverscopeSubscriptionId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Passes a completed love note as three plain strings. No type dispatch is needed, so this
   * getter never throws.
   */
  private data class ActionHomeFragmentToLoverscopeLoveNoteFragment(
    val partnerName: String,
    val question: String,
    val response: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_loverscopeLoveNoteFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerName", this.partnerName)
        result.putString("question", this.question)
        result.putString("response", this.response)
        return result
      }
  }

  /**
   * Like the love note action, but for submitting an answer. It adds a numeric questionId and two
   * optional image URLs.
   */
  private data class ActionHomeFragmentToLoverscopeLoveNoteSubmitFragment(
    val partnerName: String,
    val question: String,
    val questionId: Int,
    val partnerImageUrl: String?,
    val currentUserImageUrl: String?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_loverscopeLoveNoteSubmitFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("partnerName", this.partnerName)
        result.putString("question", this.question)
        // Stored with putInt. A reader using getInt on a missing key would get 0, but this getter
        // always writes the key.
        result.putInt("questionId", this.questionId)
        result.putString("partnerImageUrl", this.partnerImageUrl)
        result.putString("currentUserImageUrl", this.currentUserImageUrl)
        return result
      }
  }

  /**
   * The partner is passed as a UserId plus a display name. The ID goes through type dispatch; the
   * name is a plain string.
   */
  private data class ActionHomeFragmentToLoverscopePurchaseFragment(
    val partnerUserId: UserId,
    val partnerName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_loverscopePurchaseFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // partnerUserId is non-null, so the cast is to a non-null type. A null value cannot reach
        // this line through the Kotlin factory.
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

  /**
   * Requires a non-null NewYearsEveReport. Unlike the optional report in the year-ahead action, an
   * unsupported type here throws instead of being skipped.
   */
  private data class ActionHomeFragmentToNewYearsEveFragment(
    val report: NewYearsEveReport,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_newYearsEveFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
          result.putParcelable("report", this.report as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewYearsEveReport::class.java)) {
          result.putSerializable("report", this.report as Serializable)
        } else {
          throw UnsupportedOperationException(NewYearsEveReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Every field has a default, so actionHomeFragmentToProfileFragment() with no arguments is
   * valid. Its Bundle has null displayName and userName, startingPage ProfilePage.Updates, and
   * manuallyAdded false.
   */
  private data class ActionHomeFragmentToProfileFragment(
    val displayName: String? = null,
    val entityId: EntityId? = null,
    val startingPage: ProfilePage = ProfilePage.Updates,
    val userName: String? = null,
    val userId: UserId? = null,
    val manuallyAdded: Boolean = false,
    val analyticsNotificationSource: NotificationInfo? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_profileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("displayName", this.displayName)
        // No else branch here. If EntityId implements neither interface, the entityId key is
        // dropped from this Bundle, while the promo action above would throw for the same type.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable?)
        }
        // startingPage is non-null and always has at least its default value. It is still skipped,
        // not rejected, when ProfilePage implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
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
        result.putBoolean("manuallyAdded", this.manuallyAdded)
        // The notification source is optional. A null value becomes an explicit null entry as long
        // as NotificationInfo passes one of the two checks.
        if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putParcelable("analyticsNotificationSource",
              this.analyticsNotificationSource as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
          result.putSerializable("analyticsNotificationSource",
              this.analyticsNotificationSource as Serializable?)
        }
        return result
      }
  }

  /**
   * scrollTo has no default, so every call into settings from home must name which item to focus.
   */
  private data class ActionHomeFragmentToSettingsFragment(
    val scrollTo: SettingsFocusItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_settingsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is cast to a non-null type because scrollTo cannot be null. An unsupported
        // SettingsFocusItem type throws here.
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
   * Opens a single update for one entity on one date. All three arguments are required and each
   * goes through strict type dispatch.
   */
  private data class ActionHomeFragmentToSingleUpdateFragment(
    val entityId: EntityId,
    val displayableUpdate: DisplayableGroupUpdate,
    val date: ZonedDateTime,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_singleUpdateFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The checks run in a fixed order: entityId, then displayableUpdate, then date. The first
        // unsupported type decides which exception message appears.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable)
        } else {
          throw UnsupportedOperationException(EntityId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The whole DisplayableGroupUpdate is marshalled, so the destination gets the update
        // contents directly rather than an ID to look up.
        if (Parcelable::class.java.isAssignableFrom(DisplayableGroupUpdate::class.java)) {
          result.putParcelable("displayableUpdate", this.displayableUpdate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DisplayableGroupUpdate::class.java)) {
          result.putSerializable("displayableUpdate", this.displayableUpdate as Serializable)
        } else {
          throw UnsupportedOperationException(DisplayableGroupUpdate::class.java.name +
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
        return result
      }
  }

  /**
   * Same shape as the single update action, with a DisplayableTransit in place of the update. The
   * date comes before the transit in both the constructor and the Bundle.
   */
  private data class ActionHomeFragmentToTransitDetailedFragment(
    val entityId: EntityId,
    val date: ZonedDateTime,
    val displayableTransit: DisplayableTransit,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_transitDetailedFragment

    public override val arguments: Bundle
      get() {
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
        // The transit object is put into the Bundle in full. Large objects here add to the size of
        // the navigation arguments.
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
   * report is nullable and defaults to null. The year-ahead destination can therefore be opened
   * with or without a preloaded report.
   */
  private data class ActionHomeFragmentToYearAheadFragment(
    val report: YearAheadReport? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_yearAheadFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Without an else branch, a YearAheadReport type that implements neither interface
        // produces an empty Bundle instead of an exception.
        if (Parcelable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
          result.putParcelable("report", this.report as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(YearAheadReport::class.java)) {
          result.putSerializable("report", this.report as Serializable?)
        }
        return result
      }
  }

  /**
   * source is a plain non-null String here, unlike the Sources type used by the crush mode action.
   */
  private data class ActionHomeFragmentToYearAheadPurchaseFragment(
    val source: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_yearAheadPurchaseFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * The public entry points for navigation from home. Each one returns NavDirections and hides
   * which class backs it.
   */
  public companion object {
    /**
     * Forwards its arguments in position order. Swapping parameters in the data class would need a
     * matching change here, because names are not used.
     */
    public fun actionHomeFragmentToLoverscopePurchaseFragment(
      partnerUserId: UserId,
      partnerName: String,
    ): NavDirections =
        ActionHomeFragmentToLoverscopePurchaseFragment(partnerUserId, partnerName)

    /**
     * ActionOnlyNavDirections carries only the action ID, and its arguments Bundle is empty. The
     * add friends destination therefore gets no arguments from this call.
     */
    public fun actionHomeFragmentToAddFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_addFriendsFragment)

    public fun actionHomeFragmentToFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_friendsFragment)

    /**
     * Forwards by name, so every default declared here must match the data class defaults. Both
     * currently default startingPage to ProfilePage.Updates.
     */
    public fun actionHomeFragmentToProfileFragment(
      displayName: String? = null,
      entityId: EntityId? = null,
      startingPage: ProfilePage = ProfilePage.Updates,
      userName: String? = null,
      userId: UserId? = null,
      manuallyAdded: Boolean = false,
      analyticsNotificationSource: NotificationInfo? = null,
    ): NavDirections = ActionHomeFragmentToProfileFragment(
      displayName = displayName,
      entityId = entityId,
      startingPage = startingPage,
      userName = userName,
      userId = userId,
      manuallyAdded = manuallyAdded,
      analyticsNotificationSource = analyticsNotificationSource,
    )

    /**
     * friendEntityId and friendId are nullable but have no default, so callers must pass them
     * explicitly, even as null. Only isFromNotificationForAnalytics is optional.
     */
    public fun actionHomeFragmentToAdvancedChartPromoFragment(
      friendCalculatedDisplayableName: String?,
      friendEntityId: EntityId?,
      friendIsManualAdd: Boolean,
      friendId: UserId?,
      isFromNotificationForAnalytics: Boolean = false,
    ): NavDirections = ActionHomeFragmentToAdvancedChartPromoFragment(
      friendCalculatedDisplayableName = friendCalculatedDisplayableName,
      friendEntityId = friendEntityId,
      friendIsManualAdd = friendIsManualAdd,
      friendId = friendId,
      isFromNotificationForAnalytics = isFromNotificationForAnalytics,
    )

    /**
     * A direct pass-through. All three values must be non-null, which Kotlin enforces at the call
     * site.
     */
    public fun actionHomeFragmentToSingleUpdateFragment(
      entityId: EntityId,
      displayableUpdate: DisplayableGroupUpdate,
      date: ZonedDateTime,
    ): NavDirections = ActionHomeFragmentToSingleUpdateFragment(
      entityId = entityId,
      displayableUpdate = displayableUpdate,
      date = date,
    )

    public fun actionHomeFragmentToTransitDetailedFragment(
      entityId: EntityId,
      date: ZonedDateTime,
      displayableTransit: DisplayableTransit,
    ): NavDirections = ActionHomeFragmentToTransitDetailedFragment(
      entityId = entityId,
      date = date,
      displayableTransit = displayableTransit,
    )

    /**
     * Takes no arguments, so any data the photo screen needs must come from somewhere other than
     * this Bundle.
     */
    public fun actionHomeFragmentToChangeProfilePhotoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_changeProfilePhotoFragment)

    /**
     * scrollTo is required. Opening settings without a focus item is not possible through this
     * factory.
     */
    public fun actionHomeFragmentToSettingsFragment(scrollTo: SettingsFocusItem): NavDirections =
        ActionHomeFragmentToSettingsFragment(scrollTo)

    public fun actionHomeFragmentToLoverscopeInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_loverscopeInfoFragment)

    /**
     * The default of false here and in the data class keeps a no-argument call equal to an
     * explicit false.
     */
    public fun actionHomeFragmentToLoverscopeChoosePartnerFragment(changePartner: Boolean = false):
        NavDirections =
        ActionHomeFragmentToLoverscopeChoosePartnerFragment(changePartner)

    /**
     * Forwards five values by name. The two image URLs may be null and reach the Bundle as null
     * string entries.
     */
    public fun actionHomeFragmentToLoverscopeLoveNoteSubmitFragment(
      partnerName: String,
      question: String,
      questionId: Int,
      partnerImageUrl: String?,
      currentUserImageUrl: String?,
    ): NavDirections = ActionHomeFragmentToLoverscopeLoveNoteSubmitFragment(
      partnerName = partnerName,
      question = question,
      questionId = questionId,
      partnerImageUrl = partnerImageUrl,
      currentUserImageUrl = currentUserImageUrl,
    )

    /**
     * Positional forwarding of three strings. The order partnerName, question, response must match
     * the constructor.
     */
    public fun actionHomeFragmentToLoverscopeLoveNoteFragment(
      partnerName: String,
      question: String,
      response: String,
    ): NavDirections = ActionHomeFragmentToLoverscopeLoveNoteFragment(partnerName, question,
        response)

    public fun actionHomeFragmentToLoverscopeInviteModalFragment(
      partnerName: String,
      partnerImageUrl: String?,
      currentUserIsInviting: Boolean,
      partnerSigns: MainSigns,
      subscriptionId: LoverscopeSubscriptionId,
      userId: UserId,
    ): NavDirections = ActionHomeFragmentToLoverscopeInviteModalFragment(
      partnerName = partnerName,
      partnerImageUrl = partnerImageUrl,
      currentUserIsInviting = currentUserIsInviting,
      partnerSigns = partnerSigns,
      subscriptionId = subscriptionId,
      userId = userId,
    )

    /**
     * Wraps a single required subscription. The archive destination receives the full object
     * rather than a subscription ID.
     */
    public fun actionHomeFragmentToLoverscopeArchiveFragment(subscription: LoverscopeSubscription):
        NavDirections = ActionHomeFragmentToLoverscopeArchiveFragment(subscription)

    /**
     * All four values are required. The date is passed through unchanged as a ZonedDateTime.
     */
    public fun actionHomeFragmentToChaosReceivedFragment(
      message: String,
      sender: String,
      chaosModeId: ChaosModeId,
      date: ZonedDateTime,
    ): NavDirections = ActionHomeFragmentToChaosReceivedFragment(
      message = message,
      sender = sender,
      chaosModeId = chaosModeId,
      date = date,
    )

    /**
     * Called with no argument, it creates directions whose report is null. Whether the key is
     * present then depends on whether YearAheadReport passes the type checks.
     */
    public fun actionHomeFragmentToYearAheadFragment(report: YearAheadReport? = null): NavDirections
        = ActionHomeFragmentToYearAheadFragment(report)

    public fun actionHomeFragmentToYearAheadPurchaseFragment(source: String): NavDirections =
        ActionHomeFragmentToYearAheadPurchaseFragment(source)

    public fun actionHomeFragmentToNewYearsEveFragment(report: NewYearsEveReport): NavDirections =
        ActionHomeFragmentToNewYearsEveFragment(report)

    /**
     * Positional forwarding. source is first and required, and the two trailing values default to
     * null.
     */
    public fun actionHomeFragmentToCrushModeFragment(
      source: Sources,
      report: CrushModeReport? = null,
      selectedFriendId: UserId? = null,
    ): NavDirections = ActionHomeFragmentToCrushModeFragment(source, report, selectedFriendId)

    /**
     * An argument-free action, so it always carries an empty Bundle.
     */
    public fun actionHomeFragmentToChangePhoneNumberBottomSheetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_changePhoneNumberBottomSheetFragment)

    /**
     * Delegates to MainDirections and returns exactly what MainDirections.actionGlobalOnboarding
     * builds. Home code can then reach onboarding through this class alongside its other actions.
     */
    public fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
