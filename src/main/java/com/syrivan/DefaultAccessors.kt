package com.syrivan

import com.syrivan.analytics.Analytics
import com.syrivan.configuration.RemoteConfig

/*
 * Function forms of two defaults, for callers that call them as functions. They live apart from
 * the vals, whose JVM getters have the same names.
 */

fun getDefaultConfig(): RemoteConfig = defaultConfig

fun getDefaultAnalytics(): Analytics = defaultAnalytics
