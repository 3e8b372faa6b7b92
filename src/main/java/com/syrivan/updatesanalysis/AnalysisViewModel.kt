/*
 * Fetches the astro analysis of one birthed entity as soon as the model is created, and turns it
 * into list items. asNetworkCall reports loading through loadingLiveData, and the finished list
 * goes to itemsLiveData. Taps on an advanced-chart link are emitted once through
 * advancedChartClickedEvent. A failed request is ignored, so the items stay unset.
 */
package com.syrivan.updatesanalysis

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.models.Planet
import com.syrivan.models.UserAstroAnalysis
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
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
 * Loads the chart analysis of the person that [arguments] name and lays it out as the analysis
 * list: the chart, then one reading per planet. The Venus and Mars readings link to the advanced
 * chart, the user's own (marked while unread) or the friend's.
 */
class AnalysisViewModel(
    api: CostarApi,
    schedulers: SchedulersContainer,
    private val preferences: CostarPreferences,
    private val arguments: AnalysisArguments,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val loadingLiveData = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<List<AnalysisListItem>>()
    val advancedChartClickedEvent = SingleEventLiveData<Unit>()

    /**
     * The request starts at construction and is never retried.
     */
    init {
        api.getBirthedEntityIdAstroAnalysisWithFriends(arguments.birthedEntityId)
            .filterSuccess()
            .asNetworkCall(loadingLiveData, schedulers.io)
            .subscribe({ itemsLiveData.postValue(buildItems(it.analysis)) }, { })
            .addTo(disposables)
    }

    private fun buildItems(analysis: UserAstroAnalysis): List<AnalysisListItem> {
        // Sorting by planet ordinal fixes the order no matter how the server sends it. The cutouts
        // are picked from this sorted list, keyed by the entity id, so cutouts[index] lines up
        // with readings[index].
        val readings = analysis.planetReadings.sortedBy { it.planet.ordinal }
        val cutouts = readings.correspondingCutouts(arguments.birthedEntityId.toString())
        // With no friendId the chart is the user's own. The unread flag is read once, when the
        // list is built.
        val advancedChart = if (arguments.friendId == null) {
            AdvancedChartStatus.Exists.Self(preferences.advancedChartUnread.get())
        } else {
            AdvancedChartStatus.Exists.Friend(arguments.friendCalculatedDisplayableName.orEmpty(), arguments.friendId)
        }
        // The chart always comes first. Cutouts alternate by index: reading 0 is Start, 1 is End,
        // 2 is Start.
        return listOf(AnalysisListItem.Chart(analysis.positions)) + readings.mapIndexed { index, reading ->
            AnalysisListItem.AnalysisContent(
                reading.title, reading.body, if (index % 2 == 0) CutoutPosition.Start else CutoutPosition.End,
                cutouts[index], reading.planet,
                if (reading.planet == Planet.Venus || reading.planet == Planet.Mars) advancedChart else AdvancedChartStatus.None
            )
        }
    }

    /** A reading's advanced-chart link was tapped. */
    fun advancedChartClicked() = advancedChartClickedEvent.emit()

    override fun onCleared() {
        super.onCleared()
        // Clearing stops the request if it is still running, so nothing is posted after the model
        // is cleared.
        disposables.clear()
    }
}
