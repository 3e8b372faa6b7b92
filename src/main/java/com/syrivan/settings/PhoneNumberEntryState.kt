/*
 * Pairs the phone number being typed with the input errors found for it; both default to empty
 * values.
 */
package com.syrivan.settings

import com.syrivan.utils.input.InputErrorSet

data class PhoneNumberEntryState(
    val typedPhoneNumber: PhoneNumber = PhoneNumber.blank,
    val phoneError: InputErrorSet = InputErrorSet(),
)
