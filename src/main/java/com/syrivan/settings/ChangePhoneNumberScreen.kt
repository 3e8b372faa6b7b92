/*
 * Draws the change-phone-number flow with Compose and maps its events to ViewModel calls. The
 * screen picks one body from the subtype of the entry state: a spinner, the number form, the code
 * form, or no body at all, only an effect that reports completion. The bodies never change state
 * themselves. They turn taps and typing into ChangePhoneNumberScreenEvent values, and the new
 * state comes back from outside once onScreenEvent or the host has handled an event. onScreenEvent
 * forwards most events to one ViewModel call each and leaves Complete, SkipDialogAndHide and
 * OpenPrivacyPolicy to the host.
 */
package com.syrivan.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarDialog
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.design.composable.PhoneNumberEntry
import com.syrivan.design.composable.TextEntryWithValidation
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.getString
import com.syrivan.settings.ChangePhoneNumberScreenEvent.*
import kotlinx.coroutines.delay

/**
 * The change-phone-number flow as [state] stands: the number with its country, then the SMS code
 * with the resend timer, with the confirmation, number-in-use and logout dialogs. Every input goes
 * to [onEvent]. A screen that [canHide] offers to put the whole thing off.
 */
@Composable
internal fun ChangePhoneNumberScreen(
    state: ChangePhoneNumberScreenState,
    canHide: Boolean = false,
    onEvent: (ChangePhoneNumberScreenEvent) -> Unit,
) {
    // The column scrolls, so the user can still reach content taller than the screen. Its children
    // are centred and spaced by spaceXS.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            .padding(vertical = Dimensions.Spaces.spaceSmall),
        verticalArrangement = Arrangement.spacedBy(Dimensions.Spaces.spaceXS),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserImage(photoUrl = state.userImageUrl, disappearIfEmpty = true)
        // Binding the state to entry smart-casts each branch to its subtype. SubmissionComplete
        // draws nothing. Its LaunchedEffect is keyed on the entry, so Complete goes out once for
        // each completed state and not again on each recomposition.
        when (val entry = state.entryState) {
            ChangePhoneNumberEntryState.Loading -> DefaultLoadingProgressCircle()
            is ChangePhoneNumberEntryState.PhoneEntry -> PhoneEntry(entry, onEvent)
            is ChangePhoneNumberEntryState.PhoneSubmittedCodePending -> CodeEntry(entry, onEvent)
            is ChangePhoneNumberEntryState.SubmissionComplete -> LaunchedEffect(entry) { onEvent(Complete) }
        }
        // canHide is false by default. The skip button sends SkipDialogAndHide, and onScreenEvent
        // maps that to Unit, so only the host acts on it.
        if (canHide) {
            UnderlineTextButton(getString(R.string.default_bottom_sheet_skip_action)) { onEvent(SkipDialogAndHide) }
        }
    }
}

/**
 * The error list puts the number's validation errors (phoneError.active) first and then the
 * server's messages. Both Next and the keyboard's submit send SubmitPhoneNumber. Up to three
 * dialogs can show, each behind its own flag.
 */
@Composable
private fun PhoneEntry(entry: ChangePhoneNumberEntryState.PhoneEntry, onEvent: (ChangePhoneNumberScreenEvent) -> Unit) {
    Text(getString(R.string.change_phone_number_title), style = NeueCostarTypography.h4)
    // Each edit callback copies entry.phoneNumber and changes only one part, so a new country
    // keeps the typed number and a new number keeps the country.
    PhoneNumberEntry(
        phoneNumber = entry.phoneNumber,
        errors = entry.phoneError.active.map { getString(it.errorStringId) } + entry.errorMessages.map { getString(it) },
        onPrivacyPolicyTapped = { onEvent(OpenPrivacyPolicy) },
        onCountryCodeChange = { code, isoCode ->
            onEvent(PhoneEdited(entry.phoneNumber.copy(countryCode = code, countryNameCode = isoCode)))
        },
        onPhoneNumberChange = { number -> onEvent(PhoneEdited(entry.phoneNumber.copy(number = number))) },
        onKeyboardSubmission = { onEvent(SubmitPhoneNumber(entry.phoneNumber)) },
    )
    CostarWideTextButton(
        buttonText = getString(R.string.next),
        modifier = Modifier.padding(horizontal = Dimensions.Spaces.changePhoneNumberScreenSidePadding),
        onClick = { onEvent(SubmitPhoneNumber(entry.phoneNumber)) },
    )
    UnderlineTextButton(getString(R.string.log_out)) { onEvent(ShowLogoutDialog) }
    // The dialog shows the number in its toString form. For example, calling code "1" and typed
    // "(555) 123-4567" show as "+15551234567". Edit sends AbortPhoneNumberSubmission and Send
    // confirms that same number.
    if (entry.isShowingSubmissionDialog) {
        CostarDialog(
            title = getString(R.string.phone_confirm_title),
            text = entry.phoneNumber.toString(),
            confirmText = getString(R.string.phone_confirm_send),
            dismissText = getString(R.string.phone_confirm_edit),
            onDismiss = { onEvent(AbortPhoneNumberSubmission) },
            onConfirm = { onEvent(ConfirmPhoneNumberSubmission(entry.phoneNumber)) },
        )
    }
    // Both buttons send ConfirmDuplicateNumber, so either choice only acknowledges that the number
    // is taken.
    if (entry.isPhoneInUse) {
        CostarDialog(
            title = getString(R.string.phone_taken),
            text = entry.phoneNumber.toString(),
            confirmText = getString(R.string.done),
            dismissText = getString(R.string.cancel),
            onDismiss = { onEvent(ConfirmDuplicateNumber) },
            onConfirm = { onEvent(ConfirmDuplicateNumber) },
        )
    }
    // Confirming sends TriggerLogout, which onScreenEvent turns into logout(). Cancelling or
    // dismissing closes the dialog through DismissLogoutDialog.
    if (entry.isShowingLogoutDialog) {
        CostarDialog(
            title = getString(R.string.log_out_confirm),
            text = getString(R.string.log_out_explanation),
            confirmText = getString(R.string.log_out),
            dismissText = getString(R.string.cancel),
            onDismiss = { onEvent(DismissLogoutDialog) },
            onConfirm = { onEvent(TriggerLogout) },
        )
    }
}

/**
 * The code form shows the code field, the verify button, the resend countdown or button, and, when
 * the state allows it, the option to skip verification.
 */
@Composable
private fun CodeEntry(
    entry: ChangePhoneNumberEntryState.PhoneSubmittedCodePending,
    onEvent: (ChangePhoneNumberScreenEvent) -> Unit,
) {
    Text(getString(R.string.sms_code_sent, entry.phoneNumber.toString()), style = NeueCostarTypography.body)
    // Errors are merged in the same way as on the number form. The field asks for a number
    // keyboard, and its trailing content is empty.
    TextEntryWithValidation(
        title = getString(R.string.sms_code_label),
        fieldText = entry.typedCode,
        errorList = entry.codeError.active.map { getString(it.errorStringId) } + entry.errorMessages.map { getString(it) },
        onFieldTextChange = { code -> onEvent(CodeEdited(code)) },
        onImeAction = { onEvent(SubmitCode(entry.typedCode)) },
        keyboardType = KeyboardType.Number,
    ) {}
    CostarWideTextButton(
        buttonText = getString(R.string.sms_code_verify),
        modifier = Modifier.padding(horizontal = Dimensions.Spaces.changePhoneNumberScreenSidePadding),
        onClick = { onEvent(SubmitCode(entry.typedCode)) },
    )
    // Resending opens once the trigger time has passed; until then the seconds left count down.
    var now by remember { mutableStateOf(System.currentTimeMillis()) }
    // The effect is keyed on resendTriggerTime, so when a resend sets a new trigger time the
    // countdown starts over. Each tick writes now, which recomposes and updates the seconds shown.
    LaunchedEffect(entry.resendTriggerTime) {
        // now was remembered at the first composition. Without this refresh, a new trigger time
        // would be counted from the stale time until the first tick.
        now = System.currentTimeMillis()
        while (now < entry.resendTriggerTime) {
            delay(1_000)
            now = System.currentTimeMillis()
        }
    }
    if (now >= entry.resendTriggerTime) {
        UnderlineTextButton(getString(R.string.sms_code_resend)) { onEvent(ResendVerification(entry.phoneNumber)) }
    } else {
        // The seconds are rounded up: 4,001 ms left gives (4001 + 999) / 1000 = 5, 4,000 ms gives
        // 4, and 1 ms gives 1. So the text never shows 0 while resending is still closed.
        Text(getString(R.string.sms_code_resend_in, (entry.resendTriggerTime - now + 999) / 1_000), style = NeueCostarTypography.body)
    }
    // onScreenEvent calls showSkipVerification after each resend.
    if (entry.showSkipVerify) {
        UnderlineTextButton(getString(R.string.sms_code_skip)) { onEvent(SkipVerification) }
    }
}

/** Hands [event] to the ViewModel call that answers it; the host answers the rest. */
internal fun ChangePhoneNumberViewModel.onScreenEvent(event: ChangePhoneNumberScreenEvent) {
    // Each event goes to exactly one branch. The only branch that makes two calls is the resend
    // branch.
    when (event) {
        is PhoneEdited -> newPhoneNumberTyped(event.phone)
        is SubmitPhoneNumber -> submitPhoneNumber(event.phone)
        is ConfirmPhoneNumberSubmission -> confirmPhoneNumberSubmission(event.phone)
        AbortPhoneNumberSubmission -> abortPhoneSubmission()
        ConfirmDuplicateNumber -> confirmDuplicateNumberDialogSeen()
        is CodeEdited -> newCodeTyped(event.code)
        is SubmitCode -> submitCode(event.code)
        is ResendVerification -> {
            // The resend is requested first, and only then is the skip option offered.
            resendVerification(event.phone)
            showSkipVerification()
        }
        SkipVerification -> skipVerification()
        ShowLogoutDialog -> showLogoutDialog()
        DismissLogoutDialog -> dismissLogoutDialog()
        TriggerLogout -> logout()
        // These events have no ViewModel call. Their effects (leaving the screen, hiding it,
        // opening the policy) are up to whoever else receives onEvent.
        Complete, SkipDialogAndHide, OpenPrivacyPolicy -> Unit
    }
}
