package com.syrivan.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syrivan.notifications.NotificationInfo

/** The receiver that posts a scheduled notification when its alarm goes off. */
private const val PUBLISHER_CLASS = "com.syrivan.push.NotificationPublisher"

/**
 * Schedules a local notification with [title] and [body] for [info] at [atEpochMillis]: the alarm
 * hands them to NotificationPublisher, which posts it.
 */
fun scheduleNotification(context: Context, title: String, body: String, atEpochMillis: Long, info: NotificationInfo) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.set(AlarmManager.RTC_WAKEUP, atEpochMillis, publisherIntent(context, title, body, info))
}

/** Cancels the notification that scheduleNotification scheduled with the same [info]. */
fun cancelScheduledNotification(context: Context, title: String, body: String, info: NotificationInfo) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(publisherIntent(context, title, body, info))
}

/**
 * The broadcast to NotificationPublisher. Its request code comes from [info], so the same info
 * always names the same alarm, whatever its texts.
 */
private fun publisherIntent(context: Context, title: String, body: String, info: NotificationInfo): PendingIntent {
    val extras = Bundle().apply {
        putParcelable(NotificationPublisher.NOTIFICATION_INFO, info)
        putString(NotificationPublisher.NOTIFICATION_TITLE, title)
        putString(NotificationPublisher.NOTIFICATION_BODY, body)
    }
    val intent = Intent().setClassName(context, PUBLISHER_CLASS).putExtra(NotificationPublisher.NOTIFICATION_EXTRAS, extras)
    return PendingIntent.getBroadcast(
        context,
        info.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
