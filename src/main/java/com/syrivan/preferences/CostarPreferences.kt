/*
 * Declares the app's store of locally persisted user state, each entry a reactive Preference, with
 * Optional marking entries that may be unset. The settings data store reads userDataPreference and
 * userProfilePhotoUrlPreference, and saves notification flags through
 * updateNotificationPreferences.
 */
package com.syrivan.preferences

import com.syrivan.dialog.BroadcastId
import com.syrivan.models.ACBidData
import com.syrivan.models.ChaosModeId
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.Notifications
import com.syrivan.models.ProfilePhoto
import com.syrivan.models.SocialCredentials
import com.syrivan.models.UserAstroAnalysis
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.utils.Optional
import com.syrivan.models.MediaId
import com.syrivan.stories.ExpiringMediaId
import com.f2prateek.rx.local.Preference

interface CostarPreferences {

    val currentEntityId: Optional<EntityId>

    val currentUserId: Optional<UserId>

    /**
     * Holds the whole UserData object; an empty Optional makes the settings data store fall back
     * to default values for every key.
     */
    val userDataPreference: Preference<Optional<UserData>>

    val userProfilePhotoUrlPreference: Preference<Optional<ProfilePhoto>>

    val lastWidgetInstallAnalyticSent: Preference<Long>

    val userChartCache: Preference<Optional<UserAstroAnalysis>>

    val userSigns: Preference<Optional<MainSigns>>

    val userSocialCredentialsPreference: Preference<Optional<SocialCredentials>>

    val storeRatingSuggestion: Preference<Boolean>

    val hideNye2023OnHomeScreen: Preference<Boolean>

    val advancedChartUnread: Preference<Boolean>

    val advancedChartBidsData: Preference<Optional<List<ACBidData>>>

    val broadcastsSeen: Preference<Optional<List<BroadcastId>>>

    val seenChaosModeNotes: Preference<Optional<Set<ChaosModeId>>>

    val showErosOnHomeScreen: Preference<Boolean>

    val loverscopeInvitesSeen: Preference<Optional<List<LoverscopeSubscriptionId>>>

    val loverscopeHidden: Preference<Boolean>

    val seenStoriesIntroPopup: Preference<Boolean>

    val seenStories: Preference<Optional<Set<MediaId>>>

    val seenAndSentViewedToBackendStories: Preference<Optional<Set<ExpiringMediaId>>>

    val reportedStories: Preference<Optional<List<MediaId>>>

    /**
     * Computed on each access from the stored user data, and null when none is stored.
     */
    val userDisplayableName: String? get() = userDataPreference.get().toNullable()?.primaryDisplay

    fun clearData()

    /**
     * Takes a complete Notifications value; callers change one flag by copying the stored one and
     * passing the copy.
     */
    fun updateNotificationPreferences(notifications: Notifications)
}
