/*
 * Describes the current season by its start date, the next season's start date and its sign.
 */
package com.syrivan.stories

import com.syrivan.models.AstroSign
import org.threeten.bp.LocalDate

data class SeasonInfo(
    val currentSeasonStart: LocalDate,
    val nextSeasonStart: LocalDate,
    val sign: AstroSign,
)
