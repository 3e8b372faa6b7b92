package com.syrivan.models

import androidx.annotation.StringRes
import com.syrivan.R

/** The chapters of the year-ahead report. */
enum class YearAheadCategory { Self, Work, SexLove, FriendsFamily, Unknown }

/** A key date of the year-ahead report with the chapter it belongs to. */
data class KeyDateWithCategory(val keyDate: KeyDate, val category: YearAheadCategory)

/** Every key date of the report, chapter by chapter: self, work, love, friends and family. */
val YearAheadReport.keyDatesWithCategory: List<KeyDateWithCategory>
    get() = self.keyDates.map { KeyDateWithCategory(it, YearAheadCategory.Self) } +
        work.keyDates.map { KeyDateWithCategory(it, YearAheadCategory.Work) } +
        sexLove.keyDates.map { KeyDateWithCategory(it, YearAheadCategory.SexLove) } +
        friendsFamily.keyDates.map { KeyDateWithCategory(it, YearAheadCategory.FriendsFamily) }

/** The verb that says what the aspect does, as in "Mars squares your Sun". */
@StringRes
fun TransitAspect.toVerbRes(): Int = when (this) {
    TransitAspect.Conjunction -> R.string.ya_aspect_conjunction_verb
    TransitAspect.Sextile -> R.string.ya_aspect_sextile_verb
    TransitAspect.Square -> R.string.ya_aspect_square_verb
    TransitAspect.Trine -> R.string.ya_aspect_trine_verb
    TransitAspect.Opposition -> R.string.ya_aspect_opposition_verb
}
