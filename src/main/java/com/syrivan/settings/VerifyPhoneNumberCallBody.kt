/*
 * Pairs an integer code with a phone number string for a verify call.
 */
package com.syrivan.settings

data class VerifyPhoneNumberCallBody(
    val code: Int,
    val phoneNumber: String
)
