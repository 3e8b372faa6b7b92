/*
 * Lays out one horizontal row: the selfPhoto image on the left, the feature text list in the
 * middle and the friendPhoto image on the right. All three read from a single
 * LoverscopeFeaturesListState. A preview renders it with sample lines.
 */
package com.syrivan.loverscope.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrivan.design.exlightWhite
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.LimitedContentListComposable

@Composable
fun LoverscopeFeaturesListComposable(
    modifier: Modifier = Modifier,
    state: LoverscopeFeaturesListState,
) {
    // Top alignment puts every child at the row's top edge, so the y offsets below are measured
    // from the same line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // 22dp here against 4dp on the friend image sets the two photos at different heights;
        // offset moves only the drawing, not the row's measured size.
        UserImage(
            modifier = Modifier.offset(y = 22.dp),
            photoUrl = state.selfPhoto,
            withBorder = true,
        )

        // 24dp of horizontal padding keeps the list text apart from both images, and zero vertical
        // padding keeps it level with the row's top.
        LimitedContentListComposable(
            items = state.features,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 0.dp),
        )

        UserImage(
            modifier = Modifier.offset(y = 4.dp),
            photoUrl = state.friendPhoto,
            withBorder = true,
        )
    }

}

@Preview
@Composable
private fun LoverscopeFeaturesListPreview() {
    // Both photos are null, so the preview shows how UserImage is called without a URL.
    Surface(color = exlightWhite) {
        LoverscopeFeaturesListComposable(
            state = LoverscopeFeaturesListState(
                selfPhoto = null,
                friendPhoto = null,
                features = listOf(
                    "No life you want to see, just the ones they want you to want to see.",
                    "No chore charts, just harmony— you’re on the same page.",
                    "No needing to know every detail, just the areas where your stars align.",
                    "No masculine/feminine divide, just pure you and love.",
                ),
            )
        )
    }
}
