/*
 * Represents the timeline content as one of two sealed cases, so any exhaustive when over it must
 * handle both.
 */
package com.syrivan.home.timeline

import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.TransitContext
import com.syrivan.models.TransitRange

sealed class LoverscopeTimelineContentState {
    data class DailyContent(
        val content: List<LoverscopeTimelineDailyContent>,
        val partnerStatus: TimelinePartnerSubscriptionStatus,
        val timeline: TransitRange,
        val transitContext: TransitContext,
        val archiveAvailable: Boolean,
        val subscription: LoverscopeSubscription,
    ) : LoverscopeTimelineContentState()

    /**
     * A singleton with no fields, unlike DailyContent, which holds the content list and
     * subscription.
     */
    object Prepurchase : LoverscopeTimelineContentState()
}
