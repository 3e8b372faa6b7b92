/*
 * Shows one New Year's Eve report as a Compose timeline card in a RecyclerView row, with the hide
 * and click callbacks fixed at construction.
 */
package com.syrivan.home

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.home.timeline.YearAheadNYETimelineComposable
import com.syrivan.nye.NewYearsEveReport

class HomeNewYearsEveViewHolder (
    private val composeView: ComposeView,
    private val onHide: () -> Unit,
    private val onClick: (NewYearsEveReport) -> Unit,
) : RecyclerView.ViewHolder(composeView) {

    fun bind(report: NewYearsEveReport) {
        // Each bind replaces the previous composition, so a recycled row shows only the newest
        // report.
        composeView.setContent {
            YearAheadNYETimelineComposable(
                newYearsEveReport = report,
                onHide = onHide,
                onClick = onClick
            )
        }
    }
}
