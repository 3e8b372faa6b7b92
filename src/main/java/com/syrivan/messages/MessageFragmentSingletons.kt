package com.syrivan.messages

import androidx.compose.runtime.Composable

// Content of the message fragment's compose view
internal object `ComposableSingletons$MessageFragmentKt` {
    /**
     * One shared instance; it captures nothing, so any fragment can reuse it.
     */
    @Suppress("KotlinLocalVariableNaming")
    internal var `lambda-1`: @Composable () -> Unit = { MessageScreen() }
}
