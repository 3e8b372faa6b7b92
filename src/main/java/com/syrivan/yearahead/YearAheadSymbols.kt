package com.syrivan.yearahead

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrivan.R
import com.syrivan.models.Mood
import com.syrivan.models.Planet

/** The sign that marks a key date's mood: a good day's power, a middling day's pressure, a bad day's trouble. */
@Composable
fun Mood.toYearAheadEmoji(): String = when (this) {
    Mood.Happy, Mood.Positive -> "↑"
    Mood.Meh -> "→"
    Mood.Sad, Mood.Negative -> "↓"
}

/** Whether a key date brings power, pressure or trouble. */
@Composable
fun Mood.toYAPowerPressureTroubleText(): String = stringResource(
    when (this) {
        Mood.Happy, Mood.Positive -> R.string.ya_mood_power
        Mood.Meh -> R.string.ya_mood_pressure
        Mood.Sad, Mood.Negative -> R.string.ya_mood_trouble
    }
)

/** The planet's astrological symbol. */
val Planet.text: String
    get() = when (this) {
        Planet.Sun -> "☉"
        Planet.Moon -> "☽"
        Planet.Mercury -> "☿"
        Planet.Venus -> "♀"
        Planet.Mars -> "♂"
        Planet.Jupiter -> "♃"
        Planet.Saturn -> "♄"
        Planet.Uranus -> "♅"
        Planet.Neptune -> "♆"
        Planet.Pluto -> "♇"
        Planet.Ascendant -> "AC"
    }
