package com.syrivan.home

/** The part of the day that picks the home greeting. */
enum class DayPhase { Morning, Afternoon, Evening }
