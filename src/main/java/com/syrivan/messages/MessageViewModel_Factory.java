/*
 * Builds MessageViewModel instances for Dagger. The constructor stores six providers, one of them
 * a SavedStateHandle provider. Each get call asks every provider for a value and passes the
 * results to the view model constructor through newInstance. Because the values are fetched at
 * that point, each dependency reflects whatever scoping its provider applies.
 */
package com.syrivan.messages;

import androidx.lifecycle.SavedStateHandle;

import com.syrivan.database.CostarDatabase;
import com.syrivan.datastore.chat.ChatCredentialsSource;
import com.syrivan.messages.data.MessageDataSource;
import com.syrivan.preferences.CostarPreferences;
import com.syrivan.utils.DispatcherSet;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  // Provides the SavedStateHandle passed first to the view model, alongside the database,
  // dispatcher, data source, preferences and credential providers below.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CostarDatabase> databaseProvider;

  private final Provider<DispatcherSet> dispatcherSetProvider;

  private final Provider<MessageDataSource> sourceProvider;

  private final Provider<CostarPreferences> preferencesProvider;

  private final Provider<ChatCredentialsSource> chatCredentialsSourceProvider;

  public MessageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CostarDatabase> databaseProvider, Provider<DispatcherSet> dispatcherSetProvider,
      Provider<MessageDataSource> sourceProvider, Provider<CostarPreferences> preferencesProvider,
      Provider<ChatCredentialsSource> chatCredentialsSourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.databaseProvider = databaseProvider;
    this.dispatcherSetProvider = dispatcherSetProvider;
    this.sourceProvider = sourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.chatCredentialsSourceProvider = chatCredentialsSourceProvider;
  }

  // Each call builds a new view model. It calls get on all six providers every time, in the
  // constructor's parameter order.
  @Override
  public MessageViewModel get() {
    return newInstance(savedStateHandleProvider.get(), databaseProvider.get(), dispatcherSetProvider.get(), sourceProvider.get(), preferencesProvider.get(), chatCredentialsSourceProvider.get());
  }

  // Static entry point, equivalent to the constructor, for callers that already hold the six
  // providers.
  public static MessageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CostarDatabase> databaseProvider, Provider<DispatcherSet> dispatcherSetProvider,
      Provider<MessageDataSource> sourceProvider, Provider<CostarPreferences> preferencesProvider,
      Provider<ChatCredentialsSource> chatCredentialsSourceProvider) {
    return new MessageViewModel_Factory(savedStateHandleProvider, databaseProvider, dispatcherSetProvider, sourceProvider, preferencesProvider, chatCredentialsSourceProvider);
  }

  // Builds the view model straight from ready values, skipping providers. The argument order must
  // match the MessageViewModel constructor, with the SavedStateHandle first.
  public static MessageViewModel newInstance(SavedStateHandle savedStateHandle,
      CostarDatabase database, DispatcherSet dispatcherSet, MessageDataSource source,
      CostarPreferences preferences, ChatCredentialsSource chatCredentialsSource) {
    return new MessageViewModel(savedStateHandle, database, dispatcherSet, source, preferences, chatCredentialsSource);
  }
}
