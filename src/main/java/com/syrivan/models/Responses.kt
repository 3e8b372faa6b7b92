package com.syrivan.models

/*
 * Bodies the server answers with (networking/CostarApi) that the app passes on as they are.
 */

data class ChatInfo(val accessToken: String, val uuid: ChatId)

data class AstroUpdateWithFriends(val title: String, val body: String, val friends: List<FriendData>)

data class ManualPersonData(
    val manualPersonId: UserId,
    val name: String,
    val birthedEntityId: EntityId,
    val sunSign: AstroSign?,
    val moonSign: AstroSign?,
    val risingSign: AstroSign?
)

data class ManualUnusedCount(val count: Int)

data class MatchedContact(val userId: UserId, val username: String, val displayName: String?)

data class PhoneNumberStatusResponse(val exists: Boolean)

data class RandomProfilePhoto(val storedProfilePhotoId: Int, val photo: SignedS3Url)

data class FriendProfilePhoto(val friendId: UserId, val signedS3Url: String?)

data class SpecialFriend(
    val userId: UserId,
    val displayName: String?,
    val username: String,
    val reason: SpecialFriendReason,
    val birthedEntityId: EntityId
)

/** Whether the day's transits make a special friend one to learn from or one to avoid. */
enum class SpecialFriendReason { LearnFrom, Avoid }

data class SNLSpecialFriends(val specialFriends: List<SpecialFriend>)

data class UserAstroAnalysisWithSimilarFriends(val analysis: UserAstroAnalysis, val similarFriends: List<FriendData>)

data class SocialScopeParagraph(val title: String, val body: String)

data class Compatibility(val result: CompatibilityResult, val summary: String, val you: String = "", val them: String = "")

enum class CompatibilityResult { Positive, Neutral, Negative }

data class SuggestedFriend(
    val userId: UserId,
    val username: String,
    val displayName: String?,
    val profilePhoto: ProfilePhoto?,
    val context: SuggestedContext
)

data class UserSearch(
    val userId: UserId,
    val name: String,
    val displayName: String?,
    val sunSign: AstroSign,
    val friendStatus: FriendStatus
)

enum class FriendStatus { Friends, PendingFriends, NotFriends }

data class OracleAskAnswer(val answer: String)

data class OracleCategoriesResult(val categories: List<OracleQuestionCategory>)

/** A kind of question the oracle takes; an ask names it by its id. */
data class OracleQuestionCategory(val id: Long, val name: String)

/** Where a new profile photo comes from. */
enum class ProfilePhotoOriginalSource { camera, gallery, facebook }

/** A body of a check: the value is valid, or invalid for the listed reasons. */
sealed class ValidationResponse {
    object Valid : ValidationResponse()
    data class Invalid(val errors: List<Error>) : ValidationResponse()

    enum class Error { TooShort, TooLong, InvalidCharacters, Taken }
}
