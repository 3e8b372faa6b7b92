/*
 * Holds one line of summary text and an optional LongRange paired with the action to run on click.
 */
package com.syrivan.home

data class SNLSummaryTextLine(
    val text: String,
    val clickableRange: Pair<LongRange, () -> Unit>?,
)
