package com.syrivan.models

/**
 * The user's chart as the server computes it: the main signs and their readings, where each planet
 * stands and the reading of each planet's placement.
 */
data class UserAstroAnalysis(
    val mainSigns: MainSigns,
    val readings: List<String> = emptyList(),
    val positions: Map<Planet, Position> = emptyMap(),
    val planetReadings: List<PlanetReading> = emptyList()
)

/** The reading of one planet's placement in a chart. */
data class PlanetReading(val planet: Planet, val title: String, val body: String)
