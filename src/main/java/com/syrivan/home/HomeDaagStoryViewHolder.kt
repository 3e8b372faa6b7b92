/*
 * A RecyclerView holder whose item view is a ComposeView, rendering a timeline story together with
 * a nullable daag string.
 */
package com.syrivan.home

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.home.timeline.TimelineStoryDaagComposable
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.home.timeline.TimelineStoryInfo

class HomeDaagStoryViewHolder(
    private val composeView: ComposeView, private val onEvent: (TimelineStoryEvent) -> Unit,
) : RecyclerView.ViewHolder(composeView) {

    fun bind(timelineModule: TimelineStoryInfo, daag: String?) {
        // Each bind replaces the composition content, so a recycled holder shows only the latest
        // module and daag, and sends events to the callback given at construction.
        composeView.setContent {
            TimelineStoryDaagComposable(timelineModule, daag, onEvent)
        }
    }
}
