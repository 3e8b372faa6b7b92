/*
 * Draws a tappable story "send message" control: a message-outline image with an upper-cased label
 * drawn over it, calling reaction on tap.
 */
package com.syrivan.stories

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.syrivan.R
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.getString
import com.syrivan.design.white

@Suppress("unused")
@Composable
fun StoryDMButton(
    modifier: Modifier = Modifier,
    reaction: () -> Unit
) {
    // Clicks are caught on the Box, so taps on the image or the label both fire reaction.
    Box(modifier = modifier.clickable { reaction() }) {
        // Drawn first, so the Text below is layered on top of it.
        Image(
            painter = painterResource(id = R.drawable.ic_button_messageoutline),
            contentDescription = null
        )
        // Upper-casing follows the case rules of the device's current locale.
        Text(
            getString(id = R.string.sendMessage).toUpperCase(Locale.current),
            modifier = Modifier.padding(10.dp),
            color = white,
            style = NeueCostarTypography.body
        )
    }
}
