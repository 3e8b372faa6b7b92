/*
 * Viewer actions: OpenDms or ProfileTouch for a friend's UserId, or a bare Exit.
 */
package com.syrivan.stories

import com.syrivan.models.UserId

sealed class ViewStoryContextActions{
    data class OpenDms(val friendId: UserId): ViewStoryContextActions()
    data class ProfileTouch(val friendId: UserId): ViewStoryContextActions()
    object Exit: ViewStoryContextActions()

}
