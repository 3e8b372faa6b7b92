package com.syrivan.models

/** The user's chart as the server computes it: the main signs and their readings. */
data class UserAstroAnalysis(
    val mainSigns: MainSigns,
    val readings: List<String> = emptyList()
)
