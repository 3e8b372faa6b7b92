/*
 * Names which stories dialog is shown: None means no dialog, and StoryViewers carries the viewer
 * data.
 */
package com.syrivan.stories

sealed class StoriesDialog {
    object None : StoriesDialog()

    object Report : StoriesDialog()

    object Delete : StoriesDialog()

    data class StoryViewers(
        val viewerCount: Int,
        val viewerList: List<StoryViewer>,
    ) : StoriesDialog()
}
