/*
 * Carries a media type together with daagText as one request body.
 */
package com.syrivan.stories

data class UpdateSunSignUrlBody(
    val mediaType: CostarMediaType,
    val daagText: String,
)
