package com.syrivan

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.syrivan.advanced.network.ReadingPurchase
import com.syrivan.analytics.Analytics
import com.syrivan.configuration.BuildEnvironment
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.daag.DaagRepository
import coil.ImageLoader
import com.syrivan.database.CostarDatabase
import com.syrivan.datastore.ChatCredentialsSerializer
import com.syrivan.datastore.chat.ChatCredentialsDataStoreSource
import com.syrivan.networking.CostarApi
import com.syrivan.notifications.NotificationInfo
import com.syrivan.preferences.CostarSharedPreferences
import com.syrivan.serialization.DateAdapter
import com.syrivan.serialization.IdAdapter
import com.syrivan.serialization.LoverscopeDailyContentAdapter
import com.syrivan.serialization.NetworkTimeAdapter
import com.syrivan.utils.DateProvider
import com.syrivan.utils.DispatcherSet
import com.syrivan.utils.SchedulersContainer
import com.syrivan.widget.DaagFetchWorker
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The app: sets the app-wide defaults (Defaults.kt) before any screen starts.
 */
@HiltAndroidApp(Application::class)
class CostarApplication : Hilt_CostarApplication(), Configuration.Provider {

    /** WorkManager starts on first use with this (default) configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        instance = this
        super.onCreate()

        defaultMoshi = Moshi.Builder()
            .add(IdAdapter())
            .add(NetworkTimeAdapter())
            .add(DateAdapter())
            .add(NotificationInfo.getAdapterFactory())
            .add(LoverscopeDailyContentAdapter())
            .add(ReadingPurchase.getAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
        defaultAnalytics = Analytics()
        defaultConfig = RemoteConfig(createFirebaseRemoteConfig())
        defaultPreferences = CostarSharedPreferences(this, defaultMoshi)
        defaultSchedulers = SchedulersContainer(Schedulers.io())
        defaultDispatcherSet = DispatcherSet(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)
        defaultDateProvider = DateProvider()
        defaultApi = CostarApi.createApi(BuildEnvironment.fromSystemProperties(), OkHttpClient())
        defaultDatabase = Room.databaseBuilder(this, CostarDatabase::class.java, CostarDatabase.NAME).build()
        defaultChatCredentialsSource = ChatCredentialsDataStoreSource(
            DataStoreFactory.create(ChatCredentialsSerializer) { dataStoreFile(CHAT_CREDENTIALS_FILE) }
        )
        defaultDaagRepository = DaagRepository(defaultApi, defaultDateProvider)
        defaultImageLoader = ImageLoader(this)

        // The Facebook SDK reads its app id and client token from the manifest; they are
        // placeholders, so a sign-in reaches no Facebook server here.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        defaultFacebookLoginManager = LoginManager.getInstance()

        scheduleWidgetRefresh()
    }

    /**
     * Fetches the day-at-a-glance widget's text once a day, in the background, whenever there is a
     * network; a run that finds no text is retried later. Scheduling again keeps the schedule.
     */
    private fun scheduleWidgetRefresh() {
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "daag_fetch",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<DaagFetchWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }

    /**
     * Remote config with every key's default. The project values are placeholders: no fetch
     * reaches a server here, so the defaults serve.
     */
    private fun createFirebaseRemoteConfig(): FirebaseRemoteConfig {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .build()
            )
        }
        return FirebaseRemoteConfig.getInstance().apply {
            // The first screen reads flags at once, so start-up waits until the defaults are stored
            // (they are written on Firebase's own thread).
            val defaultsSet = CountDownLatch(1)
            setDefaultsAsync(RemoteConfigKey.toMap() + RemoteConfigFlagKey.toMap() + RemoteConfigAdvancedFlagKey.toMap())
                .addOnCompleteListener(Runnable::run) { defaultsSet.countDown() }
            defaultsSet.await(DEFAULTS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }
    }

    companion object {
        private const val DEFAULTS_TIMEOUT_SECONDS = 5L

        /** The DataStore file that holds the chat credentials. */
        private const val CHAT_CREDENTIALS_FILE = "chat_credentials.pb"

        lateinit var instance: CostarApplication
    }
}
