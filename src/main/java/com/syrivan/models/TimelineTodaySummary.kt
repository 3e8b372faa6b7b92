/*
 * Pairs today's update and a photo URL with three click callbacks; only dailySummaryOnClick takes
 * an argument.
 */
package com.syrivan.models

data class TimelineTodaySummary(val today: Today,
                                val photoUrl: String,
                                val profilePhotoOnClick: () -> Unit,
                                val dailySummaryOnClick: (GroupedUpdate) -> Unit,
                                val updatesOnClick: () -> Unit)
