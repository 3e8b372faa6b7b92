/*
 * One summary line: leading and body text, plus tappable ranges with callbacks.
 */
package com.syrivan.home

data class DailySummaryTextLine(
    val leadingText: String,
    val bodyText: String,
    val clickableRange: List<Pair<LongRange, () -> Unit>>,
    val showAsDisabled: Boolean = false,
)
