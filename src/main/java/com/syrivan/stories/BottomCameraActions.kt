/*
 * Draws the camera screen's bottom row of three image buttons in a fixed-width Box: gallery at the
 * left edge, capture in the centre and switch camera at the right edge. Each tap is reported to
 * the caller through reaction as a CameraUIAction. isCameraEnabled gates only the capture and
 * switch buttons, so gallery taps are still reported while the camera is disabled.
 */
package com.syrivan.stories

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.composable.getString

@Composable
fun BottomCameraActions(
    modifier: Modifier,
    isCameraEnabled: Boolean,
    reaction: (CameraUIAction) -> Unit
) {
    // The width comes from Dimensions whatever the caller's modifier sets, and the padding after
    // it is taken from inside that width.
    Box(
        modifier = modifier
            .width(Dimensions.Sizes.cameraButtonsGroupSize)
            .padding(Dimensions.Spaces.defaultScreenPadding),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_photo_library),
            contentDescription = getString(R.string.photo_library),
            modifier = Modifier
                .size(Dimensions.Sizes.smallCameraButtonSize)
                .clickable { reaction(CameraUIAction.OnGalleryViewClick) }
                .align(Alignment.CenterStart)
        )

        // It has no align, so it takes the Box's centre alignment.
        Image(
            painter = painterResource(id = R.drawable.ic_camera_button),
            contentDescription = getString(R.string.take_photo),
            modifier = Modifier
                .size(Dimensions.Sizes.largeCameraButtonSize)
                .clickable(enabled = isCameraEnabled) { reaction(CameraUIAction.OnCameraClick) }
        )

        Image(
            painter = painterResource(id = R.drawable.ic_switch_camera),
            contentDescription = getString(R.string.switch_camera),
            modifier = Modifier
                .size(Dimensions.Sizes.smallCameraButtonSize)
                .clickable(enabled = isCameraEnabled) { reaction(CameraUIAction.OnSwitchCameraClick) }
                .align(Alignment.CenterEnd)
        )
    }
}
