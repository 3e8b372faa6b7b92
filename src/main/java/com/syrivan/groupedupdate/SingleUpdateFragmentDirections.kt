/*
 * Builds the navigation requests that leave the single-update screen: one to a transit detail
 * screen, one to a feedback screen, one to a web feedback screen, plus a global onboarding route.
 * Callers use only the companion factories. Each factory wraps its arguments in a private data
 * class that implements NavDirections. The navigation library reads that object's actionId and
 * arguments. The arguments getter turns the stored fields into a Bundle under fixed string keys,
 * which the destination must read back under the same names.
 */
package com.syrivan.groupedupdate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.feedback.FeedbackType
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.models.EntityId
import com.syrivan.models.FeedbackMood
import com.syrivan.models.HumanCategory
import com.syrivan.models.SNLFeedbackTruncated
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * The private constructor stops anyone from creating this holder, so every route goes through the
 * companion object.
 */
class SingleUpdateFragmentDirections private constructor() {
  /**
   * Holds the three required arguments for the transit detail route, and none of them may be null.
   * As a data class, two instances with equal arguments compare equal.
   */
  private data class ActionSingleUpdateFragmentToTransitDetailedFragment(
    val entityId: EntityId,
    val date: ZonedDateTime,
    val displayableTransit: DisplayableTransit,
  ) : NavDirections {
    /**
     * Tells the navigation library which action in the navigation graph to follow.
     */
    override val actionId: Int = R.id.action_singleUpdateFragment_to_transitDetailedFragment

    override val arguments: Bundle
      /**
       * The getter runs again on every read and builds a new Bundle from the current field values
       * each time.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. If a type implements neither, the exception is thrown when arguments is
        // read, not when the factory builds the object.
        if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putParcelable("entityId", this.entityId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
          result.putSerializable("entityId", this.entityId as Serializable)
        } else {
          throw UnsupportedOperationException(EntityId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The date goes through the same Parcelable-then-Serializable check as entityId.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(ZonedDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // DisplayableTransit is checked the same way, and the throw branch makes an unsupported
        // type fail loudly.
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
   * Holds the feedback arguments. Only type and mood are required. The two ids default to -1L,
   * date and snlFeedback default to null, and planet defaults to HumanCategory.Self.
   */
  private data class ActionSingleUpdateFragmentToFeedbackFragment(
    val type: FeedbackType,
    val mood: FeedbackMood,
    val transitId: Long = -1L,
    val entityId: Long = -1L,
    val date: ZonedDateTime? = null,
    val planet: HumanCategory = HumanCategory.Self,
    val snlFeedback: SNLFeedbackTruncated? = null,
    val previousFeedback: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_singleUpdateFragment_to_feedbackFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Type and mood are required, so each one throws if its class is neither Parcelable nor
        // Serializable.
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
        // The longs are stored directly. An omitted id arrives at the destination as -1L.
        result.putLong("transitId", this.transitId)
        result.putLong("entityId", this.entityId)
        // A null date is still written under the "date" key, using the nullable cast. Unlike type
        // and mood, this block has no throw branch: if ZonedDateTime were neither Parcelable nor
        // Serializable, the key would simply be left out.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putParcelable("date", this.date as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          result.putSerializable("date", this.date as Serializable?)
        }
        // Planet is never null, so an omitted planet still writes HumanCategory.Self. If its type
        // matches neither interface, the key is skipped without an error.
        if (Parcelable::class.java.isAssignableFrom(HumanCategory::class.java)) {
          result.putParcelable("planet", this.planet as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HumanCategory::class.java)) {
          result.putSerializable("planet", this.planet as Serializable)
        }
        // SNLFeedbackTruncated follows the same nullable, no-throw pattern as date.
        if (Parcelable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
          result.putParcelable("snlFeedback", this.snlFeedback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SNLFeedbackTruncated::class.java)) {
          result.putSerializable("snlFeedback", this.snlFeedback as Serializable?)
        }
        // putString accepts null, so the key is present even when no previous feedback was given.
        result.putString("previousFeedback", this.previousFeedback)
        return result
      }
  }

  /**
   * Takes the same parameters and defaults as the feedback route and fills its Bundle with
   * identical keys. Only actionId differs, so both destinations can read arguments the same way.
   */
  private data class ActionSingleUpdateFragmentToWebFeedbackFragment(
    val type: FeedbackType,
    val mood: FeedbackMood,
    val transitId: Long = -1L,
    val entityId: Long = -1L,
    val date: ZonedDateTime? = null,
    val planet: HumanCategory = HumanCategory.Self,
    val snlFeedback: SNLFeedbackTruncated? = null,
    val previousFeedback: String? = null,
  ) : NavDirections {
    /**
     * This is the only value that sends navigation to the web feedback destination instead of the
     * feedback one.
     */
    override val actionId: Int = R.id.action_singleUpdateFragment_to_webFeedbackFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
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
   * Each factory's return type is the NavDirections interface, so the private classes never reach
   * callers.
   */
  companion object {
    /**
     * Passes its arguments straight to the constructor. Nothing is serialized until arguments is
     * read.
     */
    fun actionSingleUpdateFragmentToTransitDetailedFragment(
      entityId: EntityId,
      date: ZonedDateTime,
      displayableTransit: DisplayableTransit,
    ): NavDirections = ActionSingleUpdateFragmentToTransitDetailedFragment(entityId, date,
        displayableTransit)

    /**
     * The defaults here repeat the data class defaults, so leaving out a named argument gives the
     * same Bundle either way. For example, passing only type and mood produces transitId = -1L,
     * entityId = -1L, a null date, planet = Self, a null snlFeedback and a null previousFeedback.
     */
    fun actionSingleUpdateFragmentToFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null,
    ): NavDirections = ActionSingleUpdateFragmentToFeedbackFragment(type, mood, transitId, entityId,
        date, planet, snlFeedback, previousFeedback)

    /**
     * This factory takes the same parameters as the feedback factory and targets the web feedback
     * action.
     */
    fun actionSingleUpdateFragmentToWebFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null,
    ): NavDirections = ActionSingleUpdateFragmentToWebFeedbackFragment(type, mood, transitId,
        entityId, date, planet, snlFeedback, previousFeedback)

    /**
     * Delegates to MainDirections, so the global onboarding route can be started from this
     * screen's directions without a separate action here.
     */
    fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
  }
}
