/*
 * Exposes the StoryNetworkSource from SingletonsModule.INSTANCE as a Factory. get() delegates to
 * the static provideStoryNetworkSource(), which rejects a null result from the module, and
 * create() returns one shared factory.
 */
package com.syrivan;

import com.syrivan.stories.StoryNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonsModule_ProvideStoryNetworkSourceFactory implements Factory<StoryNetworkSource> {
  @Override
  public StoryNetworkSource get() {
    return provideStoryNetworkSource();
  }

  public static SingletonsModule_ProvideStoryNetworkSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoryNetworkSource provideStoryNetworkSource() {
    return Preconditions.checkNotNullFromProvides(SingletonsModule.INSTANCE.provideStoryNetworkSource());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single factory
   * is built lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final SingletonsModule_ProvideStoryNetworkSourceFactory INSTANCE = new SingletonsModule_ProvideStoryNetworkSourceFactory();
  }
}
