package com.syrivan.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.birthdays.BirthdayTimeLineScreen
import com.syrivan.birthdays.BirthdayTimelineEvent
import com.syrivan.databinding.AdapterHomeChartHighlightBinding
import com.syrivan.databinding.AdapterHomeShortTermBinding
import com.syrivan.databinding.AdapterHomeTodayBinding
import com.syrivan.home.timeline.LoverscopeTimelineComposable
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.models.CommunityIntel
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.utils.getVerticalSquiggle
import com.syrivan.utils.inflate

/**
 * The home list: the Today, short-term and chart highlight cards from their bindings; the stories row, the
 * community-intel, year-ahead and New Year's Eve cards through their view holders; the birthdays
 * module and the Loverscope card in ComposeViews.
 */
class HomeAdapter(
    private val onHideNye: () -> Unit,
    private val onNyeClick: (NewYearsEveReport) -> Unit,
    private val onStoryEvent: (TimelineStoryEvent) -> Unit,
    private val onQuestionClick: (CommunityIntel) -> Unit,
    private val onYearAheadClick: () -> Unit,
    private val onBirthdayEvent: (BirthdayTimelineEvent) -> Unit,
    private val onLoverscopeEvent: (LoverscopeTimelineEvent) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HomeListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private class TodayViewHolder(val binding: AdapterHomeTodayBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ShortTermViewHolder(val binding: AdapterHomeShortTermBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ChartHighlightViewHolder(val binding: AdapterHomeChartHighlightBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** A row that shows a composable: the birthdays module or the Loverscope card. */
    private class ComposeRowViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HomeListItem.Today.viewType ->
                TodayViewHolder(AdapterHomeTodayBinding.inflate(inflater, parent, false))
            HomeListItem.ShortTerm.viewType ->
                ShortTermViewHolder(AdapterHomeShortTermBinding.inflate(inflater, parent, false))
            HomeListItem.ChartHighlight.viewType ->
                ChartHighlightViewHolder(AdapterHomeChartHighlightBinding.inflate(inflater, parent, false))
            HomeListItem.YearAheadNYE.viewType ->
                HomeNewYearsEveViewHolder(ComposeView(parent.context), onHideNye, onNyeClick)
            HomeListItem.Stories.viewType -> HomeStoryViewHolder(ComposeView(parent.context), onStoryEvent)
            HomeListItem.DaagStories.viewType -> HomeDaagStoryViewHolder(ComposeView(parent.context), onStoryEvent)
            HomeListItem.CommunityIntel.viewType ->
                HomeCommunityIntelViewHolder(parent.inflate(R.layout.adapter_home_community_intel), onQuestionClick)
            HomeListItem.YearAhead.viewType -> HomeYearAheadViewHolder(ComposeView(parent.context), onYearAheadClick)
            HomeListItem.Birthdays.viewType, HomeListItem.Loverscope.viewType -> ComposeRowViewHolder(ComposeView(parent.context))
            else -> throw IllegalArgumentException("No home card for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HomeListItem.Today -> with((holder as TodayViewHolder).binding) {
                val summary = item.todaySummary
                title.text = summary.today.title
                allUpdatesText.text = summary.today.body
                imageSquiggle.setImageResource(getVerticalSquiggle(position))
                imageUser.setOnClickListener { summary.profilePhotoOnClick() }
                allUpdatesText.setOnClickListener { summary.updatesOnClick() }
            }
            is HomeListItem.ShortTerm -> with((holder as ShortTermViewHolder).binding) {
                val shortTerm = item.shortTermSummary.shortTerm
                imageSquiggle.setImageResource(getVerticalSquiggle(position))
                timePeriod.text = shortTerm.category
                secondaryTitle.text = shortTerm.prompt
                secondarySummaryText.text = shortTerm.summary
                peak.text = shortTerm.question
                textDo.setText(R.string.home_short_term_do)
                textDont.setText(R.string.home_short_term_dont)
                listDos.showLines(shortTerm.dos)
                listDonts.showLines(shortTerm.donts)
            }
            is HomeListItem.ChartHighlight -> with((holder as ChartHighlightViewHolder).binding) {
                title.text = item.chartHighlight.title
                summary.text = item.chartHighlight.body
            }
            is HomeListItem.YearAheadNYE -> (holder as HomeNewYearsEveViewHolder).bind(item.nyeReport)
            is HomeListItem.Stories -> (holder as HomeStoryViewHolder).bind(item.storiesInfo)
            is HomeListItem.DaagStories -> (holder as HomeDaagStoryViewHolder).bind(item.storiesInfo, item.daag)
            is HomeListItem.CommunityIntel -> (holder as HomeCommunityIntelViewHolder).bind(item)
            HomeListItem.YearAhead -> (holder as HomeYearAheadViewHolder).bind()
            is HomeListItem.Birthdays -> (holder as ComposeRowViewHolder).composeView.setContent {
                BirthdayTimeLineScreen(item.state, onBirthdayEvent)
            }
            is HomeListItem.Loverscope -> (holder as ComposeRowViewHolder).composeView.setContent {
                LoverscopeTimelineComposable(item.state, onLoverscopeEvent)
            }
            else -> Unit
        }
    }
}

/** Shows each of [lines] as a text row of this list. */
private fun LinearLayout.showLines(lines: List<String>) {
    removeAllViews()
    lines.forEach { line -> addView(TextView(context).apply { text = line }) }
}
