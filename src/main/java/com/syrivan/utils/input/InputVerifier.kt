package com.syrivan.utils.input

import androidx.annotation.StringRes
import com.syrivan.R

/**
 * One rule a typed input must pass; [errorStringId] is the message shown while it fails.
 */
class InputVerifier(@StringRes val errorStringId: Int, private val isValid: (String) -> Boolean) {

    companion object {
        /** The rules that several forms share. */
        object CommonVerifiers {
            val notEmpty = InputVerifier(R.string.input_error_empty) { it.isNotBlank() }
            val isEmail = InputVerifier(R.string.input_error_email) { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it.trim()) }
            val isNumber = InputVerifier(R.string.input_error_number) { it.all(Char::isDigit) }
        }

        /**
         * Checks [inputToCheck] against [allVerifiers]. A final submission check shows every failing
         * rule and marks it triggered; a check while typing shows only failing rules that a
         * submission has already triggered, so a form doesn't scold what the user is still typing.
         */
        fun runInputVerifiers(
            inputToCheck: String,
            allVerifiers: Set<InputVerifier>,
            previousTriggeredVerifiers: Set<InputVerifier>,
            isFinalSubmissionCheck: Boolean,
        ): InputErrorSet {
            val failing = allVerifiers.filterNot { it.isValid(inputToCheck) }.toSet()
            return if (isFinalSubmissionCheck) {
                InputErrorSet(active = failing, triggered = previousTriggeredVerifiers + failing)
            } else {
                InputErrorSet(active = failing intersect previousTriggeredVerifiers, triggered = previousTriggeredVerifiers)
            }
        }
    }
}
