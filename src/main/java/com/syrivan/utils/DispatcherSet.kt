/*
 * Groups three coroutine dispatchers into one value passed as a unit.
 */
package com.syrivan.utils

import kotlinx.coroutines.CoroutineDispatcher

data class DispatcherSet(
    val main: CoroutineDispatcher,
    val IO: CoroutineDispatcher,
    val default: CoroutineDispatcher
)
