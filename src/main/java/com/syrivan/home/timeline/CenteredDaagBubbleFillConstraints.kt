/*
 * Shared constraint block that stretches a child across the parent's full width while it keeps its
 * own height.
 */
package com.syrivan.home.timeline

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object CenteredDaagBubbleFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.height = Dimension.wrapContent
        it.width = Dimension.fillToConstraints
    }
}
