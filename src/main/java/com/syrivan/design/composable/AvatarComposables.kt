package com.syrivan.design.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.syrivan.design.Dimensions
import com.syrivan.design.black
import com.syrivan.design.white
import com.syrivan.utils.getAvatar

@Composable
fun UserImage(
    modifier: Modifier = Modifier,
    photoUrl: String?,
    size: Dp = Dimensions.Sizes.userImageSize,
    disappearIfEmpty: Boolean = false,
    withBorder: Boolean = false,
    useAlphaOutline: Boolean = false,
    renderFading: Boolean = false,
    showPersonIcon: Boolean = false
) {
    // A white ring, or a faint dark one, around the photo; a fading image is drawn half
    // see-through.
    val decorated = modifier
        .then(if (withBorder) Modifier.border(2.dp, white, CircleShape) else Modifier)
        .then(if (useAlphaOutline) Modifier.border(1.dp, black.copy(alpha = 0.2f), CircleShape) else Modifier)
        .then(if (renderFading) Modifier.alpha(0.5f) else Modifier)
    // A null or blank URL shows no image: a generic avatar when showPersonIcon is set, else a
    // spacer of the same size keeps the layout slot, or nothing is drawn when disappearIfEmpty is
    // true.
    if (photoUrl != null && photoUrl.isNotBlank()) {
        Avatar(decorated, photoUrl, size)
    } else if (showPersonIcon) {
        GenericAvatarComposable(decorated, hashable = Unit, size = size)
    } else if (disappearIfEmpty.not()) {
        Spacer(modifier.size(size))
    }
}

@Composable
fun GenericAvatarComposable(
    modifier: Modifier = Modifier,
    hashable: Any,
    size: Dp = Dimensions.Sizes.userImageSize
) {
    // Avatar resource chosen from the hash once and kept across recompositions
    val avatar = remember { getAvatar(hashable.hashCode()) }
    Avatar(modifier, avatar, size)
}

@Composable
fun ResourceAvatar(
    modifier: Modifier = Modifier,
    @DrawableRes resourceId: Int,
    size: Dp = Dimensions.Sizes.userImageSize
) {
    Image(
        painter = painterResource(id = resourceId),
        contentDescription = null,
        modifier = modifier.size(size),
    )
}

@Composable
private fun Avatar(modifier: Modifier, data: Any?, size: Dp = Dimensions.Sizes.userImageSize) {
    // Data may be a URL string or whatever getAvatar returns. The request is rebuilt on each
    // recomposition and circle-cropped, so a square size gives a round avatar.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(data)
        .crossfade(true)
        .transformations(CircleCropTransformation())
        .build()
    Image(
        painter = rememberAsyncImagePainter(imageRequest),
        contentDescription = null,
        modifier = modifier.size(size),
    )
}
