/*
 * Builds navigation directions out of the oracle screen, reachable only through the companion
 * factories because the constructor is private. The feedback action packs its four values into a
 * new Bundle on every read of arguments. The onboarding action is passed straight through from
 * MainDirections.
 */
package com.syrivan.oracle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.UserId
import java.io.Serializable

class OracleFragmentDirections private constructor() {
  private data class ActionOracleFragmentToFeedbackFragment(
    public val source: String,
    public val feedbackPrompt: String,
    public val positiveRating: Boolean = true,
    public val friendId: UserId? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_oracleFragment_to_feedbackFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("positiveRating", this.positiveRating)
        result.putString("source", this.source)
        // friendId is stored as a Parcelable or a Serializable, depending on which one UserId
        // implements. If it implements neither, the key is left out. A null friendId is still
        // written under the chosen type.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("friendId", this.friendId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("friendId", this.friendId as Serializable?)
        }
        result.putString("feedbackPrompt", this.feedbackPrompt)
        return result
      }
  }

  public companion object {
    public fun actionOracleFragmentToFeedbackFragment(
      source: String,
      feedbackPrompt: String,
      positiveRating: Boolean = true,
      friendId: UserId? = null
    ): NavDirections = ActionOracleFragmentToFeedbackFragment(source, feedbackPrompt,
        positiveRating, friendId)

    public fun actionGlobalOnboarding(): NavDirections =
        MainDirections.actionGlobalOnboarding()
  }
}
