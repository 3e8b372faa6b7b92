/*
 * Abstracts the source of birthday timeline content; BirthdayApiSource implements it.
 */
package com.syrivan.birthdays

import com.syrivan.networking.AsyncFetch

import io.reactivex.Single

interface BirthdayNetworkSource {
    fun getBirthdayContent(): Single<AsyncFetch<BirthdayTimelineContentState, Throwable>>
}
