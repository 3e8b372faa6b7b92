/*
 * Wraps a lambda in a ViewModelProvider.Factory, so a screen can build a ViewModel that has
 * constructor arguments.
 */
package com.syrivan.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A ViewModelProvider.Factory that builds its ViewModel with [factory]. */
inline fun <reified VM : ViewModel> buildViewModelProviderFactory(
    noinline factory: () -> VM
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    // create ignores modelClass and casts whatever factory builds to T.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
}
