/*
 * Shows the "more options" icon as a tappable image that passes each click to the caller's
 * reaction.
 */
package com.syrivan.stories

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.syrivan.R

@Composable
fun MoreOptionsButton(modifier: Modifier, reaction: () -> Unit) {
    // A null description leaves the icon unlabeled for accessibility services.
    Image(
        painter = painterResource(id = R.drawable.ic_button_more),
        contentDescription = null,
        modifier = modifier.clickable { reaction() }
    )
}
