package com.syrivan.models

/** The chapters of the year-ahead report. */
enum class YearAheadCategory { Self, Work, SexLove, FriendsFamily, Unknown }
