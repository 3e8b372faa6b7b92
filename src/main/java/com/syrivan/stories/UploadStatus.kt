/*
 * A closed set of upload states, each a singleton object that carries no data.
 */
package com.syrivan.stories

sealed class UploadStatus {
    object Failure : UploadStatus()
    object Loading : UploadStatus()
    object Success : UploadStatus()
    object Unstarted : UploadStatus()
}
