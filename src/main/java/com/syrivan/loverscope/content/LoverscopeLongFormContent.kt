/*
 * Renders a long-form daily entry as one padded, centred column. From top to bottom it shows a
 * header section built from the summary and both images, the body text, a divider, a label fetched
 * by remote config key, and the prompt from the state. A preview wrapper follows for tooling.
 */
package com.syrivan.loverscope.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.akkuratMono
import com.syrivan.design.exlightWhite
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.getString
import com.syrivan.home.timeline.DailyContentDivider
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent

@Composable
fun LoverscopeLongFormContent(
    modifier: Modifier = Modifier,
    state: LoverscopeTimelineDailyContent.LongForm
) {
    // The padding is chained after the caller's modifier, so any size or background the caller
    // sets lies outside this horizontal inset.
    Column(
        modifier = modifier
            .padding(
                horizontal = Dimensions.Spaces.enormousPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VSpace(Dimensions.Spaces.tinySpace)
        // The header section receives the summary together with both images and handles their
        // layout itself.
        LoverscopeDailyContentHeaderSection(
            header = state.summary,
            userImage = state.userImage,
            partnerImage = state.partnerImage,
        )
        VSpace(Dimensions.Spaces.largeSpace)
        Text(
            text = state.content,
            style = NeueCostarTypography.body
        )
        // The divider separates the body text from the prompt block below it.
        DailyContentDivider()
        // Only the font family is overridden here, so this label keeps the colour from oldBody2.
        // The other content file sets offBlack explicitly instead.
        Text(
            text = getString(RemoteConfigKey.lscope_daily_timeline_longform_prompt_android),
            style = NeueCostarTypography.oldBody2.copy(
                fontFamily = akkuratMono,
            ),
        )
        VSpace(Dimensions.Spaces.tinySpace)
        // The prompt adds enormousPadding plus largePadding on each side on top of the column's
        // own enormousPadding. This makes it narrower than the body: each side ends up inset by
        // twice enormousPadding plus largePadding.
        Text(
            text = state.prompt,
            modifier = Modifier.padding(
                horizontal = Dimensions.Spaces.enormousPadding + Dimensions.Spaces.largePadding
            ),
            style = NeueCostarTypography.h4,
        )
    }
}

/**
 * The preview shows only a Surface with an exlightWhite background.
 */
@Preview
@Composable
private fun PreviewLoverscopeLongFormContent() {
    Surface(
        modifier = Modifier.background(
            exlightWhite
        )
    ) {
    }
}
