/*
 * Registers ConversationsViewModel with Hilt under its fully qualified class name. KeyModule adds
 * that name to a set of strings, and BindsModule maps the same name to the view model typed as
 * ViewModel.
 */
package com.syrivan.messages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConversationsViewModel_HiltModules {
  private ConversationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syrivan.messages.ConversationsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string in KeyModule.provide, so an entry found by name in the set
     * also has an entry in the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.syrivan.messages.ConversationsViewModel")
    public abstract ViewModel binds(ConversationsViewModel vm);
  }
}
