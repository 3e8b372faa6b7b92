/*
 * Drives a story viewer that steps through users' stories with a cursor of two indices: the user's
 * position in the source's user list and the story's position within that user. Each navigation
 * call changes the indices. It then either rebuilds the screen state from the source's cached
 * stories and emits it, or first fetches the current user's stories over the network. The state
 * flow starts from the user id in saved state and is collected for the whole ViewModel lifetime,
 * so every emitted stories state preloads nearby images. Building a stories state also marks the
 * shown story as read, so every such rebuild sends a read mark.
 */
package com.syrivan.stories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.syrivan.CostarApplication
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.defaultImageLoader
import com.syrivan.models.MediaId
import com.syrivan.models.Story
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DispatcherSet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ViewStoryViewModel
    @Inject constructor(
        val source: StoryNetworkSource,
        val preferences: CostarPreferences,
        val dispatcherSet: DispatcherSet,
        val savedStateHandle: SavedStateHandle,
    ) : ViewModel() {
        // Preload limits; with these values the minimum preload count is 10 + 5 = 15 stories.
        companion object {
            // Offset of the furthest following user whose stories are preloaded.
            private const val furthestPreloadedUserOffset = 2
            // How many stories ahead to preload for a single friend
            private const val preloadNextStoriesCount = 10
            // How many stories behind to preload for a single friend
            private const val preloadPreviousStoriesCount = 5
            // Minimum number of stories to keep preloaded per friend.
            private const val minStoryPreloadCount =
                preloadNextStoriesCount + preloadPreviousStoriesCount
        }

        // Position within the current user's stories, reset to 0 on most user changes and only
        // checked against the list size when a state is built, where an out-of-range value becomes
        // an error state.
        var currentStoryWithinUserIndex = 0

        // Read once from saved state under the "userId" key; null or an id missing from the list
        // makes the viewer start at the first user.
        private val startingUserId: UserId? = savedStateHandle.get("userId")

        // Must stay declared above state: properties initialize in declaration order, so a later
        // declaration would overwrite the index chosen in state's initializer with 0.
        private var currentUserIndex = 0

        // Read from the source on every access, so both indices refer to whatever list the source
        // holds at that moment.
        val userStories: List<Pair<StoryUserInfo, StoryReadReceipt?>>
            get() = source.simpleUsersWithStories

        val state =
            run {
                // Find the currentUserIndex, which is based on the active user (if defined).
                val userInfos = userStories.map { it.first }
                // The Self entry matches when the starting id equals the signed-in user's id from
                // preferences, not by comparing the entry's own id.
                val startingUserIndex =
                    userInfos.indexOfFirst {
                        (it is StoryUserInfo.Friend && it.userId == startingUserId) ||
                            (
                                it is StoryUserInfo.Self &&
                                    preferences.currentUserId.toNullable() == startingUserId
                            )
                    }

                // If the starting user isn't found (-1), default to the first user.
                currentUserIndex = if (startingUserIndex >= 0) startingUserIndex else 0

                // The first value is built synchronously; if the current user's stories are not
                // cached yet it is a Loading state, which init then fetches.
                MutableStateFlow(getStateForCurrentIndex())
            }

        init {
            if (state.value is UserStories.Loading) {
                loadStoriesForCurrentIndex()
            }
            // Preload the surrounding images whenever stories are shown.
            viewModelScope.launch {
                // Runs until viewModelScope is cancelled; each Stories emission, including
                // dialog-only copies, enqueues the preload requests again.
                state.collect {
                    if (it is UserStories.Stories) cachePhotos(it)
                }
            }
        }

        // Enqueues image loads for stories around the active one and for the next two users'
        // stories. For example, with 20 stories and activeStoryIndex 3, the future window covers
        // indices 4 to 12 and the past window covers 0 to 2. Since 3 is below 15, the first 12
        // stories of the next users' queue are added.
        fun cachePhotos(state: UserStories.Stories) {
            val currentStoriesEnd = state.storiesUrls.lastIndex
            // The end index is exclusive, so the window holds up to preloadNextStoriesCount minus
            // one stories after the active one.
            val inactiveFutureIndices =
                Pair(
                    first = (state.activeStoryIndex + 1).coerceAtMost(currentStoriesEnd),
                    second = (state.activeStoryIndex + preloadNextStoriesCount).coerceAtMost(state.storiesUrls.size),
                )

            val inactiveFuture =
                state.storiesUrls.subList(
                    inactiveFutureIndices.first,
                    inactiveFutureIndices.second,
                )

            // Covers at most five stories before the active one, clamped at the start of the list.
            val inactivePreviousIndices =
                Pair(
                    first = (state.activeStoryIndex - preloadPreviousStoriesCount).coerceAtLeast(0),
                    second = state.activeStoryIndex,
                )
            val inactivePast =
                state.storiesUrls.subList(
                    inactivePreviousIndices.first,
                    inactivePreviousIndices.second,
                )

            val futureQueue =
                state.futureLoadStoriesUrls

            // If we have less than the minimum preload count, add stories from the future queue
            val inactivePastWithPreload =
                if (inactivePast.size < minStoryPreloadCount) {
                    // Tops up the past stories with the first stories of the next users until 15
                    // are requested, or until the queue runs out.
                    val needed = minStoryPreloadCount - inactivePast.size
                    val preloadItems = futureQueue.subList(0, needed.coerceAtMost(futureQueue.size))
                    inactivePast + preloadItems
                } else {
                    inactivePast
                }

            val inactiveStories = inactiveFuture + inactivePastWithPreload

            inactiveStories.forEach {
                // Images go to the memory cache only; the disk cache is disabled for these
                // requests.
                val request =
                    ImageRequest
                        .Builder(CostarApplication.instance.applicationContext)
                        .data(it.mediaUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .build()

                defaultImageLoader.enqueue(request)
            }
        }

        // Fetches the current user's stories and publishes the rebuilt state. It then fetches the
        // next two users' stories, so later navigation can build states from the cache. Preload
        // failures are swallowed without changing the shown state. Only an exception from the
        // current user's fetch or the rebuild after it becomes an Error state.
        fun loadStoriesForCurrentIndex() {
            // Launch a coroutine(viewModelScope) and execute the code in it
            viewModelScope.launch {
                try {
                    source.updateStoriesForUser(userStories[currentUserIndex].first.userId)
                    // Emit so that the main screen is updated.
                    state.emit(getStateForCurrentIndex())
                    // Preload the stories of the next two users.
                    try {
                        // Each bound check keeps the preload from indexing past the end of the
                        // user list.
                        if (userStories.size > currentUserIndex + 1) {
                            source.updateStoriesForUser(userStories[currentUserIndex + 1].first.userId)
                        }
                        if (userStories.size > currentUserIndex + furthestPreloadedUserOffset)
                            source.updateStoriesForUser(userStories[currentUserIndex + furthestPreloadedUserOffset].first.userId)
                    } catch (e: Exception) {
                        // A failed preload leaves the shown stories as they are.
                    }
                } catch (e: Exception) {
                    // If a request failed, emit an error for the current user.
                    val currentState = getStateForCurrentIndex()
                    // Any exception from the current user's fetch replaces the state with an
                    // error for the current user. The error copies the
                    // header fields of the rebuilt state so the user is still shown.
                    fun default(): UserStories.Error =
                        UserStories.Error(
                            currentState.displayName,
                            currentState.profileUrl,
                            currentState.mainSigns,
                            currentState.friendId,
                            currentState.isSelf,
                            currentState.dialogBox,
                        )
                    // A rebuilt Error, such as one from an out-of-range index, is emitted
                    // unchanged; Loading or Stories is turned into an Error that keeps its header
                    // fields.
                    val error =
                        when (currentState) {
                            is UserStories.Error -> currentState
                            is UserStories.Loading -> default()
                            is UserStories.Stories -> default()
                        }
                    state.emit(error)
                }
            }
        }

        // Rebuilds from cached data only, without any network fetch.
        fun emitStateForCurrentIndex() {
            viewModelScope.launch {
                state.emit(getStateForCurrentIndex())
            }
        }

        // Builds the screen state purely from the source caches. It returns Loading when the
        // current user's stories are not cached, and otherwise Stories at the active story's
        // index. An out-of-range user or story index yields an Error with an empty name and
        // profile URL, null mainSigns, UserId.emptyId and isSelf true.
        fun getStateForCurrentIndex(): UserStories =
            try {
                val userAndReadReceipt = userStories[currentUserIndex]
                val userInfo = userAndReadReceipt.first
                val story = source.simpleStories[userStories[currentUserIndex].first.userId]

                // The next two users' cached stories, in order, feed cachePhotos; users not cached
                // yet or beyond the list contribute nothing.
                val inactiveStories =
                    (userStories.getOrNull((currentUserIndex + 1))?.let { source.simpleStories[it.first.userId]?.stories }
                        ?: emptyList<Story>()) +
                        (userStories.getOrNull(currentUserIndex + furthestPreloadedUserOffset)?.let { source.simpleStories[it.first.userId]?.stories }
                            ?: emptyList<Story>())

                // Self entries show an empty display name in both the Loading and Stories states.
                if (story == null) {
                    when (userInfo) {
                        is StoryUserInfo.Friend ->
                            UserStories.Loading(
                                displayName = userInfo.friendName,
                                profileUrl = userInfo.profilePhotoUrl,
                                mainSigns = userInfo.mainSigns,
                                friendId = userInfo.userId,
                                isSelf = preferences.currentUserId.toNullable() == userInfo.userId,
                            )

                        is StoryUserInfo.Self ->
                            UserStories.Loading(
                                displayName = "",
                                profileUrl = userInfo.profilePhotoUrl,
                                mainSigns = userInfo.mainSigns,
                                friendId = userInfo.userId,
                                isSelf = preferences.currentUserId.toNullable() == userInfo.userId,
                            )
                    }
                } else {
                    // An index past this user's list throws IndexOutOfBoundsException, which the
                    // catch below turns into an Error state; a valid index launches a read mark
                    // for this story.
                    val currentPhoto = story.stories[currentStoryWithinUserIndex]
                    markStoryRead(
                        story = currentPhoto,
                        userId = userInfo.userId,
                    )

                    when (userInfo) {
                        is StoryUserInfo.Friend ->
                            UserStories.Stories(
                                displayName = userInfo.friendName,
                                profileUrl = userInfo.profilePhotoUrl,
                                mainSigns = userInfo.mainSigns,
                                friendId = userInfo.userId,
                                isSelf = preferences.currentUserId.toNullable() == userInfo.userId,
                                dialogBox = StoriesDialog.None,
                                activeStoryIndex = currentStoryWithinUserIndex,
                                storiesUrls = story.stories,
                                futureLoadStoriesUrls = inactiveStories,
                            )

                        is StoryUserInfo.Self ->
                            UserStories.Stories(
                                displayName = "",
                                profileUrl = userInfo.profilePhotoUrl,
                                mainSigns = userInfo.mainSigns,
                                friendId = userInfo.userId,
                                isSelf = preferences.currentUserId.toNullable() == userInfo.userId,
                                dialogBox = StoriesDialog.None,
                                activeStoryIndex = currentStoryWithinUserIndex,
                                storiesUrls =
                                    story.stories.map {
                                        // Only the signed-in user's own stories get viewer lists,
                                        // copied from the source's map and left empty when the map
                                        // has no entry for the media id.
                                        val viewers = source.selfStoryViewerMap[it.mediaId]
                                        it.copy(viewers = viewers?.toList() ?: emptyList())
                                    },
                                futureLoadStoriesUrls = inactiveStories,
                            )
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                UserStories.Error(
                    displayName = "",
                    profileUrl = "",
                    mainSigns = null,
                    friendId = UserId.emptyId,
                    isSelf = true,
                )
            }

        // Removes the active story from the source's cache, then moves the cursor to a valid
        // position. For example, deleting the last of three stories (index 2) leaves two, so the
        // cursor moves to the next user's first story. If this is the last user, it moves back to
        // index 1 instead.
        fun removeActiveStory() {
            val userId = userStories[currentUserIndex].first.userId
            val userStory = source.simpleStories[userId]
            if (userStory != null) {
                // List minus removes the first element equal to the active story.
                source.simpleStories[userId] =
                    userStory.copy(
                        stories = userStory.stories - userStory.stories[currentStoryWithinUserIndex],
                    )
            }

            val userStoryAfterDelete = source.simpleStories[userId]
            // Update the current indices after the deletion.
            if (currentStoryWithinUserIndex >= (userStoryAfterDelete?.stories?.size ?: 0)) {
                // Fallback order is the next user's start, then the previous story of this user,
                // then the previous user's start; if none is available, the indices are left as
                // they are.
                if (currentUserIndex < userStories.lastIndex) {
                    currentUserIndex += 1
                    currentStoryWithinUserIndex = 0
                } else if (currentStoryWithinUserIndex > 0) {
                    currentStoryWithinUserIndex -= 1
                } else if (currentUserIndex > 0) {
                    currentUserIndex -= 1
                    currentStoryWithinUserIndex = 0
                }
            }

            // Moving to another user here only emits from the cache, so a user whose stories are
            // not cached is shown as Loading without a fetch being started.
            emitStateForCurrentIndex()
        }

        // The report call runs on the IO dispatcher; only a Success result removes the active
        // story locally and closes the dialog, and any other result leaves the state unchanged.
        fun reportStory(mediaId: MediaId) {
            viewModelScope.launch {
                val reportFetch = withContext(dispatcherSet.IO) { source.reportStory(mediaId) }
                if (reportFetch is AsyncFetch.Success) {
                    removeActiveStory()
                    dismissDialog()
                }
            }
        }

        // Same flow as reportStory, but calling the source's delete.
        fun deleteStory(mediaId: MediaId) {
            viewModelScope.launch {
                val deleteFetch = withContext(dispatcherSet.IO) { source.deleteStory(mediaId) }
                if (deleteFetch is AsyncFetch.Success) {
                    removeActiveStory()
                    dismissDialog()
                }
            }
        }

        // Fire-and-forget on IO; nothing observes the result.
        private fun markStoryRead(
            story: Story,
            userId: UserId,
        ) {
            viewModelScope.launch(dispatcherSet.IO) {
                source.markRead(
                    story = story,
                    userId = userId,
                )
            }
        }

        // Does nothing when the current user's stories are not cached. At the last story it moves
        // to the next user's first story and fetches; on the last user it stays put and refetches
        // the current user. Otherwise it advances one story and emits from the cache.
        fun nextImage() {
            val userAndReadReceipt = userStories[currentUserIndex]
            val userId = userAndReadReceipt.first.userId
            val story =
                source.simpleStories[userId]
            if (story != null) {
                if (currentStoryWithinUserIndex >= story.stories.size - 1) {
                    if (currentUserIndex < userStories.size - 1) {
                        currentStoryWithinUserIndex = 0
                        currentUserIndex += 1
                    }
                    loadStoriesForCurrentIndex()
                } else {
                    currentStoryWithinUserIndex += 1
                    emitStateForCurrentIndex()
                }
            }
        }

        // Mirrors nextImage: it does nothing when the current user is not cached, and otherwise
        // steps back one story or crosses to the previous user and fetches.
        fun previousImage() {
            val userAndReadReceipt = userStories[currentUserIndex]
            val userId = userAndReadReceipt.first.userId
            val story =
                source.simpleStories[userId]

            if (story != null) {
                if (currentStoryWithinUserIndex <= 0) {
                    if (currentUserIndex > 0) {
                        val previousUserAndReadReceipt = userStories[currentUserIndex - 1]
                        // Lands on the previous user's last story, for example index 3 when four
                        // stories are cached, or 0 when that user is not cached yet.
                        currentStoryWithinUserIndex =
                            (source.simpleStories[previousUserAndReadReceipt.first.userId])?.stories?.lastIndex ?: 0
                        currentUserIndex -= 1
                    }
                    loadStoriesForCurrentIndex()
                } else {
                    currentStoryWithinUserIndex -= 1
                    emitStateForCurrentIndex()
                }
            }
        }

        // Always fetches, even when already on the last user, where the indices stay unchanged.
        fun nextUser() {
            if (currentUserIndex < userStories.size - 1) {
                currentUserIndex += 1
                currentStoryWithinUserIndex = 0
            }
            loadStoriesForCurrentIndex()
        }

        // Always fetches, even on the first user, where the indices stay unchanged.
        fun previousUser() {
            if (currentUserIndex > 0) {
                currentUserIndex -= 1
                currentStoryWithinUserIndex = 0
            }
            loadStoriesForCurrentIndex()
        }

        fun initiateReportStory() {
            setDialog(StoriesDialog.Report)
        }

        fun initiateDeleteStory() {
            setDialog(StoriesDialog.Delete)
        }

        fun dismissDialog() {
            setDialog(StoriesDialog.None)
        }

        fun initiateViewerListBox(
            viewerCount: Int,
            viewers: List<StoryViewer>,
        ) {
            setDialog(StoriesDialog.StoryViewers(viewerCount, viewers))
        }

        // Copies whichever state is current with the new dialog, with each branch calling its own
        // class's copy. The state is read when the coroutine runs, so the dialog applies to the
        // state current at that point.
        private fun setDialog(dialogState: StoriesDialog) {
            viewModelScope.launch {
                when (val stateVal = state.value) {
                    is UserStories.Loading ->
                        state.emit(stateVal.copy(dialogBox = dialogState))

                    is UserStories.Stories ->
                        state.emit(stateVal.copy(dialogBox = dialogState))

                    is UserStories.Error ->
                        state.emit(stateVal.copy(dialogBox = dialogState))
                }
            }
        }
    }
