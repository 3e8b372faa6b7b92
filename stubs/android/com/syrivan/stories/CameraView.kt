// Stand-in for the camera, a device that isn't here: the screen offers the gallery, whose picked
// image goes through the same review and upload, and its shutter reports a closed camera.
package com.syrivan.stories

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrivan.design.black

/**
 * The camera screen with its bottom bar. The photo comes from the gallery (the second argument of
 * onImage is false: not taken with the camera); this build binds no camera device, so the shutter
 * reports a closed camera to onError.
 */
@Composable
fun CameraView(
    onImage: (Uri, Boolean) -> Unit,
    onError: (ImageCaptureException) -> Unit,
    onExit: () -> Unit,
) {
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onImage(it, false) }
    }
    BackHandler { onExit() }
    Box(Modifier.background(black).fillMaxSize()) {
        BottomCameraActions(Modifier.align(Alignment.BottomCenter), true) { action ->
            when (action) {
                CameraUIAction.OnGalleryViewClick -> galleryLauncher.launch("image/*")
                CameraUIAction.OnCameraClick ->
                    onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "No camera is bound", null))
                CameraUIAction.OnSwitchCameraClick -> Unit
                CameraUIAction.Exit -> onExit()
            }
        }
    }
}
