/*
 * Tells Hilt how to supply app-wide services across the singleton component. Each provider hands
 * back a value held outside this module rather than constructing one, so whatever those top-level
 * values hold is what every injection point receives.
 */
package com.syrivan

import com.syrivan.analytics.Analytics
import com.syrivan.configuration.RemoteConfig
import com.syrivan.daag.DaagRepository
import com.syrivan.database.CostarDatabase
import com.syrivan.datastore.chat.ChatCredentialsSource
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.DispatcherSet
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SingletonsModule {
    /**
     * None of these methods carries a scope annotation, so Hilt calls the method again at each
     * injection. Any sharing of one instance therefore depends on what the returned value yields,
     * not on Hilt.
     */
    @Provides
    fun provideApplication(): CostarApplication = CostarApplication.instance

    @Provides
    fun provideCostarApi(): CostarApi = defaultApi

    @Provides
    fun provideAnalytics(): Analytics = defaultAnalytics

    @Provides
    fun provideRemoteConfig(): RemoteConfig = defaultConfig

    @Provides
    fun provideDispatchers(): DispatcherSet = defaultDispatcherSet

    @Provides
    fun providePreferences(): CostarPreferences = defaultPreferences

    @Provides
    fun provideDatabase(): CostarDatabase = defaultDatabase

    @Provides
    fun provideChatCredentialsSource(): ChatCredentialsSource = defaultChatCredentialsSource

    @Provides
    fun provideDaagRepository(): DaagRepository = defaultDaagRepository
}
