package com.syrivan.utils

/**
 * A value that may be absent, for stored values where null can't be kept.
 */
data class Optional<out T>(val value: T?) {
    fun toNullable(): T? = value
}

fun <T> T?.toOptional(): Optional<T> = Optional(this)
