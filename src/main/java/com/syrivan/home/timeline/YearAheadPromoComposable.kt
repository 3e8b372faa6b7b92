package com.syrivan.home.timeline

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.getString

/**
 * The year-ahead card of the home list: one button that opens the year ahead through onClick. It
 * needs no report, unlike the New Year's Eve card, YearAheadNYETimelineComposable.
 */
@Composable
fun YearAheadPromoComposable(onClick: () -> Unit) {
    CostarWideTextButton(
        buttonText = getString(R.string.nye_open_year_ahead),
        enabled = true,
        modifier = Modifier.padding(Dimensions.Spaces.spaceMedium)
    ) { onClick() }
}
