package com.syrivan.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.TimelineTodaySummary
import com.syrivan.nye.NewYearsEveReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

/**
 * Loads the day's timeline, and the New Year's Eve card where its flag is on and the user has not
 * hidden it, into the home list.
 */
class HomeViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private var timelineItems: List<HomeListItem> = emptyList()
    private var nyeReport: NewYearsEveReport? = null

    private val _items = MutableLiveData<List<HomeListItem>>()
    val items: LiveData<List<HomeListItem>> = _items

    /** The taps of the Today card; the fragment turns them into navigation. */
    var onProfilePhoto: () -> Unit = {}
    var onDailySummary: (GroupedUpdate) -> Unit = {}
    var onUpdates: () -> Unit = {}

    init {
        loadTimeline()
        if (defaultConfig.getFlag(RemoteConfigFlagKey.new_year_greeting_timeline) &&
            !defaultPreferences.hideNye2023OnHomeScreen.get()
        ) {
            disposables.add(
                defaultApi.getNyeTimeline()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        nyeReport = response.body()?.takeIf { response.isSuccessful }
                        publish()
                    }, {})
            )
        }
    }

    /** Fetches today's timeline; on failure the list keeps what it had. */
    fun loadTimeline() {
        viewModelScope.launch {
            val response = runCatching { defaultApi.getTimelineDailyCoroutine(ZonedDateTime.now()) }
                .getOrNull()
            val timeline = response?.body()?.takeIf { response.isSuccessful } ?: return@launch
            timelineItems = listOfNotNull(
                HomeListItem.Today(
                    TimelineTodaySummary(
                        timeline.today, "",
                        { onProfilePhoto() }, { onDailySummary(it) }, { onUpdates() }
                    )
                ),
                timeline.chartHighlight?.let { HomeListItem.ChartHighlight(it) },
            )
            publish()
        }
    }

    /** Hides the New Year's Eve card for good. */
    fun hideNye() {
        defaultPreferences.hideNye2023OnHomeScreen.set(true)
        nyeReport = null
        publish()
    }

    private fun publish() {
        _items.value = timelineItems + listOfNotNull(nyeReport?.let { HomeListItem.YearAheadNYE(it) })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
