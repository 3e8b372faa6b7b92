/*
 * Checks a scheduled local notification end to end under Robolectric. scheduleNotification
 * registers an alarm whose PendingIntent targets NotificationPublisher, and the test fires that
 * PendingIntent itself. It then reads the posted notification from the shadow NotificationManager,
 * builds RootActivity from the notification's content intent and checks the view model's profile
 * target. Last, cancelScheduledNotification, called with the same title, text and info, must leave
 * no publisher alarm behind.
 */
package com.syrivan.push

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.notifications.NotificationSourceUserInfo
import com.syrivan.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class LocalNotificationTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * Only alarms whose PendingIntent starts NotificationPublisher count, so any other alarm in
     * the shadow AlarmManager cannot break the single() and isEmpty() checks.
     */
    private fun publisherAlarms() = alarms.scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.component?.className == NotificationPublisher::class.java.name
    }

    /**
     * The alarm fires NotificationPublisher, which posts the notification in its channel; a tap
     * on it opens the app with the payload, which opens the sender's profile.
     */
    @Test
    fun aScheduledNotificationFiresPostsAndOpensTheApp() {
        val sender = NotificationSourceUserInfo(UserId(2), EntityId(102), "ben", "Ben")
        val info = NotificationInfo.FriendAddedBackAlert(contents = sender)
        // One minute ahead; the stored alarm's trigger time must equal this value exactly.
        val at = System.currentTimeMillis() + 60_000
        scheduleNotification(context, "Ben added you back", "See how you two get on", at, info)

        val alarm = publisherAlarms().single()
        assertEquals(at, alarm.triggerAtTime)
        // The test fires the alarm by sending its PendingIntent; idling the main looper lets the
        // broadcast run before the notifications are read.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ben added you back", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See how you two get on", posted.extras.getString(Notification.EXTRA_TEXT))
        // The expected channel id is the package name and the info's type name, joined by one
        // space.
        assertEquals("com.syrivan FriendAddedBackAlert", posted.channelId)

        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap intent builds the activity, and once the looper has run, showUserProfile must
        // hold the sender given in the payload.
        val activity = Robolectric.buildActivity(RootActivity::class.java, tap).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(sender, activity.viewModel.showUserProfile.value)

        cancelScheduledNotification(context, "Ben added you back", "See how you two get on", info)
        assertTrue(publisherAlarms().isEmpty())
    }
}
