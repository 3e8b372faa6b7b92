/*
 * Holds a single media type value as one immutable data class field.
 */
package com.syrivan.stories

data class CostarMediaTypeUploadRequest(val mediaType: CostarMediaType)
