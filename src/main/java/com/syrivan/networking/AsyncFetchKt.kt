/*
 * Adds a Single extension that logs any stream error and then emits UnexpectedError in its place.
 */
@file:JvmName("AsyncFetchKt")

package com.syrivan.networking

import com.syrivan.getDefaultAnalytics
import io.reactivex.Single

fun <T, R : Throwable> Single<AsyncFetch<T, R>>.logAndReturnUnexpectedError(): Single<AsyncFetch<T, R>> {
    return onErrorReturn {
        getDefaultAnalytics().logUnexpectedError(it)
        AsyncFetch.Failure.UnexpectedError()
    }
}
