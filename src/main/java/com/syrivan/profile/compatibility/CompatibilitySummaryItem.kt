/*
 * Immutable value holding one compatibility summary entry's image, meaning, text and scroll index.
 */
package com.syrivan.profile.compatibility

data class CompatibilitySummaryItem(
    val planetImageResource: Int,
    val meaning: Int,
    val planetText: String,
    val indexToScrollTo: Int
)
