/*
 * Builds navigation requests from the purchased chart screen to three destinations, plus a global
 * onboarding route taken from MainDirections. Each private data class pairs a fixed action id with
 * typed arguments. When its `arguments` property is read, it packs those arguments into a Bundle
 * under string keys that the destination must read back by the same names. Callers cannot build
 * the data classes or the outer class directly, so the companion factories are the only way in,
 * and they return the results typed as plain NavDirections.
 */
package com.syrivan.advanced

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.crushmode.Sources
import com.syrivan.models.CrushModeReport
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.profile.ProfilePage
import java.io.Serializable

/**
 * The constructor is private and the class has no instance members, so it only serves as a
 * namespace for the companion factories.
 */
class PurchasedChartFragmentDirections private constructor() {
    /**
     * `source` is required, while `report` and `selectedFriendId` default to null and still get a
     * Bundle entry when null.
     */
    private data class ActionPurchasedChartFragmentToCrushModeFragment(
        val source: Sources,
      val report: CrushModeReport? = null,
      val selectedFriendId: UserId? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_purchasedChartFragment_to_crushModeFragment

        /**
         * This getter runs on every read, so each access builds a new Bundle and nothing is cached
         * between calls.
         */
        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // as Parcelable. If `report`'s type matches neither interface, the key is left out
                // with no error.
                if (Parcelable::class.java.isAssignableFrom(CrushModeReport::class.java)) {
                    result.putParcelable("report", this.report as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CrushModeReport::class.java)) {
                    result.putSerializable("report", this.report as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("selectedFriendId", this.selectedFriendId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("selectedFriendId", this.selectedFriendId as Serializable?)
                }
                // Unlike the nullable keys above, `source` throws UnsupportedOperationException
                // when its type matches neither interface, and it does so when arguments are read
                // rather than when the object is built. Any enum passes the Serializable check
                // because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(Sources::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Sources::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(Sources::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Every argument here has a default, so a caller can navigate with no arguments at all and get
     * the Updates page, no ids and `manuallyAdded` set to false.
     */
    private data class ActionPurchasedChartFragmentToProfileFragment(
        val displayName: String? = null,
      val entityId: EntityId? = null,
      val startingPage: ProfilePage = ProfilePage.Updates,
      val userName: String? = null,
      val userId: UserId? = null,
      val manuallyAdded: Boolean = false,
      val analyticsNotificationSource: NotificationInfo? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_purchasedChartFragment_to_profileFragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Bundle.putString accepts null, so a null `displayName` is still stored as a key
                // holding null.
                result.putString("displayName", this.displayName)
                if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
                    result.putParcelable("entityId", this.entityId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
                    result.putSerializable("entityId", this.entityId as Serializable?)
                }
                // `startingPage` is non-null, but this chain has no throwing else branch, so a
                // type matching neither interface would be skipped silently.
                if (Parcelable::class.java.isAssignableFrom(ProfilePage::class.java)) {
                    result.putParcelable("startingPage", this.startingPage as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProfilePage::class.java)) {
                    result.putSerializable("startingPage", this.startingPage as Serializable)
                }
                result.putString("userName", this.userName)
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("userId", this.userId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("userId", this.userId as Serializable?)
                }
                // `manuallyAdded` is always written, so the destination can rely on the key being
                // present.
                result.putBoolean("manuallyAdded", this.manuallyAdded)
                if (Parcelable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
                    result.putParcelable("analyticsNotificationSource", this.analyticsNotificationSource
                            as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NotificationInfo::class.java)) {
                    result.putSerializable("analyticsNotificationSource", this.analyticsNotificationSource
                            as Serializable?)
                }
                return result
            }
    }

    /**
     * The first four arguments have no defaults, so callers must pass each one explicitly, even
     * when the value is null.
     */
    private data class ActionPurchasedChartFragmentToAdvancedChartPromoFragment(
        val friendCalculatedDisplayableName: String?,
      val friendEntityId: EntityId?,
      val friendIsManualAdd: Boolean,
      val friendId: UserId?,
      val isFromNotificationForAnalytics: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_purchasedChartFragment_to_advancedChartPromoFragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putString("friendCalculatedDisplayableName",
                        this.friendCalculatedDisplayableName)
                // Both id fields throw when their type is neither Parcelable nor Serializable,
                // which is stricter than the same types get in the profile action above.
                if (Parcelable::class.java.isAssignableFrom(EntityId::class.java)) {
                    result.putParcelable("friendEntityId", this.friendEntityId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EntityId::class.java)) {
                    result.putSerializable("friendEntityId", this.friendEntityId as Serializable?)
                } else {
                    throw UnsupportedOperationException(EntityId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("friendIsManualAdd", this.friendIsManualAdd)
                if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putParcelable("friendId", this.friendId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
                    result.putSerializable("friendId", this.friendId as Serializable?)
                } else {
                    throw UnsupportedOperationException(UserId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // `isFromNotificationForAnalytics` defaults to false when the caller omits it.
                result.putBoolean("isFromNotificationForAnalytics",
                        this.isFromNotificationForAnalytics)
                return result
            }
    }

    companion object {
        /**
         * The onboarding route is delegated to MainDirections, so it can be reached from this
         * screen without a local action id.
         */
        fun actionGlobalOnboarding(): NavDirections = MainDirections.actionGlobalOnboarding()

        /**
         * The defaults repeat those of the data class, and the arguments are passed by position,
         * so their order must stay aligned with the constructor.
         */
        fun actionPurchasedChartFragmentToProfileFragment(
            displayName: String? = null,
            entityId: EntityId? = null,
            startingPage: ProfilePage = ProfilePage.Updates,
            userName: String? = null,
            userId: UserId? = null,
            manuallyAdded: Boolean = false,
            analyticsNotificationSource: NotificationInfo? = null
        ): NavDirections =
                ActionPurchasedChartFragmentToProfileFragment(
                displayName, entityId, startingPage, userName, userId, manuallyAdded,
                analyticsNotificationSource)

        /**
         * No defaults here except the analytics flag, which matches the promo data class's
         * constructor.
         */
        fun actionPurchasedChartFragmentToAdvancedChartPromoFragment(
            friendCalculatedDisplayableName: String?,
          friendEntityId: EntityId?,
          friendIsManualAdd: Boolean,
          friendId: UserId?,
          isFromNotificationForAnalytics: Boolean = false
        ): NavDirections =
                ActionPurchasedChartFragmentToAdvancedChartPromoFragment(
                friendCalculatedDisplayableName, friendEntityId, friendIsManualAdd, friendId,
                isFromNotificationForAnalytics)

        /**
         * Only `source` must be given, and a missing report or friend id reaches the destination
         * as null.
         */
        fun actionPurchasedChartFragmentToCrushModeFragment(
            source: Sources,
          report: CrushModeReport? = null,
          selectedFriendId: UserId? = null
        ): NavDirections =
                ActionPurchasedChartFragmentToCrushModeFragment(source, report, selectedFriendId)
    }
}
