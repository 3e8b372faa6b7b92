/*
 * Handles widget taps by launching RootActivity in a new task and then logging a WidgetOpen
 * analytics event.
 */
package com.syrivan.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.root.RootActivity

internal class OpenAppAndLogInteractionCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val intent = Intent(context, RootActivity::class.java).apply {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)

        // Logged only after startActivity returns, so a throw there skips the event.
        defaultAnalytics.logEvent(
            Event.WidgetOpen
        )
    }
}
