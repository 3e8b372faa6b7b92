/*
 * Groups current weather, a display name and a time with a no-argument callback for name clicks.
 */
package com.syrivan.models

import org.threeten.bp.OffsetDateTime

data class TimelineWeatherSummary(val weather: CurrentWeather,
                                  val displayName: String,
                                  val currentTime: OffsetDateTime,
                                  val nameOnClick: () -> Unit)
