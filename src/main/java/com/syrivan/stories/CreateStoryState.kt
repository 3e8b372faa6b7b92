/*
 * Screen states for story creation: a camera preview, a review of a chosen image carrying pending,
 * error and done flags, or one of three data-free states.
 */
package com.syrivan.stories

import android.net.Uri

sealed class CreateStoryState {
    data class Preview(val daag: String) : CreateStoryState()
    data class Review(
        val daag: String,
        val image: Uri,
        val isPending: Boolean,
        val showError: Boolean,
        val done: Boolean
    ) : CreateStoryState()

    object Error : CreateStoryState()
    object Empty : CreateStoryState()
    object AlreadyUploaded : CreateStoryState()
}
