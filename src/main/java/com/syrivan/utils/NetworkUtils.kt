package com.syrivan.utils

import androidx.lifecycle.MutableLiveData
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Response

/**
 * Emits the body of a 2xx response and completes empty for any other status. A 2xx response
 * without a body (such as 204) counts as success and emits Unit, for routes that answer nothing.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<Response<T>>.filterSuccess(): Maybe<T> = flatMapMaybe { response ->
    when {
        !response.isSuccessful -> Maybe.empty()
        else -> Maybe.just(response.body() ?: Unit as T)
    }
}

/**
 * Runs the call on [scheduler] and shows [loading] as true while it runs.
 */
fun <T> Maybe<T>.asNetworkCall(loading: MutableLiveData<Boolean>?, scheduler: Scheduler): Maybe<T> =
    subscribeOn(scheduler)
        .doOnSubscribe { loading?.postValue(true) }
        .doFinally { loading?.postValue(false) }
