/*
 * Wraps a list of CostarPlace items as a single result value.
 */
package com.syrivan.models

data class PlacesResult(
    val items: List<CostarPlace>
)
