/*
 * Events the camera preview emits: exit, retry permission, or an image Uri.
 */
package com.syrivan.stories

import android.net.Uri

sealed class CameraPreviewEvents {
    object Exit: CameraPreviewEvents()
    object RetryPermission: CameraPreviewEvents()
    data class OnImage(val image: Uri): CameraPreviewEvents()
}
