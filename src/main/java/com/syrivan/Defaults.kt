/*
 * Holds the app's shared instances as top-level lateinit vars, which CostarApplication.onCreate
 * assigns in one pass before any screen runs; reading one before then throws
 * UninitializedPropertyAccessException. Screens import them directly, so a test swaps a dependency
 * by assigning the var.
 */
package com.syrivan

import com.syrivan.analytics.Analytics
import com.syrivan.configuration.RemoteConfig
import com.syrivan.daag.DaagRepository
import com.syrivan.database.CostarDatabase
import com.syrivan.datastore.chat.ChatCredentialsDataStoreSource
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DateProvider
import com.syrivan.utils.DispatcherSet
import com.syrivan.utils.SchedulersContainer
import coil.ImageLoader
import com.facebook.login.LoginManager
import com.squareup.moshi.Moshi

/*
 * The app-wide instances. CostarApplication sets each of them when the app starts; tests may
 * replace them.
 */

lateinit var defaultMoshi: Moshi
lateinit var defaultAnalytics: Analytics
lateinit var defaultConfig: RemoteConfig
/**
 * Typed as CostarPreferences while start-up stores a CostarSharedPreferences, so a replacement
 * need only be a CostarPreferences.
 */
lateinit var defaultPreferences: CostarPreferences
lateinit var defaultSchedulers: SchedulersContainer
lateinit var defaultDispatcherSet: DispatcherSet
lateinit var defaultDateProvider: DateProvider
lateinit var defaultFacebookLoginManager: LoginManager
lateinit var defaultApi: CostarApi
lateinit var defaultDatabase: CostarDatabase
lateinit var defaultChatCredentialsSource: ChatCredentialsDataStoreSource
lateinit var defaultDaagRepository: DaagRepository
lateinit var defaultImageLoader: ImageLoader
