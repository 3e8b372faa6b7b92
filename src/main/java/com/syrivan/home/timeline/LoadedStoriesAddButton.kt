/*
 * Builds lazy-list item content that shows the add-story button and passes the event handler
 * straight through.
 */
package com.syrivan.home.timeline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun loadedStoriesAddButton(
    onEvent: (TimelineStoryEvent) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    AddStoryButton(
        onEvent = onEvent
    )
}
