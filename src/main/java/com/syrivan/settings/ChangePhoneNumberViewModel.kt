/*
 * Drives a two-step phone number change: the user types and confirms a number, the number is sent
 * to the server, then the SMS code is typed and verified. All screen state lives in one StateFlow,
 * and its entryState moves among PhoneEntry, Loading, PhoneSubmittedCodePending and
 * SubmissionComplete. Most public methods read the current state, check which entry state is
 * active, and emit an edited copy. Typing methods re-run input verifiers and keep the verifiers
 * already triggered, while submit methods run a final check starting from an empty trigger set.
 * Server calls go through the two sources, and logout completion is signalled on logoutTrigger
 * rather than through state.
 */
package com.syrivan.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrivan.R
import com.syrivan.analytics.Analytics
import com.syrivan.analytics.Event
import com.syrivan.defaultDispatcherSet
import com.syrivan.design.composable.StringId
import com.syrivan.utils.input.InputErrorSet
import com.syrivan.utils.input.InputVerifier
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * userImageUrl is only used to seed the initial state and is never changed by this class
 * afterwards.
 */
class ChangePhoneNumberViewModel(
    private val analytics: Analytics,
    private val source: ChangePhoneNumberSource,
    private val logoutSource: LogoutSource,
    userImageUrl: String?
) : ViewModel() {

    /**
     * Starts in a PhoneEntry built with its default arguments, so no number has been submitted yet
     * and no stored resend time exists.
     */
    private val _state = MutableStateFlow(
        ChangePhoneNumberScreenState(
            userImageUrl = userImageUrl,
            entryState = ChangePhoneNumberEntryState.PhoneEntry()
        )
    )
    val state: StateFlow<ChangePhoneNumberScreenState> = _state

    // Emits once logout has completed
    private val _logoutTrigger = MutableSharedFlow<Boolean>()
    /**
     * A MutableSharedFlow with no replay or buffer delivers the value only to collectors
     * subscribed at the moment of emission, so the screen must already be collecting before logout
     * finishes.
     */
    val logoutTrigger: SharedFlow<Boolean> = _logoutTrigger

    /**
     * Behaviour depends on the entry state. In PhoneEntry, retyping the number that was last
     * submitted jumps straight back to code entry without a new request. In
     * PhoneSubmittedCodePending, changing to a different number drops back to PhoneEntry and
     * remembers the old number and its resend time. Input is ignored while Loading or after
     * completion.
     */
    fun newPhoneNumberTyped(phoneNumber: PhoneNumber) {
        viewModelScope.launch {
            when (val entryState = _state.value.entryState) {
                is ChangePhoneNumberEntryState.PhoneEntry -> {
                    // Example: submit X, then edit it to Y, then edit back to X, and the pending
                    // state returns with the original countdown. storedResendTime is null when
                    // nothing was stored, and the fallback is now plus 30,000 ms, so a time of
                    // 1,000,000 gives 1,030,000.
                    if (phoneNumber.isFunctionallyEquivalent(entryState.oldSubmittedNumber)) {
                        _state.emit(
                            _state.value.copy(
                                entryState = ChangePhoneNumberEntryState.PhoneSubmittedCodePending(
                                    phoneNumber = phoneNumber,
                                    resendTriggerTime = entryState.storedResendTime
                                        ?: System.currentTimeMillis() + 30_000
                                )
                            )
                        )
                    } else {
                        // Passes the already-triggered verifiers so errors shown earlier persist
                        // while typing. Server error messages are cleared because they describe an
                        // earlier attempt.
                        _state.emit(
                            _state.value.copy(
                                entryState = entryState.copy(
                                    phoneNumber = phoneNumber,
                                    phoneError = getErrorsForPhoneNumber(
                                        phone = phoneNumber,
                                        existingTriggers = entryState.phoneError.triggered,
                                        isFinalSubmissionCheck = false
                                    ),
                                    errorMessages = emptyList()
                                )
                            )
                        )
                    }
                }

                is ChangePhoneNumberEntryState.PhoneSubmittedCodePending -> {
                    // The number still matches the submitted one, so only the stored number object
                    // is replaced and the code, errors and timer are kept.
                    if (phoneNumber.isFunctionallyEquivalent(entryState.phoneNumber)) {
                        _state.emit(
                            _state.value.copy(
                                entryState = entryState.copy(
                                    phoneNumber = phoneNumber
                                )
                            )
                        )
                    } else {
                        // The pending number and its resend time are kept inside PhoneEntry so the
                        // branch at the top of this method can restore them. Validation of the new
                        // number starts from no triggered verifiers.
                        _state.emit(
                            _state.value.copy(
                                entryState = ChangePhoneNumberEntryState.PhoneEntry(
                                    phoneNumber = phoneNumber,
                                    oldSubmittedNumber = entryState.phoneNumber,
                                    storedResendTime = entryState.resendTriggerTime,
                                    phoneError = getErrorsForPhoneNumber(
                                        phone = phoneNumber,
                                        existingTriggers = setOf(),
                                        isFinalSubmissionCheck = false
                                    )
                                )
                            )
                        )
                    }
                }

                // Edits arriving during a request or after completion are dropped without logging.
                ChangePhoneNumberEntryState.Loading,
                is ChangePhoneNumberEntryState.SubmissionComplete -> Unit
            }
        }
    }

    /**
     * Runs every PhoneNumberVerifier against phone.number. The trigger set and final-check flag
     * are passed through unchanged. Callers read the returned set's active errors to decide
     * whether to block submission.
     */
    private fun getErrorsForPhoneNumber(
        phone: PhoneNumber,
        existingTriggers: Set<InputVerifier>,
        isFinalSubmissionCheck: Boolean = false
    ): InputErrorSet = InputVerifier.runInputVerifiers(
        inputToCheck = phone.number,
        allVerifiers = PhoneNumberVerifier.values().map { it.inputVerifier }.toSet(),
        previousTriggeredVerifiers = existingTriggers,
        isFinalSubmissionCheck = isFinalSubmissionCheck
    )

    /**
     * Opens the confirmation dialog and makes no server call; the request is sent later by
     * confirmPhoneNumberSubmission. A number that fails the final check is put back into a fresh
     * PhoneEntry from whatever state was active. A valid number opens the dialog only from
     * PhoneEntry.
     */
    fun submitPhoneNumber(phoneNumber: PhoneNumber) {
        val phoneNumberErrors =
            getErrorsForPhoneNumber(phoneNumber, setOf(), isFinalSubmissionCheck = true)
        // The snapshot is taken synchronously, and the emitted copy is built from it, not from the
        // state at the moment the coroutine runs.
        val startingState = _state.value
        val currentEntryState = startingState.entryState
        // Don't submit a phone number with errors
        if (phoneNumberErrors.active.isNotEmpty()) {
            viewModelScope.launch {
                // A new PhoneEntry is built here, so any field not passed, such as
                // oldSubmittedNumber or storedResendTime, takes its default value instead of the
                // previous one.
                _state.emit(
                    startingState.copy(
                        entryState = ChangePhoneNumberEntryState.PhoneEntry(
                            phoneNumber = phoneNumber,
                            phoneError = phoneNumberErrors
                        )
                    )
                )
            }
        } else if (currentEntryState is ChangePhoneNumberEntryState.PhoneEntry) {
            analytics.logEvent(Event.RecoveryAddPhoneNumberSubmitTap)
            viewModelScope.launch {
                _state.emit(
                    startingState.copy(
                        entryState = currentEntryState.copy(
                            isShowingSubmissionDialog = true
                        )
                    )
                )
            }
        } else {
            // A valid number submitted from any other state is only logged; the state is left as
            // it was.
            analytics.logUnexpectedError(
                Throwable(
                    "Confirming submit phone number from " +
                            "non Phone Entry state shouldn't happen"
                )
            )
        }
    }

    /**
     * Emits Loading, sends the number, then maps the result. Success moves to code entry with a 30
     * s resend wait. ApiFailure, NetworkFailure and UnknownFailure show a generic message. An HTTP
     * 404 marks the number as in use, and any other HTTP code shows an invalid-number message.
     * Every failure path closes the dialog and returns to the captured PhoneEntry.
     */
    fun confirmPhoneNumberSubmission(phoneNumber: PhoneNumber) {
        analytics.logEvent(Event.RecoveryConfirmationModalConfirmTap)
        val startingState = _state.value
        val currentEntryState = startingState.entryState
        if (currentEntryState is ChangePhoneNumberEntryState.PhoneEntry) {
            viewModelScope.launch {
                // Loading is emitted before the suspending call, so newPhoneNumberTyped and
                // newCodeTyped ignore input while the request is running.
                _state.emit(startingState.copy(entryState = ChangePhoneNumberEntryState.Loading))
                val submitResponse = source.submitPhoneNumber(phoneNumber)
                if (submitResponse is ApiResult.Success) {
                    analytics.logEvent(Event.RecoveryAddPhoneNumberSuccess)
                    analytics.logEvent(Event.RecoveryVerifyPhoneNumberView)
                    // Built from startingState, so anything emitted between the snapshot and the
                    // response is overwritten.
                    _state.emit(
                        startingState.copy(
                            entryState = ChangePhoneNumberEntryState.PhoneSubmittedCodePending(
                                phoneNumber,
                                resendTriggerTime = System.currentTimeMillis() + 30_000
                            )
                        )
                    )
                } else if (submitResponse is ApiResult.Failure.ApiFailure ||
                    submitResponse is ApiResult.Failure.NetworkFailure ||
                    submitResponse is ApiResult.Failure.UnknownFailure
                ) {
                    // All three of these failure kinds are logged with isNetworkError = true, even
                    // though only one of them is a network failure.
                    analytics.logEvent(
                        Event.RecoveryAddPhoneNumberError(isNetworkError = true)
                    )
                    // Restores the PhoneEntry captured before the request rather than Loading, so
                    // the typed number and its errors come back.
                    _state.emit(
                        startingState.copy(
                            entryState = currentEntryState.copy(
                                isShowingSubmissionDialog = false,
                                errorMessages = listOf(StringId.Resource(R.string.something_wrong_try_again))
                            )
                        )
                    )
                } else if (submitResponse is ApiResult.Failure.HttpFailure) {
                    analytics.logEvent(Event.RecoveryAddPhoneNumberError(isNetworkError = false))
                    // Only status 404 is treated as "number in use". isPhoneInUse stays true until
                    // confirmDuplicateNumberDialogSeen clears it.
                    val isInUse = submitResponse.code == 404
                    if (isInUse) {
                        _state.emit(
                            startingState.copy(
                                entryState = currentEntryState.copy(
                                    isShowingSubmissionDialog = false,
                                    isPhoneInUse = true,
                                    errorMessages = listOf(StringId.Resource(R.string.phone_taken))
                                )
                            )
                        )
                    } else {
                        _state.emit(
                            startingState.copy(
                                entryState = currentEntryState.copy(
                                    isShowingSubmissionDialog = false,
                                    errorMessages = listOf(StringId.Resource(R.string.invalid_phone_number))
                                )
                            )
                        )
                    }
                }
            }
        } else {
            analytics.logUnexpectedError(
                Throwable(
                    "Confirming submit phone number from " +
                            "non Phone Entry state shouldn't happen"
                )
            )
        }
    }

    /**
     * Acts only during PhoneSubmittedCodePending. It keeps the previously triggered code verifiers
     * and clears any server error message from an earlier verification attempt.
     */
    fun newCodeTyped(code: String) {
        viewModelScope.launch {
            when (val currentState = _state.value.entryState) {
                ChangePhoneNumberEntryState.Loading,
                is ChangePhoneNumberEntryState.PhoneEntry,
                is ChangePhoneNumberEntryState.SubmissionComplete -> {
                    // Weird and shouldn't happen, but no need to crash
                }

                is ChangePhoneNumberEntryState.PhoneSubmittedCodePending -> {
                    _state.emit(
                        _state.value.copy(
                            entryState = currentState.copy(
                                typedCode = code,
                                codeError = getErrorsForTypedCode(
                                    code = code,
                                    existingTriggers = currentState.codeError.triggered,
                                    isFinalSubmissionCheck = false
                                ),
                                errorMessages = emptyList()
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs the final code check from an empty trigger set. If errors are found, it stays in code
     * entry and shows them. Otherwise it emits Loading and sends the code as an integer together
     * with the pending phone number. Failures return to the captured pending state with a message,
     * and success completes the flow.
     */
    fun submitCode(code: String) {
        val originalState = _state.value
        val currentEntryState = originalState.entryState
        if (currentEntryState is ChangePhoneNumberEntryState.PhoneSubmittedCodePending) {
            // Make sure there are no other errors
            val codeErrors =
                getErrorsForTypedCode(code = code, existingTriggers = setOf(), true)
            if (codeErrors.active.isNotEmpty()) {
                viewModelScope.launch {
                    _state.emit(
                        originalState.copy(
                            entryState = currentEntryState.copy(
                                codeError = codeErrors
                            )
                        )
                    )
                }
            } else {
                analytics.logEvent(Event.RecoveryVerifyPhoneNumberVerifyTap)
                viewModelScope.launch {
                    // While Loading is active, newCodeTyped ignores input, and resendVerification
                    // and showSkipVerification have no effect on state.
                    _state.emit(originalState.copy(entryState = ChangePhoneNumberEntryState.Loading))
                    val verificationResult = source.submitVerificationCode(
                        code = code.toInt(),
                        phone =
                        currentEntryState.phoneNumber
                    )
                    // Generic failures restore the pending state captured before the request, with
                    // the same typed code and timer, and add a retry message.
                    if (verificationResult is ApiResult.Failure.ApiFailure ||
                        verificationResult is ApiResult.Failure.NetworkFailure ||
                        verificationResult is ApiResult.Failure.UnknownFailure
                    ) {
                        analytics.logEvent(
                            Event.RecoveryVerifyPhoneNumberError(isNetworkError = true)
                        )
                        _state.emit(
                            originalState.copy(
                                entryState = currentEntryState
                                    .copy(
                                        errorMessages = listOf(
                                            StringId.Resource(
                                                R.string.something_wrong_try_again
                                            )
                                        )
                                    )
                            )
                        )
                    } else if (verificationResult is ApiResult.Failure.HttpFailure) {
                        analytics.logEvent(
                            Event.RecoveryVerifyPhoneNumberError(isNetworkError = false)
                        )
                        // The skip option turns on for status 401 and, once shown, stays on for
                        // later HTTP failures. Example: a 400 with the option off leaves it off, a
                        // 401 turns it on, and a following 400 keeps it on.
                        val shouldSkip = verificationResult.code == 401 ||
                                currentEntryState.showSkipVerify
                        _state.emit(
                            originalState.copy(
                                entryState = currentEntryState
                                    .copy(
                                        errorMessages = listOf(
                                            StringId.Resource(R.string.invalid_sms_code)
                                        ),
                                        showSkipVerify = shouldSkip
                                    )
                            )
                        )
                    } else if (verificationResult is ApiResult.Success) {
                        analytics.logEvent(Event.RecoveryVerifyPhoneNumberSuccess)
                        // Success replaces the whole entry state with SubmissionComplete using its
                        // default arguments, unlike the skip paths, which pass isSkipped = true.
                        _state.emit(
                            originalState.copy(
                                entryState = ChangePhoneNumberEntryState.SubmissionComplete()
                            )
                        )
                    }
                }
            }
        } else {
            analytics.logUnexpectedError(
                Throwable("Submitted SMS verification code from weird state")
            )
        }
    }

    /**
     * Same as getErrorsForPhoneNumber but runs every SmsCodeVerifier against the raw typed code
     * string.
     */
    private fun getErrorsForTypedCode(
        code: String,
        existingTriggers: Set<InputVerifier>,
        isFinalSubmissionCheck: Boolean = false
    ): InputErrorSet = InputVerifier.runInputVerifiers(
        inputToCheck = code,
        allVerifiers = SmsCodeVerifier.values().map { it.inputVerifier }.toSet(),
        previousTriggeredVerifiers = existingTriggers,
        isFinalSubmissionCheck = isFinalSubmissionCheck
    )

    /**
     * Closes the confirmation dialog and keeps the typed number. The event is logged even when the
     * state is not PhoneEntry and nothing changes.
     */
    fun abortPhoneSubmission() {
        analytics.logEvent(Event.RecoveryConfirmationModalEditTap)
        val originalState = _state.value
        if (originalState.entryState is ChangePhoneNumberEntryState.PhoneEntry) {
            viewModelScope.launch {
                _state.emit(
                    originalState.copy(
                        entryState = originalState.entryState.copy(
                            isShowingSubmissionDialog = false
                        )
                    )
                )
            }
        }
    }

    /** Asks the server to send the pending number a new code, then starts the 30 s wait again. */
    fun resendVerification(phoneNumber: PhoneNumber) {
        // Unlike most methods here, the entry state is read after the request returns, so the
        // timer resets only if code entry is still active then. A failed request leaves the state
        // untouched and shows no message.
        viewModelScope.launch {
            if (source.submitPhoneNumber(phoneNumber) is ApiResult.Success) {
                val entryState = _state.value.entryState
                if (entryState is ChangePhoneNumberEntryState.PhoneSubmittedCodePending) {
                    _state.emit(_state.value.copy(entryState = entryState.copy(resendTriggerTime = System.currentTimeMillis() + 30_000)))
                }
            }
        }
    }

    /**
     * Logs the resend-tap event but only reveals the skip option; the actual resend is done by
     * resendVerification. It has no effect outside code entry.
     */
    fun showSkipVerification() {
        analytics.logEvent(Event.RecoveryVerifyPhoneNumberResendTap)
        val originalState = _state.value
        if (originalState.entryState is ChangePhoneNumberEntryState.PhoneSubmittedCodePending) {
            viewModelScope.launch {
                _state.emit(
                    originalState.copy(
                        entryState = originalState.entryState.copy(
                            showSkipVerify = true
                        )
                    )
                )
            }
        }
    }

    /**
     * No state check is made, so this completes the flow as skipped from any entry state,
     * including Loading or PhoneEntry.
     */
    fun skipVerification() {
        analytics.logEvent(Event.RecoveryVerifyPhoneNumberSkipTap)
        viewModelScope.launch {
            _state.emit(
                _state.value.copy(
                    entryState = ChangePhoneNumberEntryState.SubmissionComplete(
                        isSkipped = true
                    )
                )
            )
        }
    }

    /**
     * Clears the in-use flag set by a 404 in confirmPhoneNumberSubmission, and only while in
     * PhoneEntry.
     */
    fun confirmDuplicateNumberDialogSeen() {
        val originalState = _state.value
        if (originalState.entryState is ChangePhoneNumberEntryState.PhoneEntry) {
            viewModelScope.launch {
                _state.emit(
                    originalState.copy(
                        entryState = originalState.entryState.copy(
                            isPhoneInUse = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Completes the flow as skipped only when the call succeeds and returns true. A false value or
     * any failure leaves the state unchanged, and the current entry state is not checked.
     */
    fun checkForUpdatedPhoneNumber() {
        viewModelScope.launch {
            val result = source.checkForNewPhoneNumber()
            if (result is ApiResult.Success && result.value) {
                _state.emit(
                    _state.value.copy(
                        entryState = ChangePhoneNumberEntryState.SubmissionComplete(
                            isSkipped = true
                        )
                    )
                )
            }
        }
    }

    /**
     * The logout dialog can only be opened from PhoneEntry, but the tap is logged from any state.
     */
    fun showLogoutDialog() {
        analytics.logEvent(Event.RecoveryLogoutStartTap)
        val originalState = _state.value
        if (originalState.entryState is ChangePhoneNumberEntryState.PhoneEntry) {
            viewModelScope.launch {
                _state.emit(
                    originalState.copy(
                        entryState = originalState.entryState.copy(
                            isShowingLogoutDialog = true
                        )
                    )
                )
            }
        }
    }

    /**
     * Mirrors showLogoutDialog: it only clears the flag in PhoneEntry and logs in every state.
     */
    fun dismissLogoutDialog() {
        analytics.logEvent(Event.RecoveryLogoutCancelTap)
        val originalState = _state.value
        if (originalState.entryState is ChangePhoneNumberEntryState.PhoneEntry) {
            viewModelScope.launch {
                _state.emit(
                    originalState.copy(
                        entryState = originalState.entryState.copy(
                            isShowingLogoutDialog = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs on the IO dispatcher. logoutTrigger is emitted only after logoutSource.logout() has
     * returned, and the screen state itself is not changed.
     */
    fun logout() {
        analytics.logEvent(Event.RecoveryLogoutConfirmTap)
        viewModelScope.launch(defaultDispatcherSet.IO) {
            logoutSource.logout()
            _logoutTrigger.emit(true)
        }
    }
}
