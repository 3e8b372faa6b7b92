/*
 * Receives a broadcast carrying a bundle of notification data, builds and posts a notification
 * from it, and for daily digest alerts also hands the body to the day-at-a-glance widget. The
 * bundle is read under NOTIFICATION_EXTRAS and its entries under the other companion keys, so
 * whatever schedules this broadcast must use the same keys.
 */
package com.syrivan.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syrivan.defaultAnalytics
import com.syrivan.defaultPreferences
import com.syrivan.notifications.NotificationInfo
import com.syrivan.widget.DayAtAGlanceWidget
import com.syrivan.widget.updateWidgets

class NotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.getBundleExtra(NOTIFICATION_EXTRAS)
        val notificationInfo: NotificationInfo? = extras?.getParcelable(NOTIFICATION_INFO)
        val title = extras?.getString(NOTIFICATION_TITLE)
        val body = extras?.getString(NOTIFICATION_BODY)
        // Nothing is posted when the info entry is missing, but title and body may still be null
        // and are passed on as they are.
        notificationInfo?.let { info ->
            val notification = createNotification(context, title, body, info)
            sendNotification(context, notification, info)
        }
        // The widget is updated only for the two digest alert types and only with a non-null body,
        // since the body is what the widget receives.
        if ((notificationInfo is NotificationInfo.DailyDigestAlert ||
                notificationInfo is NotificationInfo.DailyDigestSilentAlert) &&
            body != null) {
            updateWidgets(
                context,
                DayAtAGlanceWidget(),
                body,
                defaultPreferences,
                defaultAnalytics)
        }
    }

    companion object {
        const val NOTIFICATION_EXTRAS = "notification_extras"
        const val NOTIFICATION_INFO = "notification_info"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_BODY = "notification_body"
    }
}
