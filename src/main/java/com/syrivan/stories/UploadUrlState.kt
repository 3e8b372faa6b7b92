/*
 * A closed set of states for fetching upload info, where only Loaded carries data, the
 * StoryUploadDataResponse.
 */
package com.syrivan.stories

sealed class UploadUrlState {
    data class Loaded(val uploadInfo: StoryUploadDataResponse) : UploadUrlState()
    object AlreadyUploaded : UploadUrlState()
    object Loading : UploadUrlState()
    object OtherError : UploadUrlState()
}
