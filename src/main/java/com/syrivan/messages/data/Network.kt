/*
 * Qualifier annotation that marks injected bindings as network-related.
 */
package com.syrivan.messages.data

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.SOURCE)
annotation class Network
