/*
 * Wraps a ShortTerm value in its own type for the timeline.
 */
package com.syrivan.models

data class TimelineShortTermSummary(val shortTerm: ShortTerm)
