/*
 * Groups a media id, an upload URL and that upload's nested AWS form fields.
 */
package com.syrivan.stories

import com.syrivan.models.MediaId

data class StoryUploadDataResponse(
    val mediaId: MediaId,
    val postFields: StoryUploadAwsFields,
    val uploadUrl: String,
)
