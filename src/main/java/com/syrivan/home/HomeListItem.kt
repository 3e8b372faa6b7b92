/*
 * Defines every kind of row the home list can hold, each row carrying the data it shows. Every
 * variant reports a fixed viewType number. Most data classes get that number by delegating
 * ViewTypeable to their own companion object, so an item and its class name give the same value.
 * The YearAhead object sets the number itself. Code that walks a list of these items can branch on
 * the variant or on its viewType.
 */
package com.syrivan.home

import com.syrivan.birthdays.BirthdayTimelineContentState
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.home.timeline.TimelineStoryInfo
import com.syrivan.icebreaker.IceBreakerState
import com.syrivan.models.TimelineShortTermSummary
import com.syrivan.models.TimelineTodaySummary
import com.syrivan.models.TimelineWeatherSummary
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.utils.ViewTypeable

/**
 * Because the class is sealed, a when over HomeListItem can list every variant with no else
 * branch. The numbers 0 through 16 are each used exactly once, and declaration order does not
 * follow them, so a new variant needs a number not yet taken to stay distinct.
 */
sealed class HomeListItem: ViewTypeable {
    data class Today(val todaySummary: TimelineTodaySummary) : HomeListItem(),
        ViewTypeable by Today {
        companion object: ViewTypeable {
            override val viewType = 0
        }
    }

    /**
     * This variant holds the same summary type as Weather but reports 1 instead of 11, so the two
     * are always told apart by viewType.
     */
    data class LegacyWeather(
        val weatherSummary: TimelineWeatherSummary,
        val showDaagTransition: Boolean,
        val showInArea: Boolean,
    ): HomeListItem(), ViewTypeable by LegacyWeather {
        companion object: ViewTypeable {
            override val viewType = 1
        }
    }

    data class ShortTerm(
        val shortTermSummary: TimelineShortTermSummary,
    ): HomeListItem(), ViewTypeable by ShortTerm {
        companion object: ViewTypeable {
            override val viewType = 2
        }
    }

    /**
     * The generated equals compares the lambda by reference, so two CacheWarning items are equal
     * only when they hold the very same function instance.
     */
    data class CacheWarning(val onClick: () -> Unit): HomeListItem(), ViewTypeable by CacheWarning {
        companion object: ViewTypeable {
            override val viewType = 3
        }
    }

    data class SpecialFriends(
        val specialFriendsSummary: SpecialFriendsSummary,
    ): HomeListItem(), ViewTypeable by SpecialFriends {
        companion object: ViewTypeable {
            override val viewType = 4
        }
    }

    /**
     * As with CommunityIntel below, the model type is fully qualified because the bare name here
     * resolves to this nested item.
     */
    data class ChartHighlight(
        val chartHighlight: com.syrivan.models.ChartHighlight,
    ): HomeListItem(), ViewTypeable by ChartHighlight {
        companion object: ViewTypeable {
            override val viewType = 5
        }
    }

    data class Loverscope(val state: LoverscopeTimelineContentState): HomeListItem(),
        ViewTypeable by Loverscope {
        companion object: ViewTypeable {
            override val viewType = 7
        }
    }

    data class IceBreaker(val state: IceBreakerState): HomeListItem(),
        ViewTypeable by IceBreaker {
        companion object: ViewTypeable {
            override val viewType = 8
        }
    }

    data class Module(val state: HomeModuleViewHolder.ModuleInfo): HomeListItem(),
        ViewTypeable by Module {
        companion object: ViewTypeable {
            override val viewType = 10
        }
    }

    data class Weather(val weatherSummary: TimelineWeatherSummary): HomeListItem(),
        ViewTypeable by Weather {
        companion object: ViewTypeable {
            override val viewType = 11
        }
    }

    data class YearAheadNYE(val nyeReport: NewYearsEveReport): HomeListItem(),
        ViewTypeable by YearAheadNYE {
        companion object: ViewTypeable {
            override val viewType = 14
        }
    }
    /**
     * The notice text is the only data this row holds, so two notices with equal text compare
     * equal.
     */
    data class GeneralNotice(val notice: String): HomeListItem(),
        ViewTypeable by GeneralNotice {
        companion object: ViewTypeable {
            override val viewType = 15
        }
    }

    /** The stories row, as a plain row of friends' stories. */
    data class Stories(val storiesInfo: TimelineStoryInfo): HomeListItem(),
        ViewTypeable by Stories {
        companion object: ViewTypeable {
            override val viewType = 6
        }
    }

    /** The stories row under the day at a glance, square or round as its flag says. */
    data class DaagStories(val storiesInfo: TimelineStoryInfo, val daag: String?): HomeListItem(),
        ViewTypeable by DaagStories {
        companion object: ViewTypeable {
            override val viewType = 9
        }
    }

    /**
     * The model is written fully qualified because, inside this class, CommunityIntel names this
     * nested item instead.
     */
    data class CommunityIntel(val communityIntel: com.syrivan.models.CommunityIntel): HomeListItem(),
        ViewTypeable by CommunityIntel {
        companion object: ViewTypeable {
            override val viewType = 12
        }
    }

    /** The year-ahead promo card; it carries no data. */
    object YearAhead: HomeListItem(), ViewTypeable {
        override val viewType = 13
    }

    data class Birthdays(val state: BirthdayTimelineContentState): HomeListItem(),
        ViewTypeable by Birthdays {
        companion object: ViewTypeable {
            override val viewType = 16
        }
    }
}
