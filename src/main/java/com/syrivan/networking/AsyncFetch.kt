/*
 * Models the outcome of an asynchronous fetch as either a Success that carries the data or one of
 * three Failure cases: network down, an expected error of the declared type, or an unexpected
 * error that carries no details.
 */
package com.syrivan.networking

sealed class AsyncFetch<ExpectedData, PotentialKnownError : Throwable> {

    sealed class Failure<ExpectedData, PotentialKnownError : Throwable> : AsyncFetch<ExpectedData, PotentialKnownError>() {
        class NetworkIsDown<ExpectedData, PotentialKnownError : Throwable> : Failure<ExpectedData, PotentialKnownError>()

        data class ExpectedError<ExpectedData, PotentialKnownError : Throwable>(
            val error: PotentialKnownError
        ) : Failure<ExpectedData, PotentialKnownError>()

        class UnexpectedError<ExpectedData, PotentialKnownError : Throwable> : Failure<ExpectedData, PotentialKnownError>()
    }

    data class Success<ExpectedData, PotentialKnownError : Throwable>(
        val value: ExpectedData
    ) : AsyncFetch<ExpectedData, PotentialKnownError>()
}
