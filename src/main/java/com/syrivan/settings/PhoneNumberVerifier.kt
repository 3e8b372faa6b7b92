/*
 * Enumerates the phone number checks, each backed by an InputVerifier, with one entry that
 * requires non-empty input.
 */
package com.syrivan.settings

import com.syrivan.utils.input.InputVerifier

enum class PhoneNumberVerifier(val inputVerifier: InputVerifier) {
    NOT_EMPTY(InputVerifier.Companion.CommonVerifiers.notEmpty)
}
