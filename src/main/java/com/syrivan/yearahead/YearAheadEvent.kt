/*
 * Closed set of user actions on the year-ahead report: open a category, open a key date, or go
 * back to the report.
 */
package com.syrivan.yearahead

import com.syrivan.models.KeyDate
import com.syrivan.models.YearAheadCategory

sealed class YearAheadEvent {
    data class ViewCategory(val category: YearAheadCategory) : YearAheadEvent()
    data class ViewDate(val date: KeyDate) : YearAheadEvent()
    object ReturnToReport : YearAheadEvent()
}
