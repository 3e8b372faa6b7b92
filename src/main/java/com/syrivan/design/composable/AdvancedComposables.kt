package com.syrivan.design.composable

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrivan.advanced.network.ReadingPurchase
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite

/** A text button with no border or fill, for the lesser of two choices. */
@Composable
fun CostarBorderlessTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = NeueCostarTypography.bodyMono.copy(color = offBlack))
    }
}

/** A black rounded text button, for the main choice. */
@Composable
fun CostarRoundedTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = offBlack, contentColor = offWhite)
    ) {
        Text(text = text, style = NeueCostarTypography.bodyMono.copy(color = offWhite))
    }
}

/** What the purchased readings list asks its screen to do. */
sealed class AdvancedReadingListEvent {
    /** Load the list again after an error. */
    object Retry : AdvancedReadingListEvent()

    /** Open the user's own advanced chart. */
    object OpenSelfChart : AdvancedReadingListEvent()

    /** Open the reading that was tapped. */
    data class ReadingSelected(val readingPurchase: ReadingPurchase) : AdvancedReadingListEvent()
}
