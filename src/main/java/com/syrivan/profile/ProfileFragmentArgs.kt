/*
 * Carries the profile's navigation arguments. toBundle and fromBundle write and read them under
 * the same keys, so the two must change together. Every value is optional; startingPage and
 * manuallyAdded fall back to Updates and false.
 */
package com.syrivan.profile

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrivan.messages.DmPrepopulatedMessage
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo

/**
 * The profile's arguments: the union of what its callers send (community intel, friends, add
 * friends, home, conversations, stories, notifications), each optional but the page to open on.
 */
data class ProfileFragmentArgs(
    val displayName: String? = null,
    val entityId: EntityId? = null,
    val startingPage: ProfilePage = ProfilePage.Updates,
    val userName: String? = null,
    val userId: UserId? = null,
    val manuallyAdded: Boolean = false,
    val analyticsNotificationSource: NotificationInfo? = null,
    val dmPrepopulatedMessage: DmPrepopulatedMessage? = null,
) : NavArgs {
    /**
     * Each key here must match the one read in fromBundle below.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("displayName", displayName)
        putParcelable("entityId", entityId)
        putSerializable("startingPage", startingPage)
        putString("userName", userName)
        putParcelable("userId", userId)
        putBoolean("manuallyAdded", manuallyAdded)
        putParcelable("analyticsNotificationSource", analyticsNotificationSource)
        putParcelable("dmPrepopulatedMessage", dmPrepopulatedMessage)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            // The bundle gets this class's loader so the app's own Parcelable classes can be
            // rebuilt from it.
            bundle.classLoader = ProfileFragmentArgs::class.java.classLoader
            // A missing key gives null, with two exceptions: a missing startingPage gives Updates
            // and a missing manuallyAdded gives false.
            return ProfileFragmentArgs(
                bundle.getString("displayName"),
                bundle.getParcelable("entityId"),
                bundle.getSerializable("startingPage") as ProfilePage? ?: ProfilePage.Updates,
                bundle.getString("userName"),
                bundle.getParcelable("userId"),
                bundle.getBoolean("manuallyAdded"),
                bundle.getParcelable("analyticsNotificationSource"),
                bundle.getParcelable("dmPrepopulatedMessage"),
            )
        }
    }
}
