package com.syrivan.models

import org.threeten.bp.OffsetDateTime

/**
 * The timeline cache contains most of the data that the timeline displays.
 */
data class TimelineCache(val timestamp: OffsetDateTime,
                         val weather: CurrentWeather,
                         val timelineData: TimelineData)
