/*
 * Closed set of actions the camera screen can report, each a singleton.
 */
package com.syrivan.stories

sealed class CameraUIAction {
    object OnCameraClick : CameraUIAction()
    object Exit : CameraUIAction()
    object OnSwitchCameraClick : CameraUIAction()
    object OnGalleryViewClick : CameraUIAction()
}
