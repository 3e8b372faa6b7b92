/*
 * Tests how NotificationInfo payloads drive the app. launchWith starts RootActivity with a JSON
 * payload in EXTRA_NOTIFICATION_INFO and returns its view model after the main looper idles, so
 * LiveData values can be read at once. A second test hands the payload to a running activity on
 * another tab as a new intent and checks the back stack. A third test serializes every subtype
 * with its own Moshi adapter, decodes it through the base NotificationInfo adapter, and
 * round-trips it through a Parcel.
 */
package com.syrivan.notifications

import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultMoshi
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.models.ValueId
import com.syrivan.notifications.NotificationInfo.*
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.toOptional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class NotificationInfoTest : StandInServerTest() {

    /**
     * These values match the "contents" JSON used in the tests (userId 2, entityId 102, "ben",
     * "Ben"), so decoded payloads compare equal to this object.
     */
    private val sender = NotificationSourceUserInfo(UserId(2), EntityId(102), "ben", "Ben")

    /**
     * The payload is raw JSON text. Decoding it and routing it to the view model's streams happens
     * inside RootActivity during setup.
     */
    private fun launchWith(payload: String) = Robolectric.buildActivity(
        RootActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), RootActivity::class.java)
            .putExtra(RootActivity.EXTRA_NOTIFICATION_INFO, payload)
    ).setup().get().viewModel.also { ShadowLooper.idleMainLooper() }

    /** The launch payload of a tapped notification reaches the streams that open friends or a profile. */
    @Test
    fun aPayloadOpensFriendsOrTheSendersProfile() {
        // FriendAddedAlert has no contents. Its tag alone makes showFriendsLiveData emit Unit.
        assertEquals(Unit, launchWith("""{"tag":"FriendAddedAlert"}""").showFriendsLiveData.value)
        val contents = """"contents":{"userId":2,"entityId":102,"username":"ben","displayName":"Ben"}"""
        assertEquals(sender, launchWith("""{"tag":"FriendAddedBackAlert",$contents}""").showUserProfile.value)
        assertEquals(sender, launchWith("""{"tag":"ResurfacedDropANote",$contents}""").showUserProfile.value)

        // An unrecognised tag must not fail the launch, and it must leave both streams empty.
        val unknown = launchWith("""{"tag":"SomethingNew"}""")
        assertNull(unknown.showFriendsLiveData.value)
        assertNull(unknown.showUserProfile.value)
    }

    /** N1: a notification tapped while the app shows another screen than home opens its screen over home. */
    @Test
    fun aPayloadTappedOnAnotherScreenOpensItsScreen() {
        // The signed-in user is stored before the activity is built, so RootActivity starts on the
        // signed-in screens instead of onboarding.
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(101), "ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
        )
        val app = Robolectric.buildActivity(RootActivity::class.java).setup()
        try {
            val activity = app.get()
            // The friends tab is opened first, so the notification arrives while home is not the
            // current screen.
            activity.findViewById<View>(R.id.friendsFragment)!!.performClick()
            ShadowLooper.idleMainLooper()
            // newIntent hands the payload to the activity that is already running, as tapping a
            // notification does while the app is open.
            app.newIntent(
                Intent(activity, RootActivity::class.java).putExtra(
                    RootActivity.EXTRA_NOTIFICATION_INFO,
                    """{"tag":"FriendAddedBackAlert","contents":{"userId":2,"entityId":102,"username":"ben","displayName":"Ben"}}"""
                )
            )
            ShadowLooper.idleMainLooper()
            // The profile must sit directly on home. The friends tab must not remain beneath it.
            assertEquals(R.id.profileFragment, activity.navController.currentDestination?.id)
            assertEquals(R.id.homeFragment, activity.navController.previousBackStackEntry?.destination?.id)
        } finally {
            // This teardown runs even when an assertion fails. It takes the activity through
            // pause, stop and destroy, then idles the looper so queued work finishes within this
            // test.
            app.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Each subtype's own JSON (its default tag) decodes through the registered labels, and each
     * survives a parcel, as a scheduled notification's extras carry it.
     */
    @Test
    fun everySubtypeDecodesFromItsTagAndParcels() {
        // The same subscription id is reused by every Loverscope subtype below.
        val subscription = LoverscopeSubscriptionId(7)
        val all = listOf(
            DefaultAlert(), DailyDigestAlert(), DailyDigestSilentAlert(contents = ScheduledNotificationInfo("Today", "Be kind")),
            FriendAddedAlert(), FriendAddedBackAlert(contents = sender), ResurfacedDropANote(contents = sender),
            LoverscopeFollowupInvite(contents = LoverscopeFollowupInviteInfo(subscription)),
            LoverscopeAcceptInvite(contents = LoverscopeAcceptInviteInfo(subscription)),
            LoverscopeReceiveInvite(contents = LoverscopeReceiveInviteInfo(subscription)),
            LoverscopeMultiChoiceReminder(contents = LoverscopeMultiChoiceReminderInfo(subscription)),
            LoverscopeLoveNoteReminder(contents = LoverscopeLoveNoteReminderInfo(subscription)),
            LoverscopeLoveNoteReciprocate(contents = LoverscopeLoveNoteReciprocateInfo(subscription)),
            LoverscopyDailyContentNotification(contents = LoverscopeDailyContentInfo(subscription)),
            AdvancedChartBidAlert(contents = BidNotificationUserInfo(UserId(2), "Ben", EntityId(102))),
            DMAlert(contents = sender), MessageAlert(contents = null),
            SolarReturnNotification(contents = SolarReturnUserInfo(102, 2, "ben", "Ben", "A new year", listOf(ValueId(1))))
        )
        // The base adapter picks the subtype from the tag in the JSON. This only works for tags
        // registered as labels.
        val adapter = defaultMoshi.adapter(NotificationInfo::class.java)
        for (info in all) {
            // Each subtype's own adapter writes its default tag. Decoding the result through the
            // base adapter must give back an equal object. The JSON is passed as the failure
            // message.
            val own = defaultMoshi.adapter(info.javaClass).toJson(info)
            assertEquals(own, info, adapter.fromJson(own))

            // Each parcel is rewound to position 0 before it is read back. The class loader must
            // be able to load every subtype named in the parcel. The parcel is then recycled to
            // the pool.
            val parcel = Parcel.obtain()
            parcel.writeParcelable(info, 0)
            parcel.setDataPosition(0)
            assertEquals(info, parcel.readParcelable(NotificationInfo::class.java.classLoader))
            parcel.recycle()
        }
    }
}
