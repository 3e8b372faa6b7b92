/*
 * Qualifier annotation for distinguishing injected bindings, kept only in source.
 */
package com.syrivan.messages.data

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.SOURCE)
annotation class Cached
