/*
 * Constraint block that places a child over the given content reference, inset 34dp from its top,
 * 20dp from its bottom and 10dp from each side of the parent.
 */
package com.syrivan.home.timeline

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CenteredDaagBubbleTopConstraints(private val content: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(content.top, 34.dp)
        it.bottom.linkTo(content.bottom, 20.dp)
        it.start.linkTo(it.parent.start, 10.dp)
        it.end.linkTo(it.parent.end, 10.dp)
        // Both sizes fill to these links. The height is the content height minus 54dp, and the
        // width is the parent width minus 20dp.
        it.height = Dimension.fillToConstraints
        it.width = Dimension.fillToConstraints
    }
}
