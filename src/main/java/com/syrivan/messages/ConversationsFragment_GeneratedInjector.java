/*
 * Declares the one method through which a ConversationsFragment receives its injected
 * dependencies.
 */
package com.syrivan.messages;

public interface ConversationsFragment_GeneratedInjector {
  void injectConversationsFragment(ConversationsFragment conversationsFragment);
}
