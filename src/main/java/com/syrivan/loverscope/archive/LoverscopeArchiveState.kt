/*
 * Pairs the subscription that the screen was opened for with its current content state.
 */
package com.syrivan.loverscope.archive

import com.syrivan.models.LoverscopeSubscription

data class LoverscopeArchiveState(
    val subscriptionInfo: LoverscopeSubscription,
    val content: LoverscopeArchiveContentState
)
