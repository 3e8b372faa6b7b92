/*
 * Lists the touch actions the story viewer can emit as one sealed hierarchy, so a `when` over
 * StoryTouchEvent can be exhaustive. Objects carry no data; data classes carry the user id, media
 * id or viewer list that the action needs.
 */
package com.syrivan.stories

import com.syrivan.models.MediaId
import com.syrivan.models.UserId

sealed class StoryTouchEvent {
    /**
     * The Initiate objects have matching Dismiss objects, while DeleteStory and ReportStory name
     * the target media.
     */
    object InitiateDeleteStory : StoryTouchEvent()
    object InitiateReportStory : StoryTouchEvent()
    object DismissDeleteStory : StoryTouchEvent()
    object DismissReportStory : StoryTouchEvent()

    data class OpenDms(val friendId: UserId) : StoryTouchEvent()
    data class DeleteStory(val mediaId: MediaId) : StoryTouchEvent()
    data class ReportStory(val mediaId: MediaId) : StoryTouchEvent()
    /**
     * viewerCount is stored apart from viewers, so nothing here makes it equal viewers.size.
     */
    data class OpenViewerList(val viewerCount: Int, val viewers: List<StoryViewer>) :
        StoryTouchEvent()

    data class ProfileTouch(val friendId: UserId) : StoryTouchEvent()

    object ExitViewerList : StoryTouchEvent()
    object Exit : StoryTouchEvent()
    object NextUser : StoryTouchEvent()
    object PreviousUser : StoryTouchEvent()
    object NextImage : StoryTouchEvent()
    object PreviousImage : StoryTouchEvent()
}
