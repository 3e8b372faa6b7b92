/*
 * Acts as a shared hub for the root screens: callers invoke its methods, and the methods push
 * values into LiveData fields that observers react to. The SingleEventLiveData fields carry
 * events, while the MutableLiveData fields keep their last value. Notification payloads arrive as
 * JSON strings, are parsed with Moshi and routed to the friends, profile or Loverscope invitation
 * events. The invitation case first fetches data on the IO scheduler; that subscription is held in
 * a CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.syrivan.root

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.defaultApi
import com.syrivan.dialog.RequestCode
import com.syrivan.loverscope.timeline.LoverscopeInvitation
import com.syrivan.models.CostarPlace
import com.syrivan.models.EntityId
import com.syrivan.models.FeedbackState
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.notifications.NotificationInfo
import com.syrivan.notifications.NotificationSourceUserInfo
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.emit
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RootViewModel(
    private val preferences: CostarPreferences,
    private val moshi: Moshi
) : ViewModel() {
    val showFriendsLiveData = SingleEventLiveData<Unit>()
    val refreshHomeLiveData = SingleEventLiveData<Unit>()
    val refreshFriendsLiveData = SingleEventLiveData<Unit>()
    val refreshProfileLiveData = SingleEventLiveData<EntityId>()
    val navigateUpLiveData = SingleEventLiveData<Unit>()
    val showUserProfile = SingleEventLiveData<NotificationSourceUserInfo>()
    val showLoverscopeInvitation = SingleEventLiveData<LoverscopeInvitation>()
    private val disposables = CompositeDisposable()

    val displayUserFeedback = MutableLiveData<FeedbackState>()
    val locationResultLiveData =
        MutableLiveData<Pair<RequestCode, CostarPlace>>()
    val tabClickedLiveData = MutableLiveData<TabType>()
    val showSupportContactedLiveData = SingleEventLiveData<Unit>()

    fun displayFeedback(feedbackState: FeedbackState) {
        displayUserFeedback.postValue(feedbackState)
    }

    /**
     * Returns true when no user data is stored or birth info setup is unfinished; an empty
     * preference gives null, which falls back to false and is negated to true.
     */
    fun showOnboarding(): Boolean =
            !(preferences.userDataPreference.get()
                .toNullable()?.hasCompletedBirthInfoSetup ?: false)

    fun refreshHome() {
        refreshHomeLiveData.emit()
    }

    fun refreshFriends() {
        refreshFriendsLiveData.emit()
    }

    fun refreshProfile(id: EntityId) {
        refreshProfileLiveData.postValue(id)
    }

    fun navigateUp() {
        navigateUpLiveData.emit()
    }

    fun tabClicked(type: TabType) {
        tabClickedLiveData.postValue(type)
    }

    /**
     * A null string is ignored, as is a null parse result; a JsonDataException from parsing is
     * swallowed, so nothing is emitted for that payload.
     */
    fun sendNotificationInfo(info: String?) {
        info?.let {
            try {
                val jsonAdapter = moshi.adapter(NotificationInfo::class.java)
                jsonAdapter.fromJson(it)?.let { notificationInfo ->
                    if (notificationInfo == NotificationInfo.FriendAddedAlert()) {
                        showFriendsLiveData.emit()
                    } else if (notificationInfo is NotificationInfo.FriendAddedBackAlert) {
                        showUserProfile.postValue(notificationInfo.contents)
                    } else if (notificationInfo is NotificationInfo.ResurfacedDropANote) {
                        showUserProfile.postValue(notificationInfo.contents)
                    } else if (notificationInfo is NotificationInfo.LoverscopeReceiveInvite) {
                        // Unlike the other cases, this posts nothing here; the invitation must
                        // first be fetched by its subscription id.
                        loadLoverscopeInvitation(notificationInfo.contents.subscriptionId)
                    }
                }
            } catch (exception: JsonDataException) {
                // noop
            }
        }
    }

    /**
     * Fetches the user's open Loverscope invitations and shows the one that [subscriptionId] names;
     * one already answered is no longer open, and nothing is shown.
     */
    private fun loadLoverscopeInvitation(subscriptionId: LoverscopeSubscriptionId) {
        // The request runs on Schedulers.io(), so the result is delivered off the main thread,
        // which postValue allows. The empty error handler drops failures silently.
        disposables.add(
            defaultApi.getCurrentLoverscopeInvites()
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    response.body()?.firstOrNull { it.subscriptionId == subscriptionId }?.let {
                        showLoverscopeInvitation.postValue(
                            LoverscopeInvitation(
                                it.profilePhotoUrl, it.username, it.userId, it.birthedEntityId, it.displayName,
                                it.subscriptionId, MainSigns(it.sunSign, it.moonSign, it.risingSign)
                            )
                        )
                    }
                }, {})
        )
    }

    /**
     * Disposing pending requests here means a fetch that finishes after the view model is gone
     * posts no invitation.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
