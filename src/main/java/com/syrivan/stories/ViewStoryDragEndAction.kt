/*
 * Turns drag movements into story navigation by adding each delta to shared horizontal and
 * vertical totals that persist between calls.
 */
package com.syrivan.stories

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

private class ViewStoryDragEndAction(
    private val totalDragY: Ref.FloatRef,
    private val totalDragX: Ref.FloatRef,
    private val reaction: (StoryTouchEvent) -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        totalDragY.element += dragAmount.y
        totalDragX.element += dragAmount.x
        // Horizontal wins: past 300 either way it fires NextUser or PreviousUser and resets only
        // X, so Y keeps growing. For example, x deltas of 120, 120 and 120 reach 360 and fire
        // NextUser.
        when {
            totalDragX.element > 300.0f -> {
                totalDragX.element = 0.0f
                reaction(StoryTouchEvent.NextUser)
            }
            totalDragX.element < -300f -> {
                totalDragX.element = 0.0f
                reaction(StoryTouchEvent.PreviousUser)
            }
            // Y resets after firing, so each further exit needs another 300 px.
            totalDragY.element > 300f -> {
                totalDragY.element = 0.0f
                reaction(StoryTouchEvent.Exit)
            }
        }
    }
}
