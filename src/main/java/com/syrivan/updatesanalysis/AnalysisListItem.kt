/*
 * Models the two kinds of row in an analysis list, a chart of planet positions and a titled text
 * entry, each tagged with a fixed view type number.
 */
package com.syrivan.updatesanalysis

import com.syrivan.models.Planet
import com.syrivan.models.Position
import com.syrivan.utils.CutoutPosition
import com.syrivan.utils.ViewTypeable

sealed class AnalysisListItem : ViewTypeable {

    data class Chart(
        val positions: Map<Planet, Position>
    ) : AnalysisListItem() {
        override val viewType = VIEW_TYPE
        /**
         * The companion repeats the same number, so code can read a view type from the class, as
         * in Chart.viewType, without an instance; 0 and 1 must stay distinct.
         */
        companion object : ViewTypeable {
            override val viewType = VIEW_TYPE
            private const val VIEW_TYPE = 0
        }
    }

    data class AnalysisContent(
        val title: String,
        val body: String,
        val cutoutPosition: CutoutPosition,
        val cutoutResource: Int,
        val planet: Planet,
        val advancedChartStatus: AdvancedChartStatus,
    ) : AnalysisListItem() {
        override val viewType = VIEW_TYPE
        companion object : ViewTypeable {
            override val viewType = VIEW_TYPE
            private const val VIEW_TYPE = 1
        }
    }
}
