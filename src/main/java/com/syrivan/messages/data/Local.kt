/*
 * Dependency-injection qualifier, kept only in source, that tags bindings as Local.
 */
package com.syrivan.messages.data

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.SOURCE)
annotation class Local
