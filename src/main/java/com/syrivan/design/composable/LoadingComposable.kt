/*
 * Shows the R.raw.loading resource, painted through Coil, centered in a Box whose size comes from
 * the caller's modifier.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.rememberImagePainter
import com.syrivan.R

@Composable
fun LoadingComposable(modifier: Modifier = Modifier) {
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        // A null contentDescription leaves the image out of accessibility output.
        Image(painter = rememberImagePainter(data = R.raw.loading), contentDescription = null)
    }
}
