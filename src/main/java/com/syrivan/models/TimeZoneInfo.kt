package com.syrivan.models

/**
 * Contains the necessary data to determine the time zone of a particular user
 */
data class TimeZoneInfo(val overrideTimeZoneMinutes: Int)
