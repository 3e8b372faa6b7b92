/*
 * Builds ConversationsViewModel instances for Dagger. The constructor stores five providers. Each
 * get call asks every provider for a value and passes the results to the view model constructor
 * through newInstance. Because the values are fetched at that point, each dependency reflects
 * whatever scoping its provider applies.
 */
package com.syrivan.messages;

import com.syrivan.database.CostarDatabase;
import com.syrivan.datastore.chat.ChatCredentialsSource;
import com.syrivan.messages.data.ConversationsDataSource;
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
public final class ConversationsViewModel_Factory implements Factory<ConversationsViewModel> {
  private final Provider<ConversationsDataSource> sourceProvider;

  private final Provider<DispatcherSet> dispatcherSetProvider;

  private final Provider<CostarPreferences> preferencesProvider;

  private final Provider<CostarDatabase> databaseProvider;

  private final Provider<ChatCredentialsSource> chatCredentialsSourceProvider;

  public ConversationsViewModel_Factory(Provider<ConversationsDataSource> sourceProvider,
      Provider<DispatcherSet> dispatcherSetProvider, Provider<CostarPreferences> preferencesProvider,
      Provider<CostarDatabase> databaseProvider,
      Provider<ChatCredentialsSource> chatCredentialsSourceProvider) {
    this.sourceProvider = sourceProvider;
    this.dispatcherSetProvider = dispatcherSetProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.chatCredentialsSourceProvider = chatCredentialsSourceProvider;
  }

  // Each call builds a new view model. It calls get on all five providers every time, in the same
  // order as the constructor parameters.
  @Override
  public ConversationsViewModel get() {
    return newInstance(sourceProvider.get(), dispatcherSetProvider.get(), preferencesProvider.get(), databaseProvider.get(), chatCredentialsSourceProvider.get());
  }

  // Static entry point, equivalent to the constructor, for callers that already hold the five
  // providers.
  public static ConversationsViewModel_Factory create(
      Provider<ConversationsDataSource> sourceProvider,
      Provider<DispatcherSet> dispatcherSetProvider, Provider<CostarPreferences> preferencesProvider,
      Provider<CostarDatabase> databaseProvider,
      Provider<ChatCredentialsSource> chatCredentialsSourceProvider) {
    return new ConversationsViewModel_Factory(sourceProvider, dispatcherSetProvider, preferencesProvider, databaseProvider, chatCredentialsSourceProvider);
  }

  // Builds the view model straight from ready values, skipping providers. The argument order must
  // match the ConversationsViewModel constructor.
  public static ConversationsViewModel newInstance(ConversationsDataSource source,
      DispatcherSet dispatcherSet, CostarPreferences preferences, CostarDatabase database,
      ChatCredentialsSource chatCredentialsSource) {
    return new ConversationsViewModel(source, dispatcherSet, preferences, database, chatCredentialsSource);
  }
}
