/*
 * Lays out a bottom sheet with the caller's content on top, then a wide affirmative button, an
 * underlined negative button and, optionally, an underlined dismiss button. Each button only calls
 * the lambda passed in, and the column holds no state of its own.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrivan.R
import com.syrivan.design.Dimensions

/**
 * The negative label falls back to a string resource, while dismissAction must be passed even when
 * no dismiss button will be shown.
 */
@Composable
fun BottomSheetActionOrSkipComposable(
    affirmativeText: String,
    affirmativeAction: () -> Unit,
    negativeText: String = getString(R.string.default_bottom_sheet_skip_action),
    negativeAction: () -> Unit,
    dismissText: String? = null,
    dismissAction: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(Dimensions.Spaces.bottomSheetPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        VSpace(Dimensions.Spaces.mediumSpace)
        CostarWideTextButton(
            buttonText = affirmativeText,
            onClick = affirmativeAction
        )
        VSpace(Dimensions.Spaces.mediumSpace)
        UnderlineTextButton(
            text = negativeText,
            onClick = negativeAction
        )
        // When dismissText is null, neither the extra spacer nor the dismiss button is drawn, so
        // dismissAction is never called.
        if (dismissText != null) {
            Dimensions.Spaces.spaceMedium.toVSpace()
            UnderlineTextButton(
                text = dismissText,
                onClick = dismissAction
            )
        }
    }
}
