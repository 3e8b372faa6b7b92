/*
 * A Throwable with a fixed message saying a story was already uploaded today.
 */
package com.syrivan.stories

class AlreadyUploadedAStoryToday : Throwable("Already uploaded a story today")
