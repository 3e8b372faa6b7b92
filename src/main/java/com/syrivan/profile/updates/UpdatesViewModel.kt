package com.syrivan.profile.updates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.configuration.RemoteConfig
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.groupedupdate.toDisplayableGroupUpdate
import com.syrivan.models.FeedbackState
import com.syrivan.models.GroupedUpdates
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DateProvider
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.asNetworkCall
import com.syrivan.utils.emit
import com.syrivan.utils.filterSuccess
import com.syrivan.utils.todayAtMidnightUtc
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.threeten.bp.ZonedDateTime

/**
 * Loads the day's grouped updates of the profile's person and lays them out as the updates page:
 * the user's own page (daily summary, premium links, chaos mode, then the updates by category) or
 * a friend's (the day's compatibility lines, then their updates by category). Taps come out as
 * events for the screen to navigate by.
 */
class UpdatesViewModel(
    api: CostarApi,
    schedulers: SchedulersContainer,
    private val preferences: CostarPreferences,
    private val config: RemoteConfig,
    dateProvider: DateProvider,
    private val arguments: UpdatesArguments,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /** The day the page shows, as the updates route takes it. */
    val date: ZonedDateTime = dateProvider.offsetDateTime.todayAtMidnightUtc()

    val loadingLiveData = MutableLiveData<Boolean>()
    val listItemsLiveData = MutableLiveData<List<UpdatesListItem>>()
    val updateClickedEvent = SingleEventLiveData<DisplayableGroupUpdate>()
    val chaosModeClickedEvent = SingleEventLiveData<Unit>()
    val advancedChartClickedEvent = SingleEventLiveData<Unit>()
    val yearAheadClickedEvent = SingleEventLiveData<Unit>()

    /** The daily summary's feedback as last given, if any. */
    var feedbackState: FeedbackState? = null

    init {
        api.getGroupedUpdatesByDate(arguments.birthedEntityId, date)
            .filterSuccess()
            .asNetworkCall(loadingLiveData, schedulers.io)
            .subscribe { listItemsLiveData.postValue(buildItems(it)) }
            .addTo(disposables)
    }

    private fun buildItems(updates: GroupedUpdates): List<UpdatesListItem> {
        if (arguments.friendMode) {
            return buildFriendSocialScopeItems(updates) +
                buildFriendUpdateListItems(updates, config, arguments.birthedEntityId)
        }
        val day = date.toLocalDateTime()
        return buildUpdateListItems(
            updates, preferences, config, day, day,
            linkClickedListener = { updateClickedEvent.postValue(it.toDisplayableGroupUpdate()) },
            snlLinkClickedListener = {},
            chaosModeClickListener = { chaosModeClickedEvent.emit() },
            advancedChartClickListener = { advancedChartClickedEvent.emit() },
            yearAheadClickListener = { yearAheadClickedEvent.emit() },
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
