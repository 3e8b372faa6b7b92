package com.syrivan.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** The app-widget provider that the system talks to for the day-at-a-glance widget. */
class DayAtAGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = DayAtAGlanceWidget()
}
