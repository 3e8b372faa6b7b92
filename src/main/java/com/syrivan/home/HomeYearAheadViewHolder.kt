/*
 * A RecyclerView holder that shows the year-ahead promo inside a ComposeView.
 */
package com.syrivan.home

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.home.timeline.YearAheadPromoComposable

class HomeYearAheadViewHolder(
    private val composeView: ComposeView,
    private val onClick: () -> Unit,
) : RecyclerView.ViewHolder(composeView) {
    /**
     * bind takes no data, so every call sets the same promo wired to the click callback given at
     * construction.
     */
    fun bind() {
        composeView.setContent {
            YearAheadPromoComposable(
                onClick = onClick,
            )
        }
    }
}
