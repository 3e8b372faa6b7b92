/*
 * Shows one underlined text button in the Compose view behind a RecyclerView row. The state picks
 * the label, either the advanced chart readings or the year ahead, and the caller supplies the
 * click action.
 */
package com.syrivan.profile.compatibility

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.getString

/** A profile list's link to a paid feature: the advanced chart readings or the year ahead. */
class PremiumLinksViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    fun bind(state: PremiumLinkAdvancedChartState, onClick: () -> Unit) {
        // The content is set again on every bind, so a recycled holder shows the new state's label
        // and click handler.
        composeView.setContent {
            UnderlineTextButton(
                text = getString(
                    when (state) {
                        PremiumLinkAdvancedChartState.Self -> R.string.advanced_chart_readings
                        PremiumLinkAdvancedChartState.YearAhead -> R.string.profile_year_ahead_link
                    }
                ),
                modifier = Modifier.padding(Dimensions.Spaces.spaceRegular),
                onClick = onClick
            )
        }
    }
}
