/*
 * Combines the requests and messages states with a missing-credentials flag.
 */
package com.syrivan.messages

data class ConversationsState(
  val requestsState: RequestsState,
  val messagesState: MessagesState,
  val credentialsMissing: Boolean = false,
)
