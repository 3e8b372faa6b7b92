/*
 * Shows the settings preference list and wires its clickable rows. Preference values go through a
 * CostarPreferenceDataStore built on the view model, so edits made in the list reach
 * SettingsViewModel. The date and time pickers write back through that same store. Rows that only
 * display a value get their summaries from the store when the list is created, and again each time
 * userDataLiveData emits. A place picked in the location picker comes back through the root
 * activity's location-result LiveData.
 */
package com.syrivan.settings

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.dialog.RequestCode
import com.syrivan.preferences.CostarPreferenceDataStore
import com.syrivan.root.RootActivity
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.safeNavigate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The settings list. Its rows read and write through [CostarPreferenceDataStore]: switches and
 * texts the store keeps or hands to [SettingsViewModel], which sends them to the server. Birth date
 * and time come from pickers, the birth place from the location picker. Other rows open the
 * purchased charts, the Loverscope partner choice and the Loverscope cancellation survey.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    private val args by navArgs<SettingsFragmentArgs>()

    /**
     * Both the view model and the data store are created on first use. The data store needs the
     * view model, and onCreatePreferences is the first to touch either.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            buildViewModelProviderFactory { SettingsViewModel(defaultApi, defaultPreferences, defaultAnalytics, defaultSchedulers) }
        )[SettingsViewModel::class.java]
    }

    private val dataStore by lazy { CostarPreferenceDataStore(defaultPreferences, viewModel) }

    private val rootActivity get() = requireActivity() as RootActivity

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The store must be set before the XML is inflated, so the preferences it creates read and
        // write through the store.
        preferenceManager.preferenceDataStore = dataStore
        setPreferencesFromResource(R.xml.preferences_settings, rootKey)
        onClick("chart_date") {
            // The picker starts on 1 Jan 1990 when nothing is stored or the stored text does not
            // parse as MM/dd/yyyy. DatePickerDialog counts months from 0: a stored "03/15/1990"
            // opens with month 2, and picking it back adds 1.
            val date = stored("chart_date") { LocalDate.parse(it, DATE_FORMAT) } ?: LocalDate.of(1990, 1, 1)
            DatePickerDialog(requireContext(), { _, year, month, day ->
                dataStore.putString("chart_date", LocalDate.of(year, month + 1, day).format(DATE_FORMAT))
            }, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
        onClick("chart_time") {
            // The time falls back to noon. The picker uses a 12-hour clock, but the value is
            // stored as HH:mm, so 2:05 PM is stored as "14:05".
            val time = stored("chart_time") { LocalTime.parse(it, TIME_FORMAT) } ?: LocalTime.NOON
            TimePickerDialog(requireContext(), { _, hour, minute ->
                dataStore.putString("chart_time", LocalTime.of(hour, minute).format(TIME_FORMAT))
            }, time.hour, time.minute, false).show()
        }
        onClick("chart_place") {
            // SETTINGS_PLACE tags the picker's result, so only the observer in onViewCreated takes
            // it.
            findNavController().safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToLocationPickerFragment(RequestCode.SETTINGS_PLACE))
        }
        onClick("profile_photo") {
            findNavController().safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToChangeProfilePhotoFragment())
        }
        onClick("purchased_charts") {
            findNavController().safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToPurchasedChartFragment())
        }
        onClick("loverscope_change_partner") {
            // The tap is logged before navigating, as is the cancellation-survey tap below.
            defaultAnalytics.logEvent(Event.LoverscopeSettingsChangePartnerTap)
            findNavController().safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToLoverscopeChoosePartnerFragment(changePartner = true))
        }
        onClick("loverscope_cancellation_survey") {
            defaultAnalytics.logEvent(Event.LoverscopeSettingsCancelTap)
            findNavController().safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToCancellationSurveyFragment())
        }
        // The summaries are filled once here and then refreshed by the userDataLiveData observer.
        showStoredValues()
        defaultAnalytics.logEvent(Event.ViewSettings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set to back-with-title, and setupBottomNavigation is called with false.
        rootActivity.showToolbar(ToolbarConfig.BACK_WITH_TITLE)
        rootActivity.setupBottomNavigation(false)
        // Each user data the server answers with refreshes the display-only rows.
        viewModel.userDataLiveData.observe(viewLifecycleOwner) { showStoredValues() }
        // The message text is looked up in defaultConfig by the message's key.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), defaultConfig.getString(message.stringKey), Toast.LENGTH_LONG).show()
        }
        // The result stays in the LiveData, so it is taken out once used, or every later visit
        // would send it again.
        rootActivity.viewModel.locationResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result?.first == RequestCode.SETTINGS_PLACE) {
                rootActivity.viewModel.locationResultLiveData.value = null
                viewModel.birthPlaceSelected(result.second)
            }
        }
        // NONE has a null key, so the list scrolls only when a real row was asked for.
        args.scrollTo.preferenceKey?.let(::scrollToPreference)
    }

    /** The stored value of [key] as [parse] reads it, or null when there is none. */
    private fun <T> stored(key: String, parse: (String) -> T): T? =
        dataStore.getString(key, null)?.let { runCatching { parse(it) }.getOrNull() }

    /**
     * If no preference has this key, the action is never wired. Returning true marks the click as
     * handled.
     */
    private fun onClick(key: String, action: () -> Unit) {
        findPreference<Preference>(key)?.setOnPreferenceClickListener { action(); true }
    }

    /** The rows that only show a stored value: birth info, phone number. */
    private fun showStoredValues() {
        // None of these keys are set by a picker here except the birth rows, and the phone number
        // is only displayed.
        listOf("chart_date", "chart_time", "chart_place", "phone_number").forEach { key ->
            findPreference<Preference>(key)?.summary = dataStore.getString(key, null)
        }
    }

    companion object {
        /**
         * The pickers' parsing and writing share these patterns. Stored text in any other form
         * falls back to the picker defaults.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
    }
}
