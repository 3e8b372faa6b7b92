/*
 * A RecyclerView holder backed by a ComposeView that renders a timeline story and forwards its
 * events.
 */
package com.syrivan.home

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.home.timeline.TimelineStoryComposable
import com.syrivan.home.timeline.TimelineStoryEvent
import com.syrivan.home.timeline.TimelineStoryInfo

class HomeStoryViewHolder(
    private val composeView: ComposeView, private val onEvent: (TimelineStoryEvent) -> Unit,
) : RecyclerView.ViewHolder(composeView) {
    fun bind(timelineModule: TimelineStoryInfo) {
        // Rebinding replaces the previous composition content, so a recycled holder never keeps
        // the old module's UI.
        composeView.setContent {
            TimelineStoryComposable(timelineModule, onEvent)
        }
    }
}
