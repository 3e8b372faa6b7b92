/*
 * Builds the navigation actions that leave the transit detail screen. Two of them lead to a
 * feedback screen, one native and one web, and both carry the same eight arguments. A third passes
 * straight through to a global onboarding action. Callers use the companion functions, which
 * return NavDirections. Navigation then reads actionId to find the destination and arguments to
 * get a Bundle. Each read of arguments builds a new Bundle and decides, per argument type, whether
 * to store each value as Parcelable or Serializable.
 */
package com.syrivan.groupedupdate.transit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.feedback.FeedbackType
import com.syrivan.models.FeedbackMood
import com.syrivan.models.HumanCategory
import com.syrivan.models.SNLFeedbackTruncated
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * The private constructor means this class is never instantiated; only its companion functions are
 * used.
 */
class TransitDetailedFragmentDirections private constructor() {
  /**
   * Because this is a data class, equality and hashing cover all eight arguments. Its defaults
   * (-1L ids, null date, snlFeedback and previousFeedback, and HumanCategory.Self) match the
   * companion factory's defaults.
   */
  private data class ActionTransitDetailedFragmentToFeedbackFragment(
    public val type: FeedbackType,
    public val mood: FeedbackMood,
    public val transitId: Long = -1L,
    public val entityId: Long = -1L,
    public val date: ZonedDateTime? = null,
    public val planet: HumanCategory = HumanCategory.Self,
    public val snlFeedback: SNLFeedbackTruncated? = null,
    public val previousFeedback: String? = null,
  ) : NavDirections {
    /**
     * This id selects the native feedback destination in the navigation graph, and it is the only
     * thing that separates this class from the web variant.
     */
    public override val actionId: Int =
        R.id.action_transitDetailedFragment_to_feedbackFragment

    /**
     * The checks test the declared classes, not the runtime values, so the same branch is taken on
     * every call, and each cast runs only where its check passed. The suppression covers casts
     * that the compiler cannot prove will succeed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces goes in as
        // Parcelable. Because type and mood are required, a type implementing neither makes
        // reading arguments throw rather than leave the key out.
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
        // Ids are stored as they are, so an omitted id reaches the destination as -1.
        result.putLong("transitId", this.transitId)
        result.putLong("entityId", this.entityId)
        // ZonedDateTime from ThreeTenBP is Serializable, so date takes the second branch. A null
        // date is still written under "date". Unlike type and mood, date, planet and snlFeedback
        // have no else branch, so an unsupported type would silently leave the key out.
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
        // putString accepts null, so "previousFeedback" is always present in the Bundle, possibly
        // holding null.
        result.putString("previousFeedback", this.previousFeedback)
        return result
      }
  }

  /**
   * The arguments and Bundle keys are identical to the native feedback action. A key renamed in
   * one class must also be renamed in the other.
   */
  private data class ActionTransitDetailedFragmentToWebFeedbackFragment(
    public val type: FeedbackType,
    public val mood: FeedbackMood,
    public val transitId: Long = -1L,
    public val entityId: Long = -1L,
    public val date: ZonedDateTime? = null,
    public val planet: HumanCategory = HumanCategory.Self,
    public val snlFeedback: SNLFeedbackTruncated? = null,
    public val previousFeedback: String? = null,
  ) : NavDirections {
    /**
     * This id leads to the web feedback destination; everything else matches the native action.
     */
    public override val actionId: Int =
        R.id.action_transitDetailedFragment_to_webFeedbackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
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

  public companion object {
    /**
     * Returns the private class as the NavDirections interface. For example, passing only type,
     * mood and transitId = 42 yields a Bundle with transitId 42, entityId -1, a null date and
     * planet HumanCategory.Self.
     */
    public fun actionTransitDetailedFragmentToFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null,
    ): NavDirections = ActionTransitDetailedFragmentToFeedbackFragment(type, mood, transitId,
        entityId, date, planet, snlFeedback, previousFeedback)

    /**
     * Takes the same parameters as the native factory but targets the web feedback destination.
     */
    public fun actionTransitDetailedFragmentToWebFeedbackFragment(
      type: FeedbackType,
      mood: FeedbackMood,
      transitId: Long = -1L,
      entityId: Long = -1L,
      date: ZonedDateTime? = null,
      planet: HumanCategory = HumanCategory.Self,
      snlFeedback: SNLFeedbackTruncated? = null,
      previousFeedback: String? = null,
    ): NavDirections = ActionTransitDetailedFragmentToWebFeedbackFragment(type, mood, transitId,
        entityId, date, planet, snlFeedback, previousFeedback)

    /**
     * Delegates to MainDirections, so this screen can reach onboarding through the same object it
     * uses for its own actions.
     */
    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()
  }
}
