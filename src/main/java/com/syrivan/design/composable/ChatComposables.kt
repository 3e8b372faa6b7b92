/*
 * Provides a full-size loading state and a centred error state of icon, message and hint, both
 * drawn with the design package's spacing and type styles.
 */
package com.syrivan.design.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.mediumGrey

/** The app's loading animation, centred in all the space that [modifier] gives it. */
@Composable
fun FancyLoadingComposable(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so padding or size set by the caller
    // applies first and the loader fills whatever is left.
    LoadingComposable(modifier.fillMaxSize())
}

/** An error with a cutout above its message and a grey line below that says what to do. */
@Composable
fun GenericError(
    modifier: Modifier = Modifier,
    @DrawableRes iconDrawableId: Int,
    messageText: String,
    subText: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description leaves the icon out of accessibility, as the message below
        // carries the meaning.
        Image(painter = painterResource(id = iconDrawableId), contentDescription = null)
        Text(
            modifier = Modifier.padding(top = Dimensions.Spaces.largeSpace),
            text = messageText,
            style = NeueCostarTypography.h5,
            textAlign = TextAlign.Center,
        )
        // The hint uses body type recoloured to mediumGrey and sits a small space under the
        // message, against the large space above the message.
        Text(
            modifier = Modifier.padding(top = Dimensions.Spaces.smallSpace),
            text = subText,
            style = NeueCostarTypography.body.copy(color = mediumGrey),
            textAlign = TextAlign.Center,
        )
    }
}
