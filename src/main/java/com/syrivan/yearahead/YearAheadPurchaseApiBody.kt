/*
 * Request body for a year-ahead purchase, holding its start day as text.
 */
package com.syrivan.yearahead

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

data class YearAheadPurchaseApiBody(val startDay: String) {
    companion object {
        fun makeForToday(): YearAheadPurchaseApiBody {
            return YearAheadPurchaseApiBody(
                OffsetDateTime.now().format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            )
        }
    }
}
