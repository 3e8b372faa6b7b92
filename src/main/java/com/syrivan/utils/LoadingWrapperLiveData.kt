package com.syrivan.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Shows [loadingValue] while [loading] is true, and [content]'s latest value otherwise.
 */
class LoadingWrapperLiveData<T>(
    content: LiveData<T>,
    loading: LiveData<Boolean>,
    loadingValue: T
) : MediatorLiveData<T>() {
    init {
        addSource(content) { if (loading.value != true) value = it }
        addSource(loading) { isLoading -> value = if (isLoading) loadingValue else content.value }
    }
}
