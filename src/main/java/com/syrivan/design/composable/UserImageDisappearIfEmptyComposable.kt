/*
 * Shows a circle-cropped user photo loaded from photoUrl through the ambient Coil image loader,
 * and emits no layout at all when the URL is null, empty or whitespace, so the slot collapses
 * instead of showing a placeholder.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syrivan.design.Dimensions
import kotlin.text.isNullOrBlank

@Composable
fun UserImageDisappearIfEmptyComposable(
    modifier: Modifier = Modifier,
    photoUrl: String? = null,
) {
    // Blank counts as missing, so a URL made only of spaces produces no Image and starts no load
    // request.
    if (!photoUrl.isNullOrBlank()) {
        val context = LocalContext.current
        val imageLoader = LocalImageLoader.current
        val imageRequest = ImageRequest.Builder(context)
            .data(photoUrl)
            .transformations(CircleCropTransformation())
            .build()
        val painter = rememberAsyncImagePainter(imageRequest, imageLoader)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.size(Dimensions.Sizes.userImageSize)
        )
    }
}
