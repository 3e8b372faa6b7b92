package com.syrivan.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivan.birthdays.BirthdayApiSource
import com.syrivan.birthdays.BirthdayTimelineContentState
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey.Companion.AdvancedFlagValues.sun_stories_timeline_daag_top_module_base
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultDaagRepository
import com.syrivan.defaultDispatcherSet
import com.syrivan.defaultPreferences
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.home.timeline.LoverscopeTimelineEvent
import com.syrivan.home.timeline.TimelineStoryInfo
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.loverscope.network.LoverscopeMultipleChoiceSubmitApiPayload
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.TimelineWeatherSummary
import com.syrivan.networking.AsyncFetch
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.stories.StoryNetworkSource
import com.syrivan.utils.filterSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Loads the sky's weather, the day's timeline, the user's special friends of the day, the
 * Loverscope card, the stories row (from the stories source that the story viewer reads too),
 * today's birthdays, the year-ahead card where its flag is on, and the New Year's Eve card
 * where its flag is on and the user has not hidden it, into the home list.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(private val storySource: StoryNetworkSource) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var storiesInfo: TimelineStoryInfo? = null
    private var timelineItems: List<HomeListItem> = emptyList()
    private var birthdays: BirthdayTimelineContentState = BirthdayTimelineContentState.Loading
    private var nyeReport: NewYearsEveReport? = null
    private var daag: String? = null
    private var loverscope: LoverscopeTimelineContentState? = null
    private var weather: HomeListItem.Weather? = null
    private var specialFriends: HomeListItem.SpecialFriends? = null

    private val _items = MutableLiveData<List<HomeListItem>>()
    val items: LiveData<List<HomeListItem>> = _items

    /** The taps of the Today and weather cards; the fragment turns them into navigation. */
    var onProfilePhoto: () -> Unit = {}
    var onName: () -> Unit = {}
    var onDailySummary: (GroupedUpdate) -> Unit = {}
    var onUpdates: () -> Unit = {}

    init {
        loadWeather()
        loadTimeline()
        loadSpecialFriends()
        loadBirthdays()
        loadLoverscope()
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
            daag = timeline.today.pushNotificationText
            daag?.let { defaultDaagRepository.currentDaag = it }
            val photoUrl = defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()?.profilePhotoSignedDownloadLink?.signedS3Url
            timelineItems = listOfNotNull(
                HomeListItem.Today(
                    buildTimelineTodaySummary(timeline, photoUrl.orEmpty(), { onProfilePhoto() }, { onDailySummary(it) }, { onUpdates() })
                ),
                timeline.shortTerm?.let { HomeListItem.ShortTerm(buildTimelineShortTermSummary(it)) },
                timeline.chartHighlight?.let { HomeListItem.ChartHighlight(it) },
                timeline.communityIntel?.let { HomeListItem.CommunityIntel(it) },
            )
            publish()
        }
        loadStories()
    }

    /** Fetches the stories row; on failure the list keeps what it had. */
    private fun loadStories() {
        viewModelScope.launch {
            storiesInfo = withContext(defaultDispatcherSet.IO) { storySource.loadAllStories() } ?: return@launch
            publish()
        }
    }

    /** Fetches the weather card; on failure it stays out. */
    private fun loadWeather() {
        disposables.add(
            defaultApi.getWeather().filterSuccess()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ currentWeather ->
                    val name = defaultPreferences.userDisplayableName.orEmpty()
                    weather = HomeListItem.Weather(TimelineWeatherSummary(currentWeather, name, OffsetDateTime.now()) { onName() })
                    publish()
                }, {})
        )
    }

    /** Fetches the user's special friends of the day with their friends' photos; on failure or with none the card stays out. */
    private fun loadSpecialFriends() {
        val entityId = defaultPreferences.currentEntityId.toNullable() ?: return
        disposables.add(
            defaultApi.getSNLSpecialFriends(entityId, ZonedDateTime.now()).filterSuccess()
                .zipWith(defaultApi.getFriendProfilePhotos().filterSuccess()) { friends, photos -> SpecialFriendsSummary(photos, friends) }
                .filter { it.snlSpecialFriends.specialFriends.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ summary ->
                    specialFriends = HomeListItem.SpecialFriends(summary)
                    publish()
                }, {})
        )
    }

    /**
     * Fetches the Loverscope card: today's cards of the user's subscription, or the way to buy one
     * when the user has none; on failure the card stays out.
     */
    fun loadLoverscope() {
        viewModelScope.launch {
            loverscope = withContext(defaultDispatcherSet.IO) { runCatching { fetchLoverscope() }.getOrNull() } ?: return@launch
            publish()
        }
    }

    /** Blocks for the Loverscope card's content: Prepurchase when the user has no subscription, null on failure. */
    private fun fetchLoverscope(): LoverscopeTimelineContentState? {
        val response = defaultApi.getLoverscopeSubscription().blockingGet()
        if (response.code() == 404) return LoverscopeTimelineContentState.Prepurchase
        val subscription = response.body()?.takeIf { response.isSuccessful } ?: return null
        return (LoverscopeApiSource(defaultApi, defaultAnalytics)
            .getTimelineContentForActiveSubscription(subscription, LocalDate.now()) as? AsyncFetch.Success)?.value
    }

    /** Sends the user's answer to one of the day's Loverscope questions, then fetches the card again. */
    fun submitLoverscopeAnswer(answer: LoverscopeTimelineEvent.SubmitMultipleChoice) {
        disposables.add(
            defaultApi.submitLoverscopeMultipleChoice(LoverscopeMultipleChoiceSubmitApiPayload(answer.questionId, answer.response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadLoverscope() }, { loadLoverscope() })
        )
    }

    /** The subscription that the Loverscope card shows, once its cards have come. */
    fun loverscopeSubscription() = (loverscope as? LoverscopeTimelineContentState.DailyContent)?.subscription

    /** Fetches today's birthdays; on failure the module offers a retry. */
    fun loadBirthdays() {
        birthdays = BirthdayTimelineContentState.Loading
        disposables.add(
            BirthdayApiSource(defaultApi, defaultAnalytics).getBirthdayContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fetch ->
                    birthdays = (fetch as? AsyncFetch.Success)?.value ?: BirthdayTimelineContentState.Error
                    publish()
                }, {})
        )
    }

    /** Hides the New Year's Eve card for good. */
    fun hideNye() {
        defaultPreferences.hideNye2023OnHomeScreen.set(true)
        nyeReport = null
        publish()
    }

    /**
     * The Baseline value of the daag-top-module flag shows the plain stories row; its other values
     * show the row under the day at a glance.
     */
    private fun publish() {
        val stories = storiesInfo?.let {
            if (defaultConfig.getFlag(RemoteConfigAdvancedFlagKey.sun_stories_timeline_daag_top_module) ==
                sun_stories_timeline_daag_top_module_base
            ) HomeListItem.Stories(it) else HomeListItem.DaagStories(it, daag)
        }
        _items.value = listOfNotNull(weather, stories) + timelineItems + listOfNotNull(
            specialFriends,
            loverscope?.let { HomeListItem.Loverscope(it) },
            // The module waits for its fetch, and stays out when no friend has a birthday today.
            HomeListItem.Birthdays(birthdays).takeIf {
                birthdays == BirthdayTimelineContentState.Error ||
                    (birthdays as? BirthdayTimelineContentState.Loaded)?.content?.isNotEmpty() == true
            },
            HomeListItem.YearAhead.takeIf { defaultConfig.getFlag(RemoteConfigFlagKey.show_ya_android) },
            nyeReport?.let { HomeListItem.YearAheadNYE(it) },
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
