package com.syrivan

import android.app.Application
import com.syrivan.advanced.network.ReadingPurchase
import com.syrivan.analytics.Analytics
import com.syrivan.configuration.BuildEnvironment
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.networking.CostarApi
import com.syrivan.notifications.NotificationInfo
import com.syrivan.preferences.CostarSharedPreferences
import com.syrivan.serialization.DateAdapter
import com.syrivan.serialization.IdAdapter
import com.syrivan.serialization.NetworkTimeAdapter
import com.syrivan.utils.DateProvider
import com.syrivan.utils.DispatcherSet
import com.syrivan.utils.SchedulersContainer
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
class CostarApplication : Hilt_CostarApplication() {

    override fun onCreate() {
        instance = this
        super.onCreate()

        defaultMoshi = Moshi.Builder()
            .add(IdAdapter())
            .add(NetworkTimeAdapter())
            .add(DateAdapter())
            .add(NotificationInfo.getAdapterFactory())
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

        // The Facebook SDK reads its app id and client token from the manifest; they are
        // placeholders, so a sign-in reaches no Facebook server here.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        defaultFacebookLoginManager = LoginManager.getInstance()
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

        lateinit var instance: CostarApplication
    }
}
