package com.syrivan.daag

import com.syrivan.networking.CostarApi
import com.syrivan.utils.DateProvider
import com.syrivan.utils.todayAtMidnightUtc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's day at a glance: the line of today's daily timeline that the push notification
 * carries, fetched from the server.
 */
class DaagRepository(
    private val api: CostarApi,
    private val dateProvider: DateProvider,
) {
    /** The latest day at a glance fetched, here or with home's timeline; empty before the first. */
    var currentDaag: String = ""

    /** Fetches today's day at a glance for each collector; emits nothing when the server has none. */
    val daag: Flow<String> = flow {
        val response = api.getTimelineDailyCoroutine(dateProvider.offsetDateTime.todayAtMidnightUtc())
        response.body()?.today?.pushNotificationText?.takeIf { response.isSuccessful }?.let {
            currentDaag = it
            emit(it)
        }
    }
}
