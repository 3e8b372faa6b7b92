/*
 * Immutable snapshot of the recovery contact form: one entry state per field, all with defaults,
 * so a blank form needs no arguments.
 */
package com.syrivan.settings

data class AccountRecoveryContactState(
    val fullName: EntryState = EntryState(),
    val phoneNumberEntryState: PhoneNumberEntryState = PhoneNumberEntryState(),
    val birthDate: EntryState = EntryState(),
    val birthTime: EntryState = EntryState(),
    val birthPlace: EntryState = EntryState(),
    val username: EntryState = EntryState(),
    val email: EntryState = EntryState(),
    val notes: EntryState = EntryState(),
)
