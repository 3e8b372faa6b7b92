package com.syrivan.stories

import dagger.Binds
import dagger.Module

@Module
internal abstract class StoryModule {
    /**
     * Any injected StorySource is the StoryNetworkSource instance Dagger provides.
     */
    @Binds
    abstract fun bindStorySource(storyNetworkSource: StoryNetworkSource): StorySource
}
