/*
 * Hilt module in the singleton component that supplies StoryNetworkSource wherever a StorySource
 * is injected.
 */
package com.syrivan.stories

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class StoryModule {
    @Binds
    abstract fun bindStorySource(storyNetworkSource: StoryNetworkSource): StorySource
}
