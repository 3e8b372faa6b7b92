/*
 * Wraps the list of story viewers in a single response object.
 */
package com.syrivan.stories

data class StoryViewersResponse(val storyViewers: List<StoryViewer>)
