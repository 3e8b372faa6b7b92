/*
 * Events the feedback screen reports: a submit carrying the form state, or a cancel.
 */
package com.syrivan.feedback

sealed class ACFeedbackEvent {
    data class OnSubmit(val state: ACFeedbackState) : ACFeedbackEvent()
    object OnCancel : ACFeedbackEvent()
}
