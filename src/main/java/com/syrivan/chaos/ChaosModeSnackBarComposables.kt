/*
 * Draws one row with a localized message on the left and a white-text button on the right that
 * calls the caller's open handler; it holds no state of its own.
 */
package com.syrivan.chaos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.offBlack
import com.syrivan.design.white

@Composable
fun ChaosModeSnackBarComposable(
    onOpen: () -> Unit,
) {
    // SpaceBetween pushes the message and the button to opposite ends, and because the off-black
    // background comes before the padding it also fills the padded area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .background(offBlack)
            .padding(Dimensions.Spaces.spaceXS)
    ) {
        Text(
            text = getString(R.string.chaos_mode_snackbar),
            style = NeueCostarTypography.body.copy(color = white)
        )

        // The click goes straight to onOpen, so any hiding of the bar is up to the caller.
        CostarTextButton(
            text = getString(R.string.OPEN),
            isWhiteContent = true,
            onClick = onOpen
        )
    }
}
