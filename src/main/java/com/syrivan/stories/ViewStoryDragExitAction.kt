package com.syrivan.stories

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

private class ViewStoryDragExitAction(
    private val reaction: (StoryTouchEvent) -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dismissDragAmount: Offset) {
        val dragX = dismissDragAmount.x
        val dragY = dismissDragAmount.y
        // Reads only this event's offset, not a running total. Horizontal wins first; any dragY
        // over 350 downward means Exit.
        when {
            dragX > 50 -> reaction(StoryTouchEvent.NextUser)
            dragX < -50 -> reaction(StoryTouchEvent.PreviousUser)
            dragY > 350.0f -> reaction(StoryTouchEvent.Exit)
        }
    }
}
