package com.syrivan.messages.data

import dagger.Binds
import dagger.Module

@Module
abstract class ConversationsApiModule {
    /**
     * Requests for ConversationsDataSource receive the cache-backed source.
     */
    @Binds abstract fun bindConversationsSource(conversationsCacheBackedSource: ConversationsCacheBackedSource): ConversationsDataSource

    @Binds abstract fun bindMessageSource(messageCacheBackedSource: MessageCacheBackedSource): MessageDataSource
}
