/*
 * Builds the navigation actions offered from the year-ahead screen: one leading to the
 * new-feedback screen, with its arguments packed into a Bundle, and a pass-through to the app-wide
 * onboarding action. The constructor is private, so callers reach these only through the companion
 * functions.
 */
package com.syrivan.yearahead

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.models.UserId
import java.io.Serializable

class YearAheadFragmentDirections private constructor() {
    private data class ActionYearAheadFragmentToNewFeedbackFragment(
        val source: String,
        val feedbackPrompt: String,
        val positiveRating: Boolean = true,
        val friendId: UserId? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_yearAheadFragment_to_newFeedbackFragment

        /**
         * A new Bundle is built on each read, and its keys must match what the feedback
         * destination reads. friendId is written even when null if UserId is Parcelable or
         * Serializable; otherwise the key is left out.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("positiveRating", this.positiveRating)
            result.putString("source", this.source)
            if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                result.putParcelable("friendId", this.friendId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                result.putSerializable("friendId", this.friendId as Serializable?)
            }
            result.putString("feedbackPrompt", this.feedbackPrompt)
            return result
        }
    }

    companion object {
        fun actionYearAheadFragmentToNewFeedbackFragment(
            source: String,
            feedbackPrompt: String,
            positiveRating: Boolean = true,
            friendId: UserId? = null
        ): NavDirections =
            ActionYearAheadFragmentToNewFeedbackFragment(
                source
                , feedbackPrompt
                , positiveRating
                , friendId
            )

        /**
         * Delegates to MainDirections so this screen can also trigger the global onboarding
         * action.
         */
        fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()
    }
}
