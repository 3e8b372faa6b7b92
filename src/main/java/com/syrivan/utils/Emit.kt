package com.syrivan.utils

/** Fires a Unit event on [liveData]; safe from any thread. */
fun emit(liveData: SingleEventLiveData<Unit>) = liveData.emit()
