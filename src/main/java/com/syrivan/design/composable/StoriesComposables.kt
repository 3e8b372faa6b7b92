package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.offBlack
import com.syrivan.design.white
import com.syrivan.utils.getHorizontalSquiggle

/**
 * The day at a glance in large white type, centred over a photo or the camera.
 */
@Composable
fun LargeDayAtAGlance(modifier: Modifier = Modifier, daag: String) {
    Text(
        text = daag,
        modifier = modifier.fillMaxWidth(),
        style = NeueCostarTypography.h3.copy(color = white),
        textAlign = TextAlign.Center,
    )
}

/**
 * The day at a glance in large dark type, centred on the light timeline.
 */
@Composable
fun LargeTimelineDayAtAGlance(modifier: Modifier = Modifier, daag: String) {
    Text(
        text = daag,
        modifier = modifier.fillMaxWidth(),
        style = NeueCostarTypography.h3.copy(color = offBlack),
        textAlign = TextAlign.Center,
    )
}

/**
 * A horizontal squiggle separating timeline modules; the seed picks which drawing.
 */
@Composable
fun Squig(seed: Long = 0L) {
    Image(
        painter = painterResource(id = getHorizontalSquiggle(seed.hashCode())),
        contentDescription = null,
    )
}
