/*
 * Feeds a RecyclerView with two kinds of analysis rows, charts and planet text sections, and picks
 * a layout and holder for each kind. Each row's view type comes from the viewType declared on its
 * item class, onCreateViewHolder maps that number back to a holder, and onBindViewHolder hands the
 * item plus the shared view model or remote config to that holder. Assigning items goes through
 * the RefreshAdapter delegate, which is given this adapter.
 */
package com.syrivan.updatesanalysis

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.configuration.RemoteConfig
import com.syrivan.models.Planet
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class AnalysisAdapter(
    private val viewModel: AnalysisViewModel,
    private val config: RemoteConfig,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<AnalysisListItem> by RefreshAdapter(this)

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is AnalysisListItem.Chart -> AnalysisListItem.Chart.viewType
            is AnalysisListItem.AnalysisContent -> AnalysisListItem.AnalysisContent.viewType
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            AnalysisListItem.Chart.viewType -> AnalysisChartHolder(parent.inflate(R.layout.adapter_analysis_chart))
            AnalysisListItem.AnalysisContent.viewType -> AnalysisContentHolder(parent.inflate(R.layout.adapter_analysis_text), viewModel)
            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast skips a holder of the wrong class for the item, so that row is left
        // unbound.
        when (val item = items[position]) {
            is AnalysisListItem.Chart -> (holder as? AnalysisChartHolder)?.bind(item, viewModel)
            is AnalysisListItem.AnalysisContent -> (holder as? AnalysisContentHolder)?.bind(item, config)
        }
    }

    /**
     * Given a particular planet, find its interpretation/scroll position in this adapter.
     */
    fun findPositionOfPlanet(planet: Planet): Int? {
        // A linear scan returns the index of the first content row whose planet matches. Chart
        // rows never match, and an empty list or a missing planet gives null.
        for ((index, item) in items.withIndex()) {
            if (item is AnalysisListItem.AnalysisContent && item.planet == planet) {
                return index
            }
        }
        return null
    }
}
