/*
 * Pairs a display name with a birthday that may be absent, held as null.
 */
package com.syrivan.yearahead

import org.threeten.bp.OffsetDateTime

data class NameAndBirthday(
    val name: String,
    val birthday: OffsetDateTime?
)
