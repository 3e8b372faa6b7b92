/*
 * Immutable screen snapshot: an optional user image URL plus the current entry state.
 */
package com.syrivan.settings

data class ChangePhoneNumberScreenState(
    val userImageUrl: String?,
    val entryState: ChangePhoneNumberEntryState,
)
