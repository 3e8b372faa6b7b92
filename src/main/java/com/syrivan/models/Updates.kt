package com.syrivan.models

import com.syrivan.groupedupdate.transit.DisplayableTransit

/** A day's updates for someone, grouped by the part of life they touch. */
data class GroupedUpdates(
    val getGroupedUpdates: List<GroupedUpdate>,
    val pushNotificationText: String? = null,
    val dailySummaryLinked: DailySummaryLinked? = null,
    val snlSummaryV2: SNLSummaryV2? = null,
    val dailyCompatibility: DailySummaryLinked? = null
)

/** One update of the day, with the transits behind it. */
data class GroupedUpdate(
    val planet: HumanCategory,
    val categoryEnum: Mood,
    val title: String,
    val body: String,
    val transits: List<DisplayableTransit> = emptyList()
)

/** The parts of life a reading is about; sent as the name. */
enum class HumanCategory { Self, SexLove, Work, FriendsFamily }

/** How a day's update feels. */
enum class Mood { Happy, Meh, Sad, Positive, Negative }
