/*
 * Holds the recovery contact form state for Compose and checks it before submission. The state is
 * seeded from optional CXSupportUserData and then replaced as a whole by copy, never changed in
 * place. validateInputs runs the required fields through updateErrorsForEntry with a Verifier, and
 * the phone number straight through InputVerifier. It then reports whether any checked field still
 * has active errors.
 */
package com.syrivan.settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.syrivan.onboarding.walkthrough.CXSupportUserData
import com.syrivan.utils.input.InputVerifier
import com.syrivan.utils.input.InputVerifier.Companion.CommonVerifiers

class AccountRecoveryContactViewModel(
    cxSupportUserData: CXSupportUserData? = null,
) : ViewModel() {
    /**
     * Only username, the birth fields, notes and phone are taken from the support data; fullName
     * and email keep their blank defaults, and null strings become empty text.
     */
    private val initialState =
        cxSupportUserData?.let {
            val username = EntryState(it.username.orEmpty())
            val birthDate = EntryState(it.birthDate.orEmpty())
            val birthPlace = EntryState(it.birthPlace.orEmpty())
            val birthTime = EntryState(it.birthTime.orEmpty())
            val notes = EntryState(it.notes.orEmpty())
            val phoneNumber =
                PhoneNumberEntryState(
                    typedPhoneNumber = it.phoneNumber ?: PhoneNumber.blank,
                )
            AccountRecoveryContactState(
                phoneNumberEntryState = phoneNumber,
                birthDate = birthDate,
                birthTime = birthTime,
                birthPlace = birthPlace,
                username = username,
                notes = notes,
            )
        } ?: AccountRecoveryContactState()

    /**
     * Backed by Compose snapshot state, so assigning a new copy here is the change the UI
     * observes.
     */
    var state by mutableStateOf(initialState)

    /**
     * Returns a copy of entry whose errorSet comes from running the chosen verifiers over its
     * text, with existingTriggers passed in so verifiers that fired earlier are taken into
     * account; the default runs only the notEmpty check.
     */
    fun updateErrorsForEntry(
        entry: EntryState,
        existingTriggers: Set<InputVerifier>,
        isFinalSubmissionCheck: Boolean = false,
        verifier: AccountRecoveryContactViewModel.Verifier = AccountRecoveryContactViewModel.Verifier.NotBlankVerifier,
    ): EntryState =
        entry.copy(
            errorSet =
                InputVerifier.runInputVerifiers(
                    inputToCheck = entry.inputText,
                    allVerifiers = verifier.verifiers,
                    previousTriggeredVerifiers = existingTriggers,
                    isFinalSubmissionCheck = isFinalSubmissionCheck,
                ),
        )

    fun validateInputs(context: Context): Boolean {
        val currentState = state

        // The phone number is checked separately because its errors live in phoneError on
        // PhoneNumberEntryState rather than in an EntryState errorSet.
        val newPhoneErrorSet =
            InputVerifier.runInputVerifiers(
                inputToCheck = currentState.phoneNumberEntryState.typedPhoneNumber.number,
                allVerifiers = Verifier.PhoneVerifier.verifiers,
                previousTriggeredVerifiers = currentState.phoneNumberEntryState.phoneError.triggered,
                isFinalSubmissionCheck = true,
            )
        val newPhoneNumberEntryState =
            currentState.phoneNumberEntryState.copy(
                phoneError = newPhoneErrorSet,
            )

        // username, birthTime and notes are copied unchanged, so they are never validated and
        // cannot block submission.
        val newState =
            currentState.copy(
                fullName =
                    updateErrorsForEntry(
                        currentState.fullName,
                        currentState.fullName.errorSet.triggered,
                        isFinalSubmissionCheck = true,
                        verifier = AccountRecoveryContactViewModel.Verifier.NotBlankVerifier,
                    ),
                phoneNumberEntryState = newPhoneNumberEntryState,
                birthDate =
                    updateErrorsForEntry(
                        currentState.birthDate,
                        currentState.birthDate.errorSet.triggered,
                        isFinalSubmissionCheck = true,
                        verifier = AccountRecoveryContactViewModel.Verifier.NotBlankVerifier,
                    ),
                birthPlace =
                    updateErrorsForEntry(
                        currentState.birthPlace,
                        currentState.birthPlace.errorSet.triggered,
                        isFinalSubmissionCheck = true,
                        verifier = AccountRecoveryContactViewModel.Verifier.NotBlankVerifier,
                    ),
                email =
                    updateErrorsForEntry(
                        currentState.email,
                        currentState.email.errorSet.triggered,
                        isFinalSubmissionCheck = true,
                        verifier = AccountRecoveryContactViewModel.Verifier.EmailVerifier,
                    ),
            )

        // The new state is stored before the result is read, so any errors found are shown even
        // when this returns false.
        state = newState

        // True only when all five checked fields have empty active error sets; a single active
        // error in any of them makes it false.
        return state.fullName.errorSet.active.isEmpty() &&
            state.phoneNumberEntryState.phoneError.active.isEmpty() &&
            state.birthDate.errorSet.active.isEmpty() &&
            state.birthPlace.errorSet.active.isEmpty() &&
            state.email.errorSet.active.isEmpty()
    }

    /**
     * Each Verifier names a fixed set of checks that is passed to InputVerifier.runInputVerifiers;
     * NoVerifier's empty set adds none.
     */
    sealed class Verifier(
        val verifiers: Set<InputVerifier>,
    ) {
        data object NoVerifier : Verifier(setOf())

        data object NotBlankVerifier : Verifier(
            verifiers =
                setOf(
                    CommonVerifiers.notEmpty,
                ),
        )

        /**
         * Like PhoneVerifier, this pairs notEmpty with a format check on the same text.
         */
        data object EmailVerifier : Verifier(
            verifiers =
                setOf(
                    CommonVerifiers.notEmpty,
                    CommonVerifiers.isEmail,
                ),
        )

        data object PhoneVerifier : Verifier(
            verifiers =
                setOf(
                    CommonVerifiers.notEmpty,
                    CommonVerifiers.isNumber,
                ),
        )
    }
}
