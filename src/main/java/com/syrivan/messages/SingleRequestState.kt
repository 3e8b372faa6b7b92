/*
 * Per-request states, paired with each friend in RequestsState.Loaded content.
 */
package com.syrivan.messages

enum class SingleRequestState { Available, Loading, Completed, Rejected }
