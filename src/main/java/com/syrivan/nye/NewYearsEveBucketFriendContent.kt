/*
 * Shows a BucketFriend pinned to the top center of the enclosing Box, slightly tilted, with the
 * first memoir item's content and astro reason.
 */
package com.syrivan.nye

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.syrivan.design.Dimensions

@Composable
fun BoxScope.NewYearsEveBucketFriendContent(report: NewYearsEveReport) {
    // The two paddings stack, giving spaceXS on every side plus spaceLarge more on top; the width
    // is then capped at 140dp, and the -6 degree rotation tilts the drawing counterclockwise
    // without changing layout bounds.
    BucketFriend(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(Dimensions.Spaces.spaceXS)
            .padding(top = Dimensions.Spaces.spaceLarge)
            .widthIn(max = 140.dp)
            .rotate(-6f),
        description = report.memoir.item1.content,
        sign = report.memoir.item1.astroReason
    )
}
