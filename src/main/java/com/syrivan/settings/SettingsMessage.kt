/*
 * Defines the fixed messages the settings screen can show; each subclass is a singleton tied to
 * the RemoteConfigKey passed as its stringKey.
 */
package com.syrivan.settings

import com.syrivan.configuration.RemoteConfigKey

sealed class SettingsMessage(val stringKey: RemoteConfigKey) {
    object GenericNoInternet: SettingsMessage(RemoteConfigKey.settings_no_network_message)
    object GenericUnsolvableError: SettingsMessage(RemoteConfigKey.settings_generic_error_message)
    object HouseChangedSuccessfully: SettingsMessage(RemoteConfigKey.settings_house_changed_message)
}
