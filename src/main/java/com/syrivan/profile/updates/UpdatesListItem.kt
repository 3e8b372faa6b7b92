package com.syrivan.profile.updates

import androidx.annotation.DrawableRes
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.models.DisplayableDailySummary
import com.syrivan.models.Mood
import com.syrivan.profile.compatibility.PremiumLinkAdvancedChartState
import com.syrivan.utils.ViewTypeable

/**
 * The rows of the profile's updates page (UpdatesAdapter). Each subtype gives its view type on its
 * companion, so the adapter can match a type without an instance, and on the instance.
 */
sealed class UpdatesListItem : ViewTypeable {
    /** The day's summary of the user's own updates, with its feedback prompt. */
    data class DailySummary(val displayableDailySummary: DisplayableDailySummary) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 0 }
        override val viewType get() = DailySummary.viewType
    }

    /** The cutout image that closes a category's section. */
    data class Cutout(@DrawableRes val cutoutRes: Int) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 1 }
        override val viewType get() = Cutout.viewType
    }

    /** A category's title: power, pressure or trouble. */
    data class Category(val title: String) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 2 }
        override val viewType get() = Category.viewType
    }

    /** One grouped update; tapping it opens the update. */
    data class Analysis(val displayableGroupUpdate: DisplayableGroupUpdate) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 3 }
        override val viewType get() = Analysis.viewType
    }

    /** A heading over a part of the page. */
    data class Header(val title: String) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 4 }
        override val viewType get() = Header.viewType
    }

    /** One line of the day's compatibility with a friend. */
    data class SocialScope(val title: String, val text: String, val category: Mood) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 5 }
        override val viewType get() = SocialScope.viewType
    }

    /** The link to chaos mode. */
    data class ChaosMode(val isSelf: Boolean, val onClick: () -> Unit) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 6 }
        override val viewType get() = ChaosMode.viewType
    }

    /** A link to a paid feature: the advanced chart or the year ahead. */
    data class Premium(val state: PremiumLinkAdvancedChartState, val onClick: () -> Unit) : UpdatesListItem() {
        companion object : ViewTypeable { override val viewType = 7 }
        override val viewType get() = Premium.viewType
    }
}
