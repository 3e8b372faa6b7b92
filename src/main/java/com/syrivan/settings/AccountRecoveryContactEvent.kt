package com.syrivan.settings

/** What the account recovery form asks its host to do. */
sealed class AccountRecoveryContactEvent {
    data object OpenPrivacyPolicy : AccountRecoveryContactEvent()
    data object OpenDatePicker : AccountRecoveryContactEvent()
    data object OpenTimePicker : AccountRecoveryContactEvent()
    data object OpenLocationPicker : AccountRecoveryContactEvent()
    data object OpenEmailApp : AccountRecoveryContactEvent()
}
