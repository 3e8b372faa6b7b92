/*
 * Holds one composable lambda, built once and reused, that emits a fixed-width gap of the large
 * padding size inside a lazy list.
 */
package com.syrivan.messages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrivan.design.Dimensions

// Leading horizontal spacer item for the friend requests row
internal object `ComposableSingletons$FriendRequestsComposableKt` {
    /**
     * The backticked name breaks naming lint, hence the suppression; being a var, it can be
     * reassigned.
     */
    @Suppress("KotlinLocalVariableNaming")
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(Dimensions.Spaces.largePadding)) }
}
