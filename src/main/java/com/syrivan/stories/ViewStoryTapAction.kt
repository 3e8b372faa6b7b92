/*
 * Maps a tap to image navigation by which half of the input area it hits.
 */
package com.syrivan.stories

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private class ViewStoryTapAction(
    private val pointerInputScope: PointerInputScope,
    private val reaction: (StoryTouchEvent) -> Unit
) :
    (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        when {
            // With width 1080 the midpoint is 540.0, so x 541 gives NextImage and exactly 540
            // gives PreviousImage.
            offset.x > pointerInputScope.size.width / 2.0f -> reaction(StoryTouchEvent.NextImage)
            else -> reaction(StoryTouchEvent.PreviousImage)
        }
    }
}
