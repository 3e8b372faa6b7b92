/*
 * A Hilt module, installed in the singleton component, that builds the conversation and message
 * data sources directly from the application, API, database and dispatcher set.
 */
package com.syrivan.messages.data

import com.syrivan.CostarApplication
import com.syrivan.database.CostarDatabase
import com.syrivan.networking.CostarApi
import com.syrivan.utils.DispatcherSet
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MessageSourceModule {

    /**
     * None of these methods has a scope annotation, so Dagger calls them again for every injection
     * and each injection gets a new instance.
     */
    @Provides
    fun provideConversationsNetworkSource(
        application: CostarApplication,
        api: CostarApi,
    ) = ConversationsNetworkSource(application, api)

    @Provides
    fun provideConversationsLocalSource(
        database: CostarDatabase,
        dispatcherSet: DispatcherSet,
    ) = ConversationsLocalSource(database, dispatcherSet)

    @Provides
    fun provideMessageNetworkSource(
        application: CostarApplication,
    ) = MessageNetworkSource(application)

    @Provides
    fun provideMessageLocalSource(
        database: CostarDatabase,
        dispatcherSet: DispatcherSet,
    ) = MessageLocalSource(database, dispatcherSet)
}
