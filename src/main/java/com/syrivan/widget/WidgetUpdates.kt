package com.syrivan.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.syrivan.analytics.Analytics
import com.syrivan.analytics.Event
import com.syrivan.preferences.CostarPreferences
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** How often, at most, the count of placed widgets is logged. */
private val widgetInstallAnalyticInterval = TimeUnit.DAYS.toMillis(1)

/**
 * Stores [daag] as the text of every placed [widget] (under DayAtAGlanceWidget.daagPreferencesKey)
 * and redraws each. It returns at once: a broadcast receiver and a worker call it, so the
 * suspending Glance calls run in a coroutine of their own. Once a day it also logs how many
 * widgets are placed.
 */
fun updateWidgets(
    context: Context,
    widget: GlanceAppWidget,
    daag: String,
    preferences: CostarPreferences,
    analytics: Analytics
) {
    val appContext = context.applicationContext
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try {
            val glanceIds = GlanceAppWidgetManager(appContext).getGlanceIds(widget.javaClass)
            glanceIds.forEach { glanceId ->
                updateAppWidgetState(appContext, glanceId) { it[DayAtAGlanceWidget.daagPreferencesKey] = daag }
                widget.update(appContext, glanceId)
            }
            val now = System.currentTimeMillis()
            if (glanceIds.isNotEmpty() && now - preferences.lastWidgetInstallAnalyticSent.get() >= widgetInstallAnalyticInterval) {
                analytics.logEvent(Event.WidgetInstalled(glanceIds.size))
                preferences.lastWidgetInstallAnalyticSent.set(now)
            }
        } catch (e: Exception) {
            analytics.logUnexpectedError(e)
        }
    }
}
