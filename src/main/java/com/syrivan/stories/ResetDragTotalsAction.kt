/*
 * Zeroes both drag totals in place, so any holder of the same refs sees them reset.
 */
package com.syrivan.stories

import kotlin.jvm.internal.Ref

private class ResetDragTotalsAction(
    private val totalDragX: Ref.FloatRef,
    private val totalDragY: Ref.FloatRef,
) : () -> Unit {
    override fun invoke() {
        totalDragX.element = 0f
        totalDragY.element = 0f
    }
}
