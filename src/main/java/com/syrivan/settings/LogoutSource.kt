package com.syrivan.settings

import com.syrivan.preferences.CostarPreferences

/** Signs the user out of this device by forgetting everything stored for them. */
class LogoutSource(private val preferences: CostarPreferences) {
    fun logout() {
        preferences.clearData()
    }
}
