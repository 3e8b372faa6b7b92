/*
 * Pairs a media id with a Long timestamp; equality and hashing use both.
 */
package com.syrivan.stories

import com.syrivan.models.MediaId

data class ExpiringMediaId(val timestamp: Long, val mediaId: MediaId)
