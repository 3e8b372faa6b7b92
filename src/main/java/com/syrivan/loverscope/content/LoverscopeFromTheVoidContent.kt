/*
 * Renders a daily timeline card for a note from the void: a header label looked up by remote
 * config key, the note text from the state, and, when possible, the user's and partner's images
 * overlapped. A single Column stacks these top-down and centres each child horizontally. All
 * content except the header comes from the passed state.
 */
package com.syrivan.loverscope.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.akkuratMono
import com.syrivan.design.offBlack
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.OverlappingUserImagesComposable
import com.syrivan.design.composable.getString
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent

@Composable
fun LoverscopeFromTheVoidContent(
    modifier: Modifier = Modifier,
    state: LoverscopeTimelineDailyContent.LoverscopeFromTheVoid
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header text is fetched by remote config key, not taken from the state. Its body
        // style is copied so that only the colour and font family change, giving an offBlack
        // monospace label.
        Text(
            text = getString(RemoteConfigKey.lscope_daily_timeline_notesvoid_header_universal),
            style = NeueCostarTypography.oldBody2.copy(
                color = offBlack,
                fontFamily = akkuratMono
            )
        )
        VSpace(Dimensions.Spaces.smallSpace)
        // The note is the main content of the card, so it gets the larger h3 style.
        Text(
            text = state.note,
            style = NeueCostarTypography.h3
        )
        // Partner images are only shown when both are available
        if (state.userImage != null && state.partnerImage != null) {
            // The spacer sits inside the condition so that a card without images ends right after
            // the note, with no empty gap below it.
            VSpace(Dimensions.Spaces.largeSpace)
            OverlappingUserImagesComposable(
                userImage = state.userImage,
                partnerImage = state.partnerImage
            )
        }
    }
}
