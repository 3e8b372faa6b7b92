package com.syrivan.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.databinding.AdapterHomeChartHighlightBinding
import com.syrivan.databinding.AdapterHomeTodayBinding
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.utils.getVerticalSquiggle

/**
 * The home list: the Today and chart highlight cards from their bindings, the New Year's Eve card
 * through its view holder.
 */
class HomeAdapter(
    private val onHideNye: () -> Unit,
    private val onNyeClick: (NewYearsEveReport) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<HomeListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private class TodayViewHolder(val binding: AdapterHomeTodayBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ChartHighlightViewHolder(val binding: AdapterHomeChartHighlightBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HomeListItem.Today.viewType ->
                TodayViewHolder(AdapterHomeTodayBinding.inflate(inflater, parent, false))
            HomeListItem.ChartHighlight.viewType ->
                ChartHighlightViewHolder(AdapterHomeChartHighlightBinding.inflate(inflater, parent, false))
            HomeListItem.YearAheadNYE.viewType ->
                HomeNewYearsEveViewHolder(ComposeView(parent.context), onHideNye, onNyeClick)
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
            is HomeListItem.ChartHighlight -> with((holder as ChartHighlightViewHolder).binding) {
                title.text = item.chartHighlight.title
                summary.text = item.chartHighlight.body
            }
            is HomeListItem.YearAheadNYE -> (holder as HomeNewYearsEveViewHolder).bind(item.nyeReport)
            else -> Unit
        }
    }
}
