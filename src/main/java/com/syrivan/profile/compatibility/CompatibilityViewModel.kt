/*
 * Starts one compatibility request when the ViewModel is created and turns the planet-keyed result
 * into list items. The rows come out as summary at position 0, one analysis per planet at
 * positions 1 to n, and chaos mode last. Taps on the chaos-mode row and the advanced-chart link
 * come back to the fragment as single events.
 */
package com.syrivan.profile.compatibility

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.R
import com.syrivan.models.Compatibility
import com.syrivan.models.CompatibilityResult
import com.syrivan.models.Planet
import com.syrivan.networking.CostarApi
import com.syrivan.updatesanalysis.AdvancedChartStatus
import com.syrivan.utils.CutoutPosition
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.correspondingCutouts
import com.syrivan.utils.emit
import com.syrivan.utils.filterSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Loads the compatibility of the user with a friend and lays it out as the compatibility list: a
 * summary box (one row per planet, the most common result on top), then one analysis per planet,
 * then the link to chaos mode (a note for the friend).
 */
class CompatibilityViewModel(
    api: CostarApi,
    schedulers: SchedulersContainer,
    private val arguments: CompatibilityArguments,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val loadingLiveData = MutableLiveData<Boolean>()
    val listItemsLiveData = MutableLiveData<List<CompatibilityListItem>>()
    val advancedChartClickedEvent = SingleEventLiveData<Unit>()
    val chaosModeClickedEvent = SingleEventLiveData<Unit>()

    init {
        // The request starts at construction, so it runs once for each ViewModel, not once for
        // each view.
        api.getCompatibility(arguments.birthedEntityId)
            .filterSuccess()
            .asNetworkCall(loadingLiveData, schedulers.io)
            .subscribe { listItemsLiveData.postValue(buildItems(it)) }
            .addTo(disposables)
    }

    private fun buildItems(compatibility: Map<Planet, Compatibility>): List<CompatibilityListItem> {
        // Planets follow their enum order, whatever order the map has.
        val planets = compatibility.keys.sortedBy { it.ordinal }
        // Cutouts are chosen from the planets and the entity id's string, and are read by the same
        // index below.
        val cutouts = planets.correspondingCutouts(arguments.birthedEntityId.toString())
        // This is the most frequent result. A tie goes to the tied result met first in the map's
        // values, and an empty map gives Neutral. For example, Good×4, Bad×4, Neutral×3 picks
        // whichever of Good or Bad appears first.
        val overall = compatibility.values.groupingBy { it.result }.eachCount().maxByOrNull { it.value }?.key
            ?: CompatibilityResult.Neutral
        val summary = CompatibilityListItem.Summary(overall, planets.mapIndexed { index, planet ->
            CompatibilitySummaryItem(planet.image, planet.meaning(), compatibility.getValue(planet).summary, index + 1)
        })
        return listOf(summary) + planets.mapIndexed { index, planet ->
            val reading = compatibility.getValue(planet)
            CompatibilityListItem.Analysis(
                planet, reading.you, reading.them, reading.summary, reading.result, cutouts[index],
                if (index % 2 == 0) CutoutPosition.Start else CutoutPosition.End, AdvancedChartStatus.None
            )
        } + CompatibilityListItem.ChaosMode { chaosModeClickedEvent.emit() }
    }

    private fun Planet.meaning() = when (this) {
        Planet.Sun -> R.string.compatibility_meaning_sun
        Planet.Moon -> R.string.compatibility_meaning_moon
        Planet.Mercury -> R.string.compatibility_meaning_mercury
        Planet.Venus -> R.string.compatibility_meaning_venus
        Planet.Mars -> R.string.compatibility_meaning_mars
        Planet.Jupiter -> R.string.compatibility_meaning_jupiter
        Planet.Saturn -> R.string.compatibility_meaning_saturn
        Planet.Uranus -> R.string.compatibility_meaning_uranus
        Planet.Neptune -> R.string.compatibility_meaning_neptune
        Planet.Pluto -> R.string.compatibility_meaning_pluto
        Planet.Ascendant -> R.string.compatibility_meaning_ascendant
    }

    /** The Venus and Mars rows' advanced-chart link was tapped. */
    fun advancedChartClicked() = advancedChartClickedEvent.emit()

    override fun onCleared() {
        super.onCleared()
        // Clearing the disposables drops the request if the ViewModel goes away before it answers.
        disposables.clear()
    }
}
