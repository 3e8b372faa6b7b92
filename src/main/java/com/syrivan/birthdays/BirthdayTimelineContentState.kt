/*
 * Sealed timeline states: Loading and Error carry no data, while Loaded holds the content list.
 */
package com.syrivan.birthdays

sealed class BirthdayTimelineContentState {
    object Loading : BirthdayTimelineContentState()
    data class Loaded(
        val content: List<BirthdayContent>
    ) : BirthdayTimelineContentState()
    object Error : BirthdayTimelineContentState()
}
