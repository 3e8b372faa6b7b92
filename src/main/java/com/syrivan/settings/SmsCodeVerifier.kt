package com.syrivan.settings

import com.syrivan.R
import com.syrivan.utils.input.InputVerifier

/**
 * The rules of a typed SMS code. Together they guarantee a short run of digits, which the code's
 * submission reads as a number.
 */
enum class SmsCodeVerifier(val inputVerifier: InputVerifier) {
    NOT_EMPTY(InputVerifier.Companion.CommonVerifiers.notEmpty),
    DIGITS(InputVerifier(R.string.invalid_sms_code) { code -> code.length <= 9 && code.all(Char::isDigit) })
}
