/*
 * Builds a scrollable account-recovery form of seven text fields plus a phone entry, reading
 * values from vm.state and saving every edit by assigning vm.state a modified copy. Each field has
 * a local handler that copies its entry with the new text. Name, birth date, birth place and email
 * pass that copy through vm.updateErrorsForEntry, the phone number runs the phone verifiers
 * directly, and birth time, username and notes store the text unchecked. Focusing the date, time
 * or place field, tapping the privacy link and pressing submit do no work here; they only raise
 * AccountRecoveryContactEvent values through onEvent.
 */
package com.syrivan.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.PhoneNumberEntry
import com.syrivan.design.composable.TextEntryWithValidation
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toVSpace
import com.syrivan.utils.input.InputVerifier

/**
 * Renders the account-recovery contact form.
 *
 * @param vm screen [viewModel][AccountRecoveryContactViewModel] instance
 * @param onEvent handler for the events raised by this screen
 */
@Composable
fun AccountRecoveryContactScreen(
    vm: AccountRecoveryContactViewModel,
    onEvent: (AccountRecoveryContactEvent) -> Unit,
) {
    // The handlers below all build on this snapshot. Each edit replaces the whole state object
    // with a copy that differs in one field, so the other fields keep the values they had in this
    // snapshot.
    val state = vm.state
    // Shared by every field's keyboard action, so Next steps through the column from top to bottom
    // and Done on the last field ends editing.
    val focusManager = LocalFocusManager.current
    val onNameChange =
        fun(text: String) {
            // Only the text changes here. The entry's current active errors go into
            // updateErrorsForEntry together with false, and the returned entry replaces fullName.
            val newEntry = state.fullName.copy(inputText = text)
            vm.state =
                state.copy(
                    fullName = vm.updateErrorsForEntry(newEntry, newEntry.errorSet.active, false)
                )
        }
    // This field is checked here instead of through updateErrorsForEntry: the result of
    // InputVerifier.runInputVerifiers becomes the new phoneError.
    val onPhoneNumberInputChange =
        fun(text: String) {
            // A fresh PhoneNumber keeps the selected countryCode and countryNameCode and takes the
            // typed text as its number.
            val newPhoneState =
                state.phoneNumberEntryState.copy(
                    typedPhoneNumber =
                        PhoneNumber(
                            state.phoneNumberEntryState.typedPhoneNumber.countryCode,
                            state.phoneNumberEntryState.typedPhoneNumber.countryNameCode,
                            text,
                        )
                )
            // The verifiers see only the number text, not the country code. The previous triggered
            // flag is passed on, so whether errors show keeps following the state the entry was
            // already in.
            vm.state =
                state.copy(
                    phoneNumberEntryState =
                        newPhoneState.copy(
                            phoneError =
                                InputVerifier.runInputVerifiers(
                                    newPhoneState.typedPhoneNumber.number,
                                    AccountRecoveryContactViewModel.Verifier.PhoneVerifier.verifiers,
                                    newPhoneState.phoneError.triggered,
                                    false,
                                )
                        )
                )
        }
    // Changing the country keeps the typed number and does not re-run the verifiers
    val onPhoneNumberCountryChange =
        fun(
            countryCode: String,
            countryNameCode: String,
        ) {
            // Because only typedPhoneNumber is copied, phoneError stays as it was when the country
            // changes.
            vm.state =
                state.copy(
                    phoneNumberEntryState =
                        state.phoneNumberEntryState.copy(
                            typedPhoneNumber =
                                PhoneNumber(
                                    countryCode,
                                    countryNameCode,
                                    state.phoneNumberEntryState.typedPhoneNumber.number,
                                )
                        )
                )
        }
    val onBirthDateChange =
        fun(text: String) {
            // Handled the same way as the name, except that the result is stored in birthDate.
            val newEntry = state.birthDate.copy(inputText = text)
            vm.state =
                state.copy(
                    birthDate = vm.updateErrorsForEntry(newEntry, newEntry.errorSet.active, false)
                )
        }
    val onBirthTimeChange =
        fun(text: String) {
            // The text is stored as typed. This field is never validated, and its entry below
            // passes no errorList.
            vm.state = state.copy(birthTime = state.birthTime.copy(inputText = text))
        }
    val onBirthPlaceChange =
        fun(text: String) {
            val newEntry = state.birthPlace.copy(inputText = text)
            // The trailing copy makes the stored text equal the typed text, whatever inputText the
            // entry returned by updateErrorsForEntry carries.
            vm.state =
                state.copy(
                    birthPlace =
                        vm.updateErrorsForEntry(newEntry, newEntry.errorSet.active, false)
                            .copy(inputText = text)
                )
        }
    val onUsernameChange =
        fun(text: String) {
            // The text is stored with no validation, and no errors are shown for this field.
            vm.state = state.copy(username = state.username.copy(inputText = text))
        }
    val onEmailChange =
        fun(text: String) {
            val newEntry = state.email.copy(inputText = text)
            // This is the only call that passes a fourth argument, EmailVerifier, so email is
            // checked against that verifier. The other validated fields use whatever
            // updateErrorsForEntry applies without one.
            vm.state =
                state.copy(
                    email =
                        vm.updateErrorsForEntry(
                            newEntry,
                            newEntry.errorSet.active,
                            false,
                            AccountRecoveryContactViewModel.Verifier.EmailVerifier,
                        )
                )
        }
    val onNotesChange =
        fun(text: String) {
            // Free text with no validation. This field is the last one in the focus chain.
            vm.state = state.copy(notes = state.notes.copy(inputText = text))
        }

    // The column scrolls vertically, so the full form and the submit button stay reachable on
    // short screens or when the keyboard covers part of it.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Dimensions.Spaces.spaceSmall.toVSpace()

        // Each active error is turned into display text through its errorStringId. When the set is
        // empty, no error lines are shown.
        TextEntryWithValidation(
            title = R.string.recovery_name_label.getString(),
            fieldText = vm.state.fullName.inputText,
            errorList =
                state.fullName.errorSet.active
                    .map { it.errorStringId.getString() },
            onFieldTextChange = onNameChange,
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // Country and number edits go to separate handlers. The privacy-policy tap is only
        // forwarded to onEvent as OpenPrivacyPolicy.
        PhoneNumberEntry(
            phoneNumber = state.phoneNumberEntryState.typedPhoneNumber,
            errors =
                state.phoneNumberEntryState.phoneError.active
                    .map { phoneErrorId -> phoneErrorId.errorStringId.getString() },
            onPrivacyPolicyTapped = { onEvent(AccountRecoveryContactEvent.OpenPrivacyPolicy) },
            onCountryCodeChange = onPhoneNumberCountryChange,
            onPhoneNumberChange = onPhoneNumberInputChange,
            onKeyboardSubmission = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
        )
        Dimensions.Spaces.spaceSmall.toVSpace()
        // Gaining focus raises OpenDatePicker. This also happens when Next on the phone entry
        // moves focus here, so keyboard navigation opens the picker as well as a tap.
        TextEntryWithValidation(
            title = R.string.recovery_birthdate_label.getString(),
            fieldText = state.birthDate.inputText,
            fieldPlaceHolderText = R.string.recovery_birthdate_hint.getString(),
            errorList =
                state.birthDate.errorSet.active
                    .map { it.errorStringId.getString() },
            onFieldTextChange = onBirthDateChange,
            isOpenIndicatorShown = true,
            onFocusChanged = { focus ->
                if (focus.isFocused) onEvent(AccountRecoveryContactEvent.OpenDatePicker)
            },
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // Focus raises OpenTimePicker, as the date field does for its picker. Typing is still
        // accepted and stored without checks.
        TextEntryWithValidation(
            title = R.string.recovery_birthtime_label.getString(),
            fieldText = state.birthTime.inputText,
            fieldPlaceHolderText = R.string.recovery_birthtime_hint.getString(),
            onFieldTextChange = onBirthTimeChange,
            isOpenIndicatorShown = true,
            onFocusChanged = { focus ->
                if (focus.isFocused) onEvent(AccountRecoveryContactEvent.OpenTimePicker)
            },
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // Focus raises OpenLocationPicker. Its errors come from the birthPlace entry produced by
        // onBirthPlaceChange.
        TextEntryWithValidation(
            title = R.string.recovery_birthplace_label.getString(),
            fieldText = state.birthPlace.inputText,
            fieldPlaceHolderText = R.string.recovery_birthplace_hint.getString(),
            errorList =
                state.birthPlace.errorSet.active
                    .map { it.errorStringId.getString() },
            onFieldTextChange = onBirthPlaceChange,
            isOpenIndicatorShown = true,
            onFocusChanged = { focus ->
                if (focus.isFocused) onEvent(AccountRecoveryContactEvent.OpenLocationPicker)
            },
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // A plain entry with no errorList. Next moves on to the email field.
        TextEntryWithValidation(
            title = R.string.recovery_username_label.getString(),
            fieldText = state.username.inputText,
            fieldPlaceHolderText = R.string.recovery_username_hint.getString(),
            onFieldTextChange = onUsernameChange,
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // Uses KeyboardType.Email. Its error list comes from the EmailVerifier check in
        // onEmailChange.
        TextEntryWithValidation(
            title = R.string.recovery_email_label.getString(),
            fieldText = state.email.inputText,
            fieldPlaceHolderText = R.string.recovery_email_hint.getString(),
            errorList =
                state.email.errorSet.active
                    .map { it.errorStringId.getString() },
            onFieldTextChange = onEmailChange,
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Down)
            },
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Email,
        ) {}
        Dimensions.Spaces.spaceSmall.toVSpace()
        // The only field that uses ImeAction.Done. Instead of moving focus, it clears focus, which
        // ends the Next chain that starts at the name field.
        TextEntryWithValidation(
            title = R.string.recovery_notes_label.getString(),
            fieldText = state.notes.inputText,
            fieldPlaceHolderText = R.string.recovery_notes_hint.getString(),
            onFieldTextChange = onNotesChange,
            fieldTextStyle = NeueCostarTypography.body,
            onImeAction = {
                focusManager.clearFocus()
            },
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Text,
        ) {}
        Dimensions.Spaces.spaceMedium.toVSpace()
        // The horizontal padding keeps the wide submit button off the screen edges.
        Box(
            modifier = Modifier.padding(horizontal = Dimensions.Spaces.spaceSmall),
            contentAlignment = Alignment.TopStart,
        ) {
            // Pressing submit sends only OpenEmailApp. No form state goes with the event, and no
            // verifier runs at this point.
            CostarWideTextButton(
                buttonText = R.string.recovery_button_submit.getString(),
                onClick = { onEvent(AccountRecoveryContactEvent.OpenEmailApp) },
            )
        }
        // Bottom spacing, so the button does not sit flush against the end of the scroll area.
        Dimensions.Spaces.spaceSmall.toVSpace()
    }
}
