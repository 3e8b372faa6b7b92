/*
 * Turns each settings edit into a FullSettingsBody that sets only the changed field, and sends it
 * with updateSettings. Birth info changes are built on the stored user data, so a new date keeps
 * the stored time and place, and the reverse. Each outcome becomes a SettingsUpdateReturn: success
 * rewrites the stored user data and posts it, and failure posts a message. Requests run on the io
 * scheduler and are disposed together when the model is cleared.
 */
package com.syrivan.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrivan.analytics.Analytics
import com.syrivan.analytics.Event
import com.syrivan.housesystems.HouseSystems
import com.syrivan.models.CostarPlace
import com.syrivan.models.UserBirthInfo
import com.syrivan.models.UserData
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.settings.network.FullSettingsBody
import com.syrivan.settings.network.SettingsUpdateReturn
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.SingleEventLiveData
import com.syrivan.utils.toOptional
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.io.IOException

/**
 * Sends each settings change the preference screen makes to the server, keeps the user data it
 * answers, and says how it went: [userDataLiveData] on success, [messageLiveData] for the message
 * to show.
 */
class SettingsViewModel(
    private val api: CostarApi,
    private val preferences: CostarPreferences,
    private val analytics: Analytics,
    private val schedulers: SchedulersContainer,
) : ViewModel() {

    /**
     * Both LiveData are written with postValue, because results arrive on the io scheduler.
     */
    val userDataLiveData = MutableLiveData<UserData>()
    val messageLiveData = SingleEventLiveData<SettingsMessage>()

    private val disposables = CompositeDisposable()

    fun publicChartToggled(isPublic: Boolean) = update(FullSettingsBody(publicChart = isPublic))

    fun usernameEntered(username: String?) {
        // A null or blank username sends nothing.
        if (!username.isNullOrBlank()) update(FullSettingsBody(name = username))
    }

    /**
     * Only null is skipped here: an empty or blank display name is still sent.
     */
    fun displayNameEntered(displayName: String?) {
        if (displayName != null) update(FullSettingsBody(displayName = displayName))
    }

    /**
     * With a stored 1990-03-15T14:05 and the date 1991-07-01, the result is 1991-07-01T14:05.
     */
    fun birthDateSelected(date: LocalDate) = updateBirthInfo { birthInfo -> birthInfo.copy(birthDateLocal = date.atTime(birthInfo.birthDateLocal.toLocalTime())) }

    /**
     * The stored date is kept: with 1990-03-15T14:05 and 09:30, the result is 1990-03-15T09:30.
     */
    fun birthTimeSelected(time: LocalTime) = updateBirthInfo { birthInfo -> birthInfo.copy(birthDateLocal = birthInfo.birthDateLocal.toLocalDate().atTime(time)) }

    /**
     * Only the place's name goes into the birth info.
     */
    fun birthPlaceSelected(place: CostarPlace) = updateBirthInfo { birthInfo -> birthInfo.copy(birthPlace = place.name) }

    fun houseSystemSelected(houseSystem: HouseSystems) {
        analytics.logEvent(Event.SettingsHouseSystemSelected(houseSystem))
        // Only the house system change posts a success message. The other updates stay silent when
        // they succeed.
        update(FullSettingsBody(houseSystem = houseSystem), SettingsMessage.HouseChangedSuccessfully)
    }

    /** Changes one part of the stored birth info; nothing is sent before birth info is set up. */
    private fun updateBirthInfo(change: (UserBirthInfo) -> UserBirthInfo) {
        // Without stored user data or a birth date, the method returns without sending. A missing
        // birth place is sent as "".
        val userData = preferences.userDataPreference.get().toNullable() ?: return
        val birthDate = userData.birthDateLocal ?: return
        update(FullSettingsBody(birthInfo = change(UserBirthInfo(birthDate, userData.birthPlace.orEmpty()))))
    }

    private fun update(body: FullSettingsBody, successMessage: SettingsMessage? = null) {
        // A non-success response or an empty body becomes ServerProblem with its code and message.
        // Because of onErrorReturn, exceptions reach the subscriber as NoNetwork (for an
        // IOException) or UnexpectedFailure, and never as an error.
        disposables.add(
            api.updateSettings(body)
                .map<SettingsUpdateReturn> { response ->
                    response.body()?.takeIf { response.isSuccessful }?.let { SettingsUpdateReturn.Success(it) }
                        ?: SettingsUpdateReturn.Failure.ServerProblem(response.code(), response.message())
                }
                .onErrorReturn { error ->
                    if (error is IOException) SettingsUpdateReturn.Failure.NoNetwork
                    else SettingsUpdateReturn.Failure.UnexpectedFailure(error)
                }
                .subscribeOn(schedulers.io)
                .subscribe { result ->
                    when (result) {
                        is SettingsUpdateReturn.Success -> {
                            // The notification switches are kept on the device only: the stored ones stay.
                            val notifications = preferences.userDataPreference.get().toNullable()?.notifications ?: result.userData.notifications
                            // The notifications from the server are used only when nothing is
                            // stored yet.
                            preferences.userDataPreference.set(result.userData.copy(notifications = notifications).toOptional())
                            userDataLiveData.postValue(result.userData)
                            successMessage?.let(messageLiveData::postValue)
                        }
                        // NoNetwork must come before the general Failure branch, which would
                        // otherwise match it.
                        SettingsUpdateReturn.Failure.NoNetwork -> messageLiveData.postValue(SettingsMessage.GenericNoInternet)
                        is SettingsUpdateReturn.Failure -> messageLiveData.postValue(SettingsMessage.GenericUnsolvableError)
                    }
                }
        )
    }

    override fun onCleared() {
        // Disposing here cancels any request still in flight, so no result is stored after the
        // model is cleared.
        disposables.dispose()
    }
}
