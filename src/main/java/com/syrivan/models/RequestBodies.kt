/*
 * Plain payloads that screens fill in and post as request bodies; they hold no logic, and the only
 * defaults are the birthTimeKnown flags, which apply when a caller leaves them out.
 */
package com.syrivan.models

import org.threeten.bp.LocalDateTime

/*
 * Bodies the app posts to the server (networking/CostarApi), each with the fields its route
 * takes.
 */

data class FacebookAccessToken(val token: String, val userId: String)

data class ACFeedbackBody(val text: String, val rating: String)

data class CancellationFeedback(val reasons: List<String>)

data class DeviceTokenData(val deviceToken: String)

data class DisplayNameInfo(val displayName: String)

data class UsernameInfo(val username: String)

data class DropANotePayload(val friendId: UserId, val text: String)

data class LoverscopeActivateInfo(val partnerId: UserId)

/**
 * birthTimeKnown defaults to true, so a caller with no birth time must pass false itself.
 */
data class ManualAddInfo(
    val name: String,
    val birthDateLocal: LocalDateTime,
    val birthPlace: String,
    val birthTimeKnown: Boolean = true
)

data class PasswordResetTokenCreate(val phoneNumber: String)

data class PublicChartSettingsBody(val publicChart: Boolean)

data class SocialFriends(val platform: SocialPlatform, val friendIds: List<String>)

data class TransitFeedback(val transitId: TransitId, val mood: FeedbackMood, val comment: String?)

data class UserAppInfo(val appVersion: String, val osVersion: String)

/**
 * BirthInfoFragment fills an unknown time with noon and sets birthTimeKnown to false, so the time
 * part alone cannot tell a known noon from an unknown one.
 */
data class UserBirthInfo(val birthDateLocal: LocalDateTime, val birthPlace: String, val birthTimeKnown: Boolean = true)

data class UserCreate(val username: String, val password: String, val phoneNumber: String)

data class UserLogIn(val phoneNumber: String)

data class UserVerify(val phoneNumber: String, val code: String)

data class ValidationRequest(val value: String)

/**
 * categoryId may be null; when set it is the id of an OracleQuestionCategory.
 */
data class OracleAskBody(val question: String, val categoryId: Long?)

data class PurchaseInfo(val productId: String, val purchaseToken: String, val orderId: String?)

data class Feedback(val mood: FeedbackMood, val comment: String?)
