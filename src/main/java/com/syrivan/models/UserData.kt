package com.syrivan.models

import com.syrivan.utils.getDisplayableName
import org.threeten.bp.LocalDateTime

/**
 * The signed-in user's record as the server returns it and the preferences store keep it.
 */
data class UserData(
    val userId: UserId,
    val userDataBirthedEntityId: EntityId,
    val userName: String,
    val userDisplayName: String? = null,
    val hasCompletedBirthInfoSetup: Boolean = false,
    val hasPhoneNumber: Boolean = false,
    val allowsViewPublicChart: Boolean = false,
    val notifications: Notifications = Notifications(),
    val userDataManualAuth: UserDataManualAuth? = null,
    val birthDateLocal: LocalDateTime? = null,
    val birthPlace: String? = null
) {
    /** The display name, or "@username" when there is none. */
    val primaryDisplay: String get() = getDisplayableName(userDisplayName, userName)
}

data class UserDataManualAuth(val phoneNumber: String?)

/** The user's notification switches. */
data class Notifications(
    val loverscope: Boolean = true,
    val addedYou: Boolean = true,
    val addedYouBack: Boolean = true,
    val dailyDigest: Boolean = true
)
