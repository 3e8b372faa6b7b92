package com.syrivan.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class DayAtAGlanceWidgetTest : StandInServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** All the texts that [view] shows. */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The app's start schedules the refresh; the worker fetches the day's text from the server and
     * a widget placed on the home screen shows it.
     */
    @Test
    fun theWorkerPutsTheDaysTextOnThePlacedWidget() {
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("daag_fetch").get().isNotEmpty())

        // WorkManager keeps one instance per process and runs work only in the app's main process:
        // bind a new one to this test's app, with the test's process as the main one.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())

        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val receiver = ComponentName(context, DayAtAGlanceWidgetReceiver::class.java)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver; minWidth = 140; minHeight = 140 })
        widgets.bindAppWidgetId(1, receiver)
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
        )
        ShadowLooper.idleMainLooper()

        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(DaagFetchWorker::class.java))

        val text = "Say the kind thing out loud today."
        val deadline = System.currentTimeMillis() + 20_000
        while (text !in texts(widgets.getViewFor(1)) && System.currentTimeMillis() < deadline) {
            // The widget is composed on the main thread, whose clock runs only as the test moves it.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertTrue(texts(widgets.getViewFor(1)).toString(), text in texts(widgets.getViewFor(1)))
    }
}
