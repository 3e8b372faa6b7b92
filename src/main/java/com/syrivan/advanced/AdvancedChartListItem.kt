/*
 * Defines the row models for the advanced chart list. Each subclass delegates ViewTypeable to its
 * own companion object, so its viewType can be read from an instance or from the class name, which
 * is how the adapter switches on it.
 */
package com.syrivan.advanced

import com.syrivan.feedback.FeedbackSentiment
import com.syrivan.models.CategoryReading
import com.syrivan.models.MainSigns
import com.syrivan.utils.ViewTypeable

sealed class AdvancedChartListItem : ViewTypeable {
    data class UserInfo(
        val userName: String? = null,
        val userSigns: MainSigns,
        val displayName: String? = null,
    ) : AdvancedChartListItem(),
        ViewTypeable by UserInfo {

        /**
         * The values 0, 1 and 2 must stay distinct across subclasses, or the adapter would build
         * the wrong holder.
         */
        companion object : ViewTypeable {
            override val viewType: Int = 0
        }
    }

    data class CategoryReadingItem(
        val reading: CategoryReading,
        val paid: Boolean,
    ) : AdvancedChartListItem(),
        ViewTypeable by CategoryReadingItem {

        companion object : ViewTypeable {
            override val viewType: Int = 1
        }
    }

    data class FeedbackEntry(
        val onEvent: (FeedbackSentiment) -> Unit,
    ) : AdvancedChartListItem(), ViewTypeable by FeedbackEntry {
        companion object : ViewTypeable {
            override val viewType: Int = 2
        }
    }
}
