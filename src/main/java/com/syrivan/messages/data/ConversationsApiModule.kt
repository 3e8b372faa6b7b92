/*
 * Hilt module in the singleton component binding ConversationsDataSource and MessageDataSource to
 * their cache-backed implementations, so injecting either interface yields those classes.
 */
package com.syrivan.messages.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ConversationsApiModule {
    @Binds abstract fun bindConversationsSource(conversationsCacheBackedSource: ConversationsCacheBackedSource): ConversationsDataSource

    @Binds abstract fun bindMessageSource(messageCacheBackedSource: MessageCacheBackedSource): MessageDataSource
}
