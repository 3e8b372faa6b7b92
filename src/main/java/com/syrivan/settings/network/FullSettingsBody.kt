/*
 * Holds the settings fields a user can change (names, birth details, notification switches, house
 * system, chart visibility, phone) as one request body.
 */
package com.syrivan.settings.network

import com.syrivan.housesystems.HouseSystems
import com.syrivan.models.UserBirthInfo

/**
 * Every field is nullable and defaults to null, so a caller can set only the fields it needs.
 */
data class FullSettingsBody(
    val name: String? = null,
    val displayName: String? = null,
    val birthInfo: UserBirthInfo? = null,
    val addedYouNotification: Boolean? = null,
    val addedYouBackNotification: Boolean? = null,
    val dailyDigestNotification: Boolean? = null,
    val contactSignupNotification: Boolean? = null,
    val houseSystem: HouseSystems? = null,
    val publicChart: Boolean? = null,
    val phoneNumber: String? = null
)
