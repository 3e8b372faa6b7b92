/*
 * Response body whose todaysBdays list BirthdayApiSource maps into timeline content.
 */
package com.syrivan.birthdays

data class BirthdayContentResponse(
    val todaysBdays: List<BirthdayResponseContent>
)
