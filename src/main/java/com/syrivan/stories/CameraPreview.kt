/*
 * Shows an all-black full-screen surface whose only content is the bottom camera action bar,
 * anchored at the bottom center.
 */
package com.syrivan.stories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrivan.design.black

@Composable
fun EmptyPreview(reaction: (CameraPreviewEvents) -> Unit) {
    Box(
        modifier = Modifier
            .background(black)
            .fillMaxSize()
    ) {
        // Any action the bar reports is turned into CameraPreviewEvents.Exit, so leaving is the
        // only event this preview can send.
        BottomCameraActions(
            modifier = Modifier.align(Alignment.BottomCenter),
            false,
            reaction = {
                reaction(CameraPreviewEvents.Exit)
            }
        )
    }
}
