/*
 * Builds the home screen's display models from grouped updates, user data and remote config text.
 * The main path is buildDisplayableDailySummary, which gathers a cutout image, an informal date
 * label, the daily summary lines and the SNL lines. The daily lines get a push notification line
 * placed in front when one exists. Each line carries character ranges paired with click callbacks,
 * which call back with the update or transit that a phrase refers to. Nothing is kept between
 * calls.
 */
package com.syrivan.home

import com.syrivan.R
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.models.DisplayableDailySummary
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.GroupedUpdates
import com.syrivan.models.SNLTransit
import com.syrivan.models.ShortTerm
import com.syrivan.models.TimelineData
import com.syrivan.models.TimelineShortTermSummary
import com.syrivan.models.TimelineTodaySummary
import com.syrivan.models.UserData
import com.syrivan.utils.correspondingCutouts
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Chooses a remote config format string by the hour of localTime and formats it with
 * userData.primaryDisplay. For example, 13:30 has hour 13, which falls in 12..16, so the afternoon
 * format is used.
 */
fun buildHomeGreeting(
    userData: UserData,
    localTime: LocalTime,
    remoteConfig: RemoteConfig
): String {
    val greeting = when (getDayPhase(localTime)) {
        DayPhase.Morning -> remoteConfig.getString(
            RemoteConfigKey.hello_user_morning_greeting_part_format_android
        )
        DayPhase.Afternoon -> remoteConfig.getString(
            RemoteConfigKey.hello_user_afternoon_greeting_part_format_android
        )
        DayPhase.Evening -> remoteConfig.getString(
            RemoteConfigKey.hello_user_evening_greeting_part_format_android
        )
    }
    return String.format(greeting, userData.primaryDisplay)
}

/**
 * Only the hour is read, so minutes never change the phase. Hours 5 to 11 are morning and 12 to 16
 * are afternoon. Everything else, including 0 to 4, is evening.
 */
private fun getDayPhase(time: LocalTime): DayPhase {
    return when (time.hour) {
        in 5..11 -> DayPhase.Morning
        in 12..16 -> DayPhase.Afternoon
        else -> DayPhase.Evening
    }
}

/**
 * Compares calendar dates only, so the time of day is ignored. It gives a label when date is
 * within two days of today in either direction. For example, if date is today plus one, date minus
 * one day equals today, so the result is "tomorrow". Dates three or more days away give an empty
 * string.
 */
private fun informalDateFrom(
    date: LocalDateTime,
    today: LocalDateTime,
    config: RemoteConfig
): String {
    return when {
        date.toLocalDate().isEqual(today.toLocalDate()) -> {
            config.getString(RemoteConfigKey.friendly_date_relation_today)
        }
        date.toLocalDate().minusDays(1).isEqual(today.toLocalDate()) -> {
            config.getString(RemoteConfigKey.friendly_date_relation_tomorrow)
        }
        // For two days ahead, the shared two-days text is placed into the future format. The
        // matching case for two days back uses the past format.
        date.toLocalDate().minusDays(2).isEqual(today.toLocalDate()) -> {
            String.format(
                config.getString(RemoteConfigKey.friendly_date_relation_future_format_android),
                config.getString(RemoteConfigKey.daily_summary_two_days)
            )
        }
        date.toLocalDate().plusDays(1).isEqual(today.toLocalDate()) -> {
            config.getString(RemoteConfigKey.friendly_date_relation_yesterday)
        }
        date.toLocalDate().plusDays(2).isEqual(today.toLocalDate()) -> {
            String.format(
                config.getString(RemoteConfigKey.friendly_date_relation_past_format_android),
                config.getString(RemoteConfigKey.daily_summary_two_days)
            )
        }
        else -> ""
    }
}

/**
 * Combines the separately built parts into one DisplayableDailySummary. The push notification text
 * is also kept whole as pushNotificationReport, apart from the line built from it.
 */
fun buildDisplayableDailySummary(
    groupedUpdates: GroupedUpdates,
    config: RemoteConfig,
    userData: UserData,
    date: LocalDateTime,
    today: LocalDateTime,
    linkClicked: (GroupedUpdate) -> Unit,
    snlLinkClicked: (SNLTransit) -> Unit
): DisplayableDailySummary {
    val pushNotificationText = groupedUpdates.pushNotificationText ?: ""
    // Requires userDataBirthedEntityId to be non-null, because the !! throws otherwise.
    val rawCutout = groupedUpdates.getGroupedUpdates.correspondingCutouts(
        userData.userDataBirthedEntityId!!.toString()
    )
    // Uses the first matching cutout, or a fixed bird cutout when none matches.
    val cutout = if (rawCutout.isNotEmpty()) rawCutout[0] else R.drawable.cutout_bird_01
    val dailyDate = informalDateFrom(
        date = date,
        today = today,
        config = config
    )
    val dailyLines = dailySummaryTextLines(
        groupedUpdates = groupedUpdates,
        date = date,
        today = today,
        config = config,
        linkClicked = linkClicked
    )
    val snlLines = snlSummaryTextLines(
        groupedUpdates = groupedUpdates,
        linkClicked = snlLinkClicked
    )
    // True whenever a short-term summary exists, even if it has no part text and so adds no SNL
    // line.
    val hasTransitSummary = groupedUpdates.snlSummaryV2?.shortTermSummary != null
    return DisplayableDailySummary(
        pushNotificationReport = pushNotificationText,
        dailyDate = dailyDate,
        dailyLines = dailyLines,
        snlSummaryTextLines = snlLines,
        hasTransitSummary = hasTransitSummary,
        cutout = cutout
    )
}

fun buildTimelineTodaySummary(
    data: TimelineData,
    photoUrl: String,
    profilePhotoOnClick: () -> Unit,
    dailySummaryOnClick: (GroupedUpdate) -> Unit,
    updatesOnClick: () -> Unit
): TimelineTodaySummary {
    return TimelineTodaySummary(
        today = data.today,
        photoUrl = photoUrl,
        profilePhotoOnClick = profilePhotoOnClick,
        dailySummaryOnClick = dailySummaryOnClick,
        updatesOnClick = updatesOnClick
    )
}

fun buildTimelineShortTermSummary(
    shortTerm: ShortTerm
): TimelineShortTermSummary {
    return TimelineShortTermSummary(shortTerm = shortTerm)
}

/**
 * Groups updates by category so that each summary context can find its update by category and then
 * by planet. Each context's offset pair becomes a range with its end raised by one; for example,
 * offset [4, 9] gives 4..10. When the category has updates but none has the context's planet,
 * first throws while the lines are being built. When the category has no updates at all,
 * correspondingUpdate is null and the !! fails only when the link is tapped.
 */
private fun dailySummaryTextLines(
    groupedUpdates: GroupedUpdates,
    date: LocalDateTime,
    today: LocalDateTime,
    config: RemoteConfig,
    linkClicked: (GroupedUpdate) -> Unit,
): MutableList<DailySummaryTextLine> {
    val updateTypeToUpdateDetailsMap =
        groupedUpdates.getGroupedUpdates.groupBy { it.categoryEnum }

    var dailySummaryLines = groupedUpdates.dailySummaryLinked?.dailySummary?.map { dailySummary ->
        val categoryUpdates =
            updateTypeToUpdateDetailsMap[dailySummary.summaryCategory]

        DailySummaryTextLine(
            leadingText = dailySummary.summaryTitle,
            bodyText = dailySummary.summaryAnalysis,
            clickableRange = dailySummary.summaryContext.map { summaryContext ->
                val correspondingUpdate =
                    categoryUpdates?.first { it.planet == summaryContext.planet }
                LongRange(
                    start = summaryContext.offset[0].toLong(),
                    endInclusive = summaryContext.offset[1].toLong() + 1
                ) to {
                    linkClicked(correspondingUpdate!!)
                }
            }
        )
    }?.toMutableList() ?: mutableListOf()

    // Goes at index 0, so the push notification line always comes before the summary lines.
    pushNotificationTextLine(
        groupedUpdates = groupedUpdates,
        date = date,
        today = today,
        config = config
    )?.let {
        dailySummaryLines.add(0, it)
    }

    return dailySummaryLines
}

/**
 * Adds up to three lines, always in the order short, near, long term. A term is skipped when its
 * summary or its part text is null. Only the first underline context of each term is used. It is
 * clickable only when that term's partitioned transits are present, with the range end raised by
 * one as in the daily lines.
 */
private fun snlSummaryTextLines(
    groupedUpdates: GroupedUpdates,
    linkClicked: (SNLTransit) -> Unit
): MutableList<SNLSummaryTextLine> {
    return mutableListOf<SNLSummaryTextLine>(
    ).apply {
        groupedUpdates.snlSummaryV2?.let { snlSummaryV2 ->
            snlSummaryV2.shortTermSummary?.let {
                it.snlPartSummary?.let { snlPartSummary ->
                    add(
                        SNLSummaryTextLine(
                            snlPartSummary,
                            clickableRange = if (snlSummaryV2.shortTermSummary.snlUnderlineContext.isNotEmpty() && snlSummaryV2.shortTermScorePartitionedTransits != null) {
                                snlSummaryV2.shortTermSummary.snlUnderlineContext[0].let { context ->
                                    LongRange(
                                        start = context[0],
                                        endInclusive = context[1] + 1
                                    ) to { linkClicked(snlSummaryV2.shortTermScorePartitionedTransits) }
                                }
                            } else null
                        )
                    )
                }
            }
            snlSummaryV2.nearTermSummary?.let {
                it.snlPartSummary?.let { snlPartSummary ->
                    add(
                        SNLSummaryTextLine(
                            snlPartSummary,
                            clickableRange = if (snlSummaryV2.nearTermSummary.snlUnderlineContext.isNotEmpty() && snlSummaryV2.nearTermScorePartitionedTransits != null) {
                                snlSummaryV2.nearTermSummary.snlUnderlineContext[0].let { context ->
                                    LongRange(
                                        start = context[0],
                                        endInclusive = context[1] + 1
                                    ) to { linkClicked(snlSummaryV2.nearTermScorePartitionedTransits) }
                                }
                            } else null
                        )
                    )
                }
            }
            snlSummaryV2.longTermSummary?.let {
                it.snlPartSummary?.let { snlPartSummary ->
                    add(
                        SNLSummaryTextLine(
                            snlPartSummary,
                            clickableRange = if (snlSummaryV2.longTermSummary.snlUnderlineContext.isNotEmpty() && snlSummaryV2.longTermScorePartitionedTransits != null) {
                                snlSummaryV2.longTermSummary.snlUnderlineContext[0].let { context ->
                                    LongRange(
                                        start = context[0],
                                        endInclusive = context[1] + 1
                                    ) to { linkClicked(snlSummaryV2.longTermScorePartitionedTransits) }
                                }
                            } else null
                        )
                    )
                }
            }
        }
    }
}

/**
 * Returns null when there is no push notification text, so no line is added. A date after today
 * shows the "check tomorrow" text and is marked disabled. For example, date = today plus one makes
 * isAfter true, so isCurrentDate is false. Today or earlier shows the original text.
 */
private fun pushNotificationTextLine(
    groupedUpdates: GroupedUpdates,
    date: LocalDateTime,
    today: LocalDateTime,
    config: RemoteConfig
): DailySummaryTextLine? {
    return groupedUpdates.pushNotificationText?.let { originalPushNotificationText ->
        val checkEmoji = config.getString(RemoteConfigKey.push_notifications_in_app_emoji)
        val isCurrentDate = !date.toLocalDate().isAfter(today.toLocalDate())
        val bodyText = if (isCurrentDate) {
            originalPushNotificationText
        } else {
            config.getString(RemoteConfigKey.push_notification_in_app_check_tomorrow)
        }
        DailySummaryTextLine(
            leadingText = checkEmoji,
            bodyText = bodyText,
            clickableRange = emptyList(),
            showAsDisabled = !isCurrentDate
        )
    }
}
