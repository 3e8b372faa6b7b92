/*
 * Renders a full-width New Year's Eve timeline card. The card is a dark column layered with a
 * tiled star image and a mirrored orb image, with artwork across the top and bottom. Between them
 * it shows a close icon that calls onHide, a title read by remote-config key, the text of the
 * report's bucket list item2, and a wide button that passes the whole report to onClick. Each
 * shader brush is remembered with its bitmap as the key, so it is rebuilt only when a different
 * bitmap is returned.
 */
package com.syrivan.home.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack
import com.syrivan.design.white
import com.syrivan.nye.NewYearsEveReport

@Composable
fun YearAheadNYETimelineComposable(
    newYearsEveReport: NewYearsEveReport, onHide: () -> Unit,
    onClick: (NewYearsEveReport) -> Unit
){
    val nyeStarsImageBitmap = ImageBitmap.imageResource(R.drawable.nye_stars_bg)
    // Remembering the brush keeps it across recompositions. Repeated tiling copies the star image
    // over the column's whole area.
    val nyeBackgroundBrush = remember(nyeStarsImageBitmap) {
        ShaderBrush(
            ImageShader(
                nyeStarsImageBitmap,
                TileMode.Repeated,
                TileMode.Repeated
            )
        )
    }
    val nyeOrbImageBitmap = ImageBitmap.imageResource(R.drawable.nye_orb_bg)
    // Mirror tiling flips each repeat of the orb image, so neighbouring copies meet at matching
    // edges.
    val nyeJupiterBackgroundBrush = remember(nyeOrbImageBitmap) {
        ShaderBrush(ImageShader(nyeOrbImageBitmap, TileMode.Mirror, TileMode.Mirror))
    }
    // Background modifiers paint in the order given. The solid offBlack fill lies beneath the
    // stars, and the orb layer is drawn over both. wrapContentHeight lets the card's height follow
    // its content.
    Column(modifier = Modifier
        .background(offBlack)
        .background(nyeBackgroundBrush)
        .background(nyeJupiterBackgroundBrush)
        .fillMaxWidth()
        .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween

        ) {

        // FillBounds stretches the top artwork to the full width without keeping its aspect ratio.
        Image(
            painterResource(R.drawable.nye_timeline_bg_top),
            modifier = Modifier.fillMaxWidth(), contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // The close icon is aligned to the end edge. Tapping it only calls onHide, so the caller
        // must stop showing the card.
        Image(
            painterResource(R.drawable.ya_nye_close),
            modifier = Modifier
                .clickable(onClick = {
                    onHide()
                })
                .align(Alignment.End)
                .padding(horizontal = Dimensions.Spaces.spaceMedium),
            contentDescription = getString(R.string.close)
        )
        Dimensions.Spaces.spaceRegular.toVSpace()
        Text(
            text = getString(RemoteConfigKey.timeline_newYears_title),
            style = NeueCostarTypography.bodyMono.copy(color = mediumGrey, letterSpacing = 0.sp),
            modifier = Modifier.padding(horizontal = Dimensions.Spaces.spaceMedium)
        )
        Dimensions.Spaces.spaceSmall.toVSpace()

        // The headline is taken directly from item2 of the bucket list, with no empty-text check
        // here.
        Text(
            text = newYearsEveReport.bucketList.item2.content,
            style = NeueCostarTypography.h2.copy(color = white),
            modifier = Modifier.padding(horizontal = Dimensions.Spaces.spaceMedium)
        )
        Dimensions.Spaces.spaceRegular.toVSpace()

        // enabled is fixed to true, so the button always responds. Its trailing lambda hands the
        // same report instance to onClick.
        CostarWideTextButton(
            buttonText = getString(RemoteConfigKey.timeline_newYears_CTA),
            enabled = true,
            modifier = Modifier.padding(horizontal = Dimensions.Spaces.spaceMedium)
        ) { onClick(newYearsEveReport )}


        Dimensions.Spaces.spaceMedium.toVSpace()
        Image(
            painterResource(R.drawable.nye_timeline_bg_bottom),
            modifier = Modifier.fillMaxWidth(), contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
