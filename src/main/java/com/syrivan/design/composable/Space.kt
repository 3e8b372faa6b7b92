/*
 * Wraps Spacer to make fixed gaps. The Dp extensions let a gap be written as, for example,
 * 8.dp.toVSpace(), and they delegate to VSpace and HSpace.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun HSpace(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun VSpace(height: Dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun Dp.toVSpace() {
    VSpace(this)
}

@Composable
fun Dp.toHSpace() {
    HSpace(this)
}
