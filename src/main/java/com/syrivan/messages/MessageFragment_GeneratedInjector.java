/*
 * Declares the one method through which a MessageFragment receives its injected dependencies.
 */
package com.syrivan.messages;

public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
