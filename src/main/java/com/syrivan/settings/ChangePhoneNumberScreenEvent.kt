/*
 * Lists every action the change-phone-number screen can receive. Because the class is sealed, a
 * when over these events can cover all cases without an else branch.
 */
package com.syrivan.settings

internal sealed class ChangePhoneNumberScreenEvent {
    object ShowLogoutDialog : ChangePhoneNumberScreenEvent()
    object DismissLogoutDialog : ChangePhoneNumberScreenEvent()
    object TriggerLogout : ChangePhoneNumberScreenEvent()
    object Complete : ChangePhoneNumberScreenEvent()
    object SkipDialogAndHide : ChangePhoneNumberScreenEvent()
    /**
     * Events that carry input hold the PhoneNumber or the raw code text they refer to. The others
     * are singleton objects, so all instances of one are the same object.
     */
    data class SubmitPhoneNumber(val phone: PhoneNumber) : ChangePhoneNumberScreenEvent()
    data class ConfirmPhoneNumberSubmission(val phone: PhoneNumber) : ChangePhoneNumberScreenEvent()
    object AbortPhoneNumberSubmission : ChangePhoneNumberScreenEvent()
    object ConfirmDuplicateNumber : ChangePhoneNumberScreenEvent()
    data class ResendVerification(val phone: PhoneNumber) : ChangePhoneNumberScreenEvent()
    data class SubmitCode(val code: String) : ChangePhoneNumberScreenEvent()
    data class PhoneEdited(val phone: PhoneNumber) : ChangePhoneNumberScreenEvent()
    data class CodeEdited(val code: String) : ChangePhoneNumberScreenEvent()
    object SkipVerification : ChangePhoneNumberScreenEvent()
    object OpenPrivacyPolicy : ChangePhoneNumberScreenEvent()
}
