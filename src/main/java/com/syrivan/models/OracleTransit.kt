/*
 * Describes one day's transit: a transiting planet's location and sign forming an aspect with a
 * natal planet's location and sign.
 */
package com.syrivan.models

import org.threeten.bp.LocalDate

data class OracleTransit(
    val aspect: TransitAspect,
    val forDay: LocalDate,
    val natalPlanet: Planet,
    val natalPlanetLocation: Float,
    val natalPlanetSign: AstroSign,
    val transitId: TransitId,
    val transitingPlanet: Planet,
    val transitingPlanetLocation: Float,
    val transitingPlanetSign: AstroSign
)
