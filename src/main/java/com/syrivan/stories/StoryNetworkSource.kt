/*
 * Fetches friends' and the current user's stories from the backend, keeps them in in-memory caches
 * and one ordered row list, and uploads, reports, deletes and marks stories as read.
 * loadAllStories drives a refresh: friends load first, then the user's own stories, and only when
 * both succeed does it send pending viewed-story ids and fetch viewer lists for each own story.
 * Both loaders share simpleUsersWithStories, where the current user's Self row, when present, sits
 * at index 0 ahead of friends. Read state lives in two places: database read receipts used for
 * ordering, and preference sets of seen media ids that are later sent to the server.
 */
package com.syrivan.stories

import android.graphics.Bitmap
import android.util.Log
import com.syrivan.database.CostarDatabase
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.home.timeline.TimelineStoryInfo
import com.syrivan.models.MainSigns
import com.syrivan.models.MediaId
import com.syrivan.models.Story
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DispatcherSet
import com.syrivan.utils.convertToServerReadableDateString
import com.syrivan.utils.getUrlWithoutParameters
import com.syrivan.utils.toOptional
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.threeten.bp.LocalDate

/**
 * Only getStoryUploadUrl and uploadPhoto override StorySource; as a singleton, the caches below
 * are shared by every caller of the injected instance.
 */
@Singleton
class StoryNetworkSource @Inject constructor(
    val api: CostarApi,
    val dispatcherSet: DispatcherSet,
    val preferences: CostarPreferences,
    val database: CostarDatabase,
) : StorySource {

    /**
     * Per-user load state for updateStoriesForUser; it holds the server's story list as returned,
     * unlike simpleStories.
     */
    private val stories = mutableMapOf<UserId, UserStoryState>()
    /**
     * Reported-filtered, reversed story lists keyed by user, written by cacheStories from both the
     * per-friend and the self loaders.
     */
    val simpleStories = mutableMapOf<UserId, UserStoryState.Stories>()
    /**
     * Viewers of the user's own stories per media id, ordered by view time.
     */
    val selfStoryViewerMap = mutableMapOf<MediaId, Set<StoryViewer>>()

    /**
     * Story row list: an optional Self row at index 0, then friends, each paired with its read
     * receipt or null.
     */
    var simpleUsersWithStories: List<Pair<StoryUserInfo, StoryReadReceipt?>> = emptyList()

    /**
     * Drops stories whose media id was reported, then reverses the rest, e.g. server order [a, b,
     * c] with b reported becomes [c, a]; any earlier entry for the user is replaced.
     */
    private fun cacheStories(
        userId: UserId,
        storyList: List<Story>
    ) {
        val reportedStories = preferences.reportedStories.get().toNullable() ?: emptyList()
        val storiesWithoutReported = storyList.filterNot { reportedStories.contains(it.mediaId) }.reversed()
        simpleStories[userId] = UserStoryState.Stories(storiesWithoutReported)
    }

    fun cacheViewers(mediaId: MediaId, viewers: List<StoryViewer>) {
        // Because the set compares only viewedStoryAt, viewers with an equal timestamp count as
        // duplicates and only one of them is kept.
        selfStoryViewerMap[mediaId] = viewers.toSortedSet(compareBy { it.viewedStoryAt })
    }

    /**
     * The first row is read before the list is replaced, so an existing Self row is put back in
     * front after a friend refresh.
     */
    private suspend fun cacheFriendsWithStories(friendsWithStoriesList: List<StoryUserInfo.Friend>) {
        val currentUserInfo = simpleUsersWithStories.firstOrNull()?.first
        val storyReadReceipts = getStoryReadReceipts()
        // Friends with no receipt or a latest story newer than their receipt sort first (true
        // before false when descending), then newer latestStoryCreated first; e.g. unread A at
        // 10:00, unread B at 12:00 and read C at 13:00 give B, A, C.
        val friendsWithReadReceipts = friendsWithStoriesList.map {
            it to storyReadReceipts.find { readReceipt -> readReceipt.userId == it.userId }
        }.sortedWith(
            compareByDescending<Pair<StoryUserInfo.Friend, StoryReadReceipt?>> { (storyUserInfo, readReceipt) ->
                readReceipt?.let { storyUserInfo.latestStoryCreated.isAfter(it.readTimestamp) } ?: true
            }.thenByDescending { it.first.latestStoryCreated }
        )

        simpleUsersWithStories = friendsWithReadReceipts

        // The Self row's receipt is looked up again by the current user id, so it reflects the
        // receipts just read rather than the one held before.
        if (currentUserInfo is StoryUserInfo.Self) {
            val userId = preferences.currentUserId.toNullable()
            val selfReadReceipt = storyReadReceipts.firstOrNull { it.userId ==  userId }
            simpleUsersWithStories = listOf(currentUserInfo to selfReadReceipt) + simpleUsersWithStories
        }
    }

    /**
     * With a story, prepends a Self row only when index 0 is not already one, so an existing row
     * keeps its earlier photo URL and creation time; with null, removes the Self row if present.
     */
    private suspend fun cacheSelfStoryState(story: Story?, photoUrl: String) {
        val currentUsersInfo = simpleUsersWithStories.firstOrNull()
        val currentUserInfo = currentUsersInfo?.first
        val currentUserBackendUserId = preferences.currentUserId.toNullable() ?: UserId.emptyId

        val storyReadReceipts = getStoryReadReceipts()
        val storyReadReceipt = storyReadReceipts.firstOrNull { it.userId == currentUserBackendUserId }
        if (story != null) {
            if (currentUserInfo !is StoryUserInfo.Self) {
                val userId = preferences.currentUserId.toNullable() ?: UserId.emptyId
                simpleUsersWithStories = listOf(
                    StoryUserInfo.Self(
                        userId = userId,
                        profilePhotoUrl = photoUrl,
                        latestStoryCreated = story.storyCreated,
                        mainSigns = preferences.userSigns.get().toNullable()
                    ) to storyReadReceipt
                ) + simpleUsersWithStories
            }
        } else {
            if (currentUserInfo is StoryUserInfo.Self) {
                simpleUsersWithStories = simpleUsersWithStories.drop(1)
            }
        }
    }

    suspend fun updateStoriesForUser(userId: UserId) {
        // Only a missing or Error state goes on to fetch; a cached Stories state returns at once,
        // so a failed fetch is retried on the next call while a successful one is not.
        when (stories[userId]) {
            null,
            is UserStoryState.Error,
            -> Unit
            else -> {
                return
            }
        }

        // The request is keyed by today's local date in server format.
        val date = LocalDate.now()
        val serverReadableDateString = date.convertToServerReadableDateString()

        val response = api.getStoriesForFriend(userId, serverReadableDateString)
        val responseBody = response.body()
        // A non-success response or empty body records Error; an exception from the call is not
        // caught here, so it reaches the caller and the state stays unchanged.
        val newState = when {
            response.isSuccessful && responseBody != null -> {
                cacheStories(userId, responseBody.stories)
                UserStoryState.Stories(
                    stories = responseBody.stories
                )
            }
            else -> UserStoryState.Error
        }
        stories[userId] = newState
    }

    /**
     * Returns the body on success and null on an unsuccessful response, empty body or any
     * exception; in those cases simpleUsersWithStories is left as it was.
     */
    suspend fun loadFriendStories(): FriendsWithStoriesResponse? {
        return try {
            val date = LocalDate.now()
            val serverReadableDateString = date.convertToServerReadableDateString()
            val response = api.getFriendsWithStories(serverReadableDateString)

            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Local friend records are matched by user id to supply signs for each row.
                val friends = database.friendDao().getAll()

                cacheFriendsWithStories(body.friendsWithStories.map { storyFriend ->
                    val friend = friends.find {
                        it.userId == storyFriend.friendId
                    }
                    StoryUserInfo.Friend(
                        userId = storyFriend.friendId,
                        friendName = storyFriend.friendName,
                        profilePhotoUrl = storyFriend.profilePhotoUrl,
                        latestStoryCreated = storyFriend.latestStoryCreated,
                        mainSigns = friend?.run { MainSigns(sunSign ?: return@run null, moonSign ?: return@run null, risingSign ?: return@run null) }
                    )
                })

                body
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Without a stored current user id it returns null before touching the Self row; an
     * unsuccessful response removes the Self row, while an exception returns null and leaves it
     * untouched.
     */
    private suspend fun loadSelfStories(): MyStories? { return try {
        val date = LocalDate.now()
        val serverReadableDateString = date.convertToServerReadableDateString()
        val response = api.getMyStories(serverReadableDateString)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            cacheStories(preferences.currentUserId.toNullable() ?: return null, body.stories)

            // The first returned story decides whether a Self row is needed; only its creation
            // time is used.
            val story = body.stories.firstOrNull()
            val signedDownloadLink = preferences.userProfilePhotoUrlPreference.get()
                .toNullable()?.profilePhotoSignedDownloadLink?.signedS3Url
            // Query parameters of the signed link are stripped; with no stored link the row gets
            // an empty URL.
            val signedImageUrl = signedDownloadLink?.getUrlWithoutParameters() ?: ""

            cacheSelfStoryState(story = story, photoUrl = signedImageUrl)
            body
        } else {
            cacheSelfStoryState(story = null, photoUrl = "")
            null
        }
    } catch (e: Exception) {
        null
    } }

    /**
     * Failures are only logged, so any earlier viewer set for this media id stays in place.
     */
    private suspend fun loadStoryViewerList(mediaId: MediaId) {
        try {
            val response = api.getStoryViewers(mediaId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                cacheViewers(mediaId, body.storyViewers)
            }
        } catch (e: Exception) {
            Log.e("error", "error:", e)
        }
    }

    /**
     * Friends load first, so the self load then prepends or removes the Self row on the freshly
     * sorted list; if either load fails it returns null without sending seen stories or refreshing
     * viewers, though caches already updated by the other load remain.
     */
    suspend fun loadAllStories(): TimelineStoryInfo? {
        val friendStories = loadFriendStories()
        val selfStories = loadSelfStories()

        return if (friendStories != null && selfStories != null) {
            uploadViewedStories()
            // Viewer lists are fetched one media id at a time, in sequence.
            selfStories.stories.forEach {
                loadStoryViewerList(it.mediaId)
            }
            TimelineStoryInfo(
                stories = simpleUsersWithStories,
                seasonInfo = friendStories.season,
            )
        } else {
            null
        }
    }

    /**
     * A 422 status maps to the expected AlreadyUploadedAStoryToday error; any other failure,
     * including a success with no body, is unexpected.
     */
    override suspend fun getStoryUploadUrl(): AsyncFetch<StoryUploadDataResponse, AlreadyUploadedAStoryToday> {
        val response = api.getMediaUploadUrl(CostarMediaTypeUploadRequest(CostarMediaType.CoStarStory))

        val responseBody = response.body()
        return when {
            response.isSuccessful && responseBody != null -> AsyncFetch.Success(responseBody)
            response.code() == 422 -> AsyncFetch.Failure.ExpectedError(AlreadyUploadedAStoryToday())
            else -> AsyncFetch.Failure.UnexpectedError()
        }
    }

    /**
     * Posts the compressed image as a multipart form built from the presigned fields in postInfo,
     * then sends the story text for mediaId to the backend; success needs both steps.
     */
    override suspend fun uploadPhoto(
        bitmap: Bitmap,
        daagText: String,
        uploadUrl: String,
        postInfo: StoryUploadAwsFields,
        mediaId: MediaId,
    ): AsyncFetch<Unit, Throwable> {
        // Compress the bitmap as JPEG at quality 40
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream)
        val byteArray = stream.toByteArray()

        val requestFile = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())

        // These are the form fields of an S3 presigned POST; the file part is passed last because
        // that form expects the fields before the file.
        val key = MultipartBody.Part.createFormData("key", postInfo.key)
        val policy = MultipartBody.Part.createFormData("policy", postInfo.policy)
        val xAmzAlgorithm = MultipartBody.Part.createFormData("x-amz-algorithm", postInfo.algorithm)
        val xAmzCredential = MultipartBody.Part.createFormData("x-amz-credential", postInfo.credential)
        val xAmzDate = MultipartBody.Part.createFormData("x-amz-date", postInfo.date)
        val xAmzMetaUuid = MultipartBody.Part.createFormData("x-amz-meta-uuid", postInfo.uuid)
        val xAmzSecurityToken = MultipartBody.Part.createFormData("x-amz-security-token", postInfo.token)
        val xAmzServerSideEncryption = MultipartBody.Part.createFormData("x-amz-server-side-encryption", postInfo.encryption)
        val xAmzSignature = MultipartBody.Part.createFormData("x-amz-signature", postInfo.signature)
        val file = MultipartBody.Part.createFormData("file", null, requestFile)

        val response = api.uploadMediaPreSignedS3Url(
            uploadUrl,
            key,
            policy,
            xAmzAlgorithm,
            xAmzCredential,
            xAmzDate,
            xAmzMetaUuid,
            xAmzSecurityToken,
            xAmzServerSideEncryption,
            xAmzSignature,
            file,
        )

        // Only 200 and 204 count as a successful storage upload; any other code skips the backend
        // update.
        return when (response.code()) {
            200, 204 -> {
                // Upload to S3 succeeded; now send the story's text to the backend
                val updateResponse = api.updateSunSignURL(
                    body = UpdateSunSignUrlBody(
                        mediaType = CostarMediaType.CoStarStory,
                        daagText = daagText
                    ),
                    mediaId = mediaId
                )
                return if (updateResponse.isSuccessful) {
                    AsyncFetch.Success(Unit)
                } else {
                    AsyncFetch.Failure.UnexpectedError()
                }
            }
            else -> AsyncFetch.Failure.UnexpectedError()
        }
    }

    /**
     * The id is stored before the request and stays stored if the request fails, so cacheStories
     * hides the story on later loads either way.
     */
    suspend fun reportStory(mediaId: MediaId): AsyncFetch<Unit, Exception> {
        val reportedStories = preferences.reportedStories.get().toNullable() ?: emptyList()
        // Optimistically update cache
        preferences.reportedStories.set((reportedStories + mediaId).toOptional())
        val response = api.reportMedia(mediaId)
        return when (response.code()) {
            // Only exactly 200 counts as success; e.g. a 204 returns UnexpectedError.
            200 -> AsyncFetch.Success(Unit)
            else -> AsyncFetch.Failure.UnexpectedError()
        }
    }

    suspend fun deleteStory(mediaId: MediaId): AsyncFetch<Unit, Exception> {
        val response = api.deleteMedia(mediaId)
        return when (response.code()) {
            200 -> AsyncFetch.Success(Unit)
            else -> AsyncFetch.Failure.UnexpectedError()
        }
    }

    suspend fun getStoryReadReceipts(): List<StoryReadReceipt> {
        return database.storyReadReceiptDao().getAll()
    }

    /**
     * Writes the receipt used for row ordering and adds the media id to the pending set that
     * uploadViewedStories later sends.
     */
    suspend fun markRead(story: Story, userId: UserId) {
        database.storyReadReceiptDao()
            .insertOrUpdate(StoryReadReceipt(userId, story.mediaId, story.storyCreated))
        preferences.seenStories.set(
            (preferences.seenStories.get().toNullable()?.plus(story.mediaId)
                ?: setOf(story.mediaId)).toOptional()
        )
    }

    /**
     * Sends only ids seen but not yet recorded as sent; e.g. seen {a, b, c} with sent {a} sends
     * {b, c}, after which seen keeps only ids added meanwhile and sent gains b and c stamped with
     * the current time.
     */
    private suspend fun uploadViewedStories(): AsyncFetch<Unit, Exception> {
        val allViewedStories = preferences.seenStories.get().toNullable() ?: emptySet()
        val allPreviouslySentViewedStories = preferences.seenAndSentViewedToBackendStories.get()
            .toNullable()?.map { it.mediaId }?.toSet() ?: emptySet()
        val difference = allViewedStories.minus(allPreviouslySentViewedStories)
            .map { it.copy(it.value) }
            .toSet()

        if (difference.isEmpty()) {
            // If there is no difference then there is nothing to send, so clear out the cache
            preferences.seenStories.set(emptySet<MediaId>().toOptional())
            return AsyncFetch.Success(Unit)
        }

        val request = MarkedViewerResponse(difference.toMutableSet())
        // On any exception or unsuccessful response both preference sets stay untouched, so the
        // same ids are sent again on the next refresh.
        return try {
            val res = api.viewStory(request)
            val body = res.body()
            when {
                res.isSuccessful && body != null -> {
                    // Remove everything we've just sent instead of clearing because we may have
                    // introduced more after we started the upload.
                    preferences.seenStories.set(
                        (preferences.seenStories.get().toNullable()?.minus(difference)
                            ?: emptySet<MediaId>()).toOptional()
                    )

                    // The cutoff 2764800000 ms is 32 × 86,400,000 ms; older sent entries are
                    // dropped before the new ones are added.
                    val now = System.currentTimeMillis()

                    val previouslySent = preferences.seenAndSentViewedToBackendStories.get()
                        .toNullable() ?: emptySet()

                    preferences.seenAndSentViewedToBackendStories.set(
                        previouslySent
                            // keep entries sent within the last 32 days
                            .filter { it.timestamp >= (now - 2764800000L) }
                            .plus(difference.map { ExpiringMediaId(now, it) }).toSet()
                            .toOptional()
                    )
                    AsyncFetch.Success(Unit)
                }
                else -> AsyncFetch.Failure.UnexpectedError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AsyncFetch.Failure.UnexpectedError()
        }
    }
}
