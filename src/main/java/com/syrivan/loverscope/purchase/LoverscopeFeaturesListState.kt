/*
 * Holds the row's two optional photo strings and its feature lines.
 */
package com.syrivan.loverscope.purchase

data class LoverscopeFeaturesListState(
    val selfPhoto: String?,
    val friendPhoto: String?,
    val features: List<String>,
)
