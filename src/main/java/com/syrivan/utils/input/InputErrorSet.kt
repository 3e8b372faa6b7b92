package com.syrivan.utils.input

/**
 * The rules an input fails that are shown ([active]) and those a submission has brought up so far
 * ([triggered]).
 */
data class InputErrorSet(
    val active: Set<InputVerifier> = setOf(),
    val triggered: Set<InputVerifier> = setOf(),
)
