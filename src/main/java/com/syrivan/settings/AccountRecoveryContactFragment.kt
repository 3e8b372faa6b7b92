package com.syrivan.settings

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.dialog.RequestCode
import com.syrivan.utils.launchCustomTab
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Hosts the account recovery form: it answers the form's pickers, and on submit checks every field
 * and, when they pass, opens the user's email app with the form addressed to support.
 */
class AccountRecoveryContactFragment : BaseFragment() {

    private val args by navArgs<AccountRecoveryContactFragmentArgs>()

    private val viewModel by lazy { createViewModel { AccountRecoveryContactViewModel(args.cxData) } }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AccountRecoveryContactScreen(viewModel, ::onEvent) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(rootActivity.viewModel.locationResultLiveData) { (requestCode, place) ->
            if (requestCode == RequestCode.RECOVERY_PLACE) {
                viewModel.state = viewModel.state.copy(birthPlace = checked(viewModel.state.birthPlace.copy(inputText = place.name)))
            }
        }
    }

    private fun onEvent(event: AccountRecoveryContactEvent) {
        when (event) {
            AccountRecoveryContactEvent.OpenPrivacyPolicy -> launchCustomTab(requireContext(), getString(R.string.privacy_policy_url))
            AccountRecoveryContactEvent.OpenDatePicker -> DatePickerDialog(requireContext(), { _, year, month, day ->
                val date = LocalDate.of(year, month + 1, day).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                viewModel.state = viewModel.state.copy(birthDate = checked(viewModel.state.birthDate.copy(inputText = date)))
            }, 1990, 0, 1).show()
            AccountRecoveryContactEvent.OpenTimePicker -> TimePickerDialog(requireContext(), { _, hour, minute ->
                val time = LocalTime.of(hour, minute).format(DateTimeFormatter.ofPattern("HH:mm"))
                viewModel.state = viewModel.state.copy(birthTime = viewModel.state.birthTime.copy(inputText = time))
            }, 12, 0, false).show()
            AccountRecoveryContactEvent.OpenLocationPicker -> findNavController().safeNavigate(
                AccountRecoveryContactFragmentDirections.actionAccountRecoveryContactFragmentToLocationPickerFragment(RequestCode.RECOVERY_PLACE)
            )
            AccountRecoveryContactEvent.OpenEmailApp -> if (viewModel.validateInputs(requireContext())) sendEmail()
        }
    }

    /** A picked value, checked the way the form checks a typed one. */
    private fun checked(entry: EntryState) = viewModel.updateErrorsForEntry(entry, entry.errorSet.active)

    private fun sendEmail() {
        val state = viewModel.state
        val body = listOf(
            R.string.recovery_name_label to state.fullName.inputText,
            R.string.phone_entry_label to state.phoneNumberEntryState.typedPhoneNumber.toString(),
            R.string.recovery_birthdate_label to state.birthDate.inputText,
            R.string.recovery_birthtime_label to state.birthTime.inputText,
            R.string.recovery_birthplace_label to state.birthPlace.inputText,
            R.string.recovery_username_label to state.username.inputText,
            R.string.recovery_email_label to state.email.inputText,
            R.string.recovery_notes_label to state.notes.inputText,
        ).joinToString("\n") { (label, value) -> getString(label) + ": " + value }
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.recovery_email_subject))
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            startActivity(email)
            defaultAnalytics.logEvent(Event.FacebookRecoveryFormSubmitSuccess)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show()
        }
    }
}
