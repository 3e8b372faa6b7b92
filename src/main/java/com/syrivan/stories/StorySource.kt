/*
 * Story upload contract: one call fetches upload data or fails with AlreadyUploadedAStoryToday;
 * the other uploads a photo bitmap with its URL and fields.
 */
package com.syrivan.stories

import android.graphics.Bitmap

import com.syrivan.models.MediaId
import com.syrivan.networking.AsyncFetch

interface StorySource {
    suspend fun getStoryUploadUrl(): AsyncFetch<StoryUploadDataResponse, AlreadyUploadedAStoryToday>

    suspend fun uploadPhoto(
        bitmap: Bitmap,
        daagText: String,
        uploadUrl: String,
        postInfo: StoryUploadAwsFields,
        mediaId: MediaId
    ): AsyncFetch<Unit, Throwable>
}
