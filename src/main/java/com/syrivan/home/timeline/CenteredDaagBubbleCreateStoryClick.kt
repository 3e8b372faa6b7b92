/*
 * Zero-argument click callback that sends a CreateStory event to the given event handler.
 */
package com.syrivan.home.timeline

private class CenteredDaagBubbleCreateStoryClick(
    private val onEvent: (TimelineStoryEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(TimelineStoryEvent.CreateStory)
    }
}
