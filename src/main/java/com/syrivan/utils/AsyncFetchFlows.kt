package com.syrivan.utils

import com.syrivan.networking.AsyncFetch
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/*
 * Flow forms of AsyncFetch: a fetch written as a flow, and steps that act on its Success.
 */

/**
 * Runs a fetch that [block] gives as a flow and emits its outcome once: the flow's first value as
 * a Success, or a Failure when [block] or the flow throws (NetworkIsDown for an I/O error, else
 * ExpectedError with the exception). The flow then ends, even when the fetch's flow would not.
 */
fun <T> wrapAsyncFetch(block: suspend () -> Flow<T>): Flow<AsyncFetch<T, Throwable>> = flow {
    val fetch: AsyncFetch<T, Throwable> = try {
        AsyncFetch.Success(block().first())
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        AsyncFetch.Failure.NetworkIsDown()
    } catch (e: Exception) {
        AsyncFetch.Failure.ExpectedError(e)
    }
    emit(fetch)
}

/** Runs [action] with each Success value before passing every outcome on. */
fun <T, E : Throwable> Flow<AsyncFetch<T, E>>.performOnAsyncFetchSuccess(
    action: suspend (T) -> Unit
): Flow<AsyncFetch<T, E>> = onEach { fetch ->
    if (fetch is AsyncFetch.Success) action(fetch.value)
}

/**
 * Merges the flows that [transform] gives for each Success value. A Failure ends the flow with an
 * exception (an ExpectedError's own), for a following catch to handle.
 */
@OptIn(FlowPreview::class)
fun <T, E : Throwable, R> Flow<AsyncFetch<T, E>>.flatMapMergeFromAsyncFetch(
    transform: suspend (T) -> Flow<R>
): Flow<R> = flatMapMerge { fetch ->
    when (fetch) {
        is AsyncFetch.Success -> transform(fetch.value)
        is AsyncFetch.Failure.ExpectedError -> throw fetch.error
        is AsyncFetch.Failure -> throw IllegalStateException("The fetch failed: ${fetch::class.simpleName}")
    }
}
