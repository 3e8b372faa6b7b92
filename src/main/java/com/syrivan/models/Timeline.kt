package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/** Today's part of the daily timeline. */
data class Today(
    val title: String,
    val body: String,
    val pushNotificationText: String?
)

/** A highlight of the user's chart shown on the timeline. */
data class ChartHighlight(val title: String, val body: String)

/** The sky's weather: the current positions that the timeline's header shows. */
data class CurrentWeather(val summary: String, val moonSign: AstroSign, val sunSign: AstroSign)

enum class ModuleType { SelfModuleType, FriendModuleType, UnknownModuleType }

/** One column of a timeline module: a heading and its lines. */
data class ModuleColumn(val title: String, val items: List<String>)

/** A transit of a planet over a natal one. */
data class Transit(
    val transitId: TransitId,
    val transitingPlanet: Planet,
    val natalPlanet: Planet,
    val aspect: TransitAspect,
    val start: LocalDate?,
    val end: LocalDate?
)

/** The days that a transit spans, as a day's Loverscope content is dated. */
data class TransitRange(val start: LocalDate?, val end: LocalDate?)

/** The words that place a transit in the day. */
data class TransitContext(val title: String, val body: String)

/** The angle between a transiting and a natal planet, with its symbol. */
enum class TransitAspect(val textSymbol: String) {
    Conjunction("☌"),
    Sextile("⚹"),
    Square("□"),
    Trine("△"),
    Opposition("☍")
}

/** The planets of a transit and their positions, in degrees. */
@Parcelize
data class TransitDetail(
    val transitingPlanet: TransitingPlanetPosition,
    val natalPlanet: NatalPlanetPosition,
    val aspect: TransitAspectDetail
) : Parcelable

@Parcelize
data class TransitingPlanetPosition(val name: Planet, val location: Double) : Parcelable

@Parcelize
data class NatalPlanetPosition(val name: Planet, val location: Double, val natalLocation: Double) : Parcelable

@Parcelize
data class TransitAspectDetail(val name: TransitAspect) : Parcelable
