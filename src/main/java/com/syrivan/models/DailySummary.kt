package com.syrivan.models

import com.syrivan.home.DailySummaryTextLine
import com.syrivan.home.SNLSummaryTextLine

/** The day's summary lines, each linked to the updates it speaks of. */
data class DailySummaryLinked(val dailySummary: List<DailySummary>)

/** One summary line: its category, title and analysis, and where its planets are named. */
data class DailySummary(
    val summaryCategory: Mood,
    val summaryTitle: String,
    val summaryAnalysis: String,
    val summaryContext: List<SummaryContext>
)

/** Where in a summary line an update's planet is named: the first and last character offsets. */
data class SummaryContext(val planet: HumanCategory, val offset: List<Int>)

/** The short-, near- and long-term summaries with the transits behind each. */
data class SNLSummaryV2(
    val shortTermSummary: SNLPartialSummary? = null,
    val nearTermSummary: SNLPartialSummary? = null,
    val longTermSummary: SNLPartialSummary? = null,
    val shortTermScorePartitionedTransits: SNLTransit? = null,
    val nearTermScorePartitionedTransits: SNLTransit? = null,
    val longTermScorePartitionedTransits: SNLTransit? = null
)

/** The transits behind one of the short-, near- or long-term summaries. */
data class SNLTransit(val transits: List<Transit>)

/** The daily summary as the home and updates lists show it. */
data class DisplayableDailySummary(
    val pushNotificationReport: String,
    val dailyDate: String,
    val dailyLines: List<DailySummaryTextLine>,
    val snlSummaryTextLines: List<SNLSummaryTextLine>,
    val hasTransitSummary: Boolean,
    val cutout: Int
)
