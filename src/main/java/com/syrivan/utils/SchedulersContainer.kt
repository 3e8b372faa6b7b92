package com.syrivan.utils

import io.reactivex.Scheduler

/** The Rx schedulers the app works on, passed around together so tests can replace them. */
data class SchedulersContainer(val io: Scheduler)
