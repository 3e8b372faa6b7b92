/*
 * Models each state of the phone-number change flow: loading, entering a number, waiting for a
 * verification code, and finished.
 */
package com.syrivan.settings

import com.syrivan.design.composable.StringId
import com.syrivan.utils.input.InputErrorSet

sealed class ChangePhoneNumberEntryState {
  /**
   * Loading is a singleton object, so there is only one Loading value to compare against.
   */
  object Loading : ChangePhoneNumberEntryState()
  /**
   * Every field has a default, so PhoneEntry() gives a blank number with no dialogs, stored times
   * or errors.
   */
  data class PhoneEntry(
    val phoneNumber: PhoneNumber = PhoneNumber.blank,
    val isShowingSubmissionDialog: Boolean = false,
    val isShowingLogoutDialog: Boolean = false,
    val oldSubmittedNumber: PhoneNumber? = null,
    val storedResendTime: Long? = null,
    val isPhoneInUse: Boolean = false,
    val phoneError: InputErrorSet = InputErrorSet(),
    val errorMessages: List<StringId> = listOf()
  ) : ChangePhoneNumberEntryState()

  /**
   * resendTriggerTime has no default, so every pending state must carry one.
   */
  data class PhoneSubmittedCodePending(
    val phoneNumber: PhoneNumber,
    val typedCode: String = "",
    val resendTriggerTime: Long,
    val showSkipVerify: Boolean = false,
    val codeError: InputErrorSet = InputErrorSet(),
    val errorMessages: List<StringId> = listOf()
  ) : ChangePhoneNumberEntryState()

  /**
   * isSkipped defaults to false, so a bare SubmissionComplete() records no skip.
   */
  data class SubmissionComplete(
    val isSkipped: Boolean = false
  ) : ChangePhoneNumberEntryState()
}
