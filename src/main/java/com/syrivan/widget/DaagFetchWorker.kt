/*
 * Fetches the Day At A Glance data on the IO dispatcher and passes it to updateWidgets, reporting
 * success or asking WorkManager to retry.
 */
package com.syrivan.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syrivan.defaultAnalytics
import com.syrivan.defaultPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Class to handle background tasks related to the Day At A Glance widget. */
class DaagFetchWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    // Only a null from getDaag reaches the elvis and Result.retry, so WorkManager runs the job
    // again later; any non-null result ends in success once updateWidgets returns.
    WidgetDaagSource().getDaag()?.let {
      updateWidgets(
        context = applicationContext,
        widget = DayAtAGlanceWidget(),
        daag = it,
        analytics = defaultAnalytics,
        preferences = defaultPreferences
      )
      Result.success()
    } ?: Result.retry()
  }
}
