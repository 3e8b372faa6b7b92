/*
 * Models one friend's stories as a sealed state: all three variants carry the same identity,
 * profile and dialog fields, and only Stories adds the story lists and active index.
 */
package com.syrivan.stories

import com.syrivan.models.MainSigns
import com.syrivan.models.Story
import com.syrivan.models.UserId

sealed class UserStories {
    abstract val friendId: UserId
    abstract val displayName: String
    abstract val profileUrl: String
    abstract val mainSigns: MainSigns?
    abstract val isSelf: Boolean
    /**
     * Defaults to StoriesDialog.None in every variant; since these are data classes,
     * copy(dialogBox = ...) changes it and keeps the other fields.
     */
    abstract val dialogBox: StoriesDialog

    data class Error(
        override val displayName: String,
        override val profileUrl: String,
        override val mainSigns: MainSigns?,
        override val friendId: UserId,
        override val isSelf: Boolean,
        override val dialogBox: StoriesDialog = StoriesDialog.None
    ) : UserStories()

    data class Loading(
        override val displayName: String,
        override val profileUrl: String,
        override val mainSigns: MainSigns?,
        override val friendId: UserId,
        override val isSelf: Boolean,
        override val dialogBox: StoriesDialog = StoriesDialog.None
    ) : UserStories()

    /**
     * dialogBox has a default but comes before the required story fields, so callers must name
     * those arguments to leave it at None.
     */
    data class Stories(
        override val displayName: String,
        override val profileUrl: String,
        override val mainSigns: MainSigns?,
        override val friendId: UserId,
        override val isSelf: Boolean,
        override val dialogBox: StoriesDialog = StoriesDialog.None,
        val storiesUrls: List<Story>,
        val futureLoadStoriesUrls: List<Story>,
        val activeStoryIndex: Int,
    ) : UserStories()
}
