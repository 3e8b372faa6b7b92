/*
 * Draws two user photos in one Box, both bordered, with the partner photo stacked over the user
 * photo and shifted sideways so they partly overlap.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun OverlappingUserImagesComposable(userImage: String, partnerImage: String) {
    // Box stacks children at top-start, so the second child paints over the first; its 22dp start
    // padding pushes it right by the same amount the first child reserves at its end.
    Box {
        UserImage(
            modifier = Modifier
                .padding(end = 22.dp),
            photoUrl = userImage,
            withBorder = true
        )
        UserImage(
            modifier = Modifier
                .padding(start = 22.dp),
            photoUrl = partnerImage,
            withBorder = true
        )
    }
}
