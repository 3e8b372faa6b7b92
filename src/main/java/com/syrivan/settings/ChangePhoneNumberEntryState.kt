package com.syrivan.settings

import com.syrivan.design.composable.StringId
import com.syrivan.utils.input.InputErrorSet

sealed class ChangePhoneNumberEntryState {
  object Loading : ChangePhoneNumberEntryState()
  /**
   * Every field has a default, so PhoneEntry() is a blank form with no dialogs or errors.
   */
  data class PhoneEntry(
    val typedPhoneNumber: PhoneNumber = PhoneNumber.blank,
    val showConfirmationDialog: Boolean = false,
    val showLogoutDialog: Boolean = false,
    val oldSubmittedNumber: PhoneNumber? = null,
    val storedResendTime: Long? = null,
    val showNumberInUseDialog: Boolean = false,
    val phoneError: InputErrorSet = InputErrorSet(),
    val apiErrors: List<StringId> = listOf()
  ) : ChangePhoneNumberEntryState()

  /**
   * resendTime has no default, so every pending state must carry one.
   */
  data class PhoneSubmittedCodePending(
    val phoneNumber: PhoneNumber,
    val typedCode: String = "",
    val resendTime: Long,
    val showSkipVerify: Boolean = false,
    val codeError: InputErrorSet = InputErrorSet(),
    val apiErrors: List<StringId> = listOf()
  ) : ChangePhoneNumberEntryState()

  data class SubmissionComplete(
    val skippedVerify: Boolean = false
  ) : ChangePhoneNumberEntryState()
}
