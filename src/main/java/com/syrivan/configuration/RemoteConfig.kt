/*
 * Wraps Firebase Remote Config and reads every value by the enum constant's name, so each name
 * must match the remote parameter key. The getters either convert the stored string or fall back
 * to a default. refresh starts fetch-and-activate without waiting, so reads made right after it
 * may still return the previously activated values.
 */
package com.syrivan.configuration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UnknownFormatConversionException

class RemoteConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    fun getString(key: RemoteConfigKey): String =
        firebaseRemoteConfig.getString(key.name)

    /**
     * Only UnknownFormatConversionException is caught. A String default is then formatted instead.
     * Otherwise the remote text is returned unformatted.
     */
    fun getStringFormat(key: RemoteConfigKey, vararg args: Any): String {
        return try {
            String.format(getString(key), *args)
        } catch (e: UnknownFormatConversionException) {
            key.defaultValue.toString().let { defaultStringValue ->
                if (key.defaultValue is String) {
                    String.format(defaultStringValue, *args)
                } else {
                    getString(key)
                }
            }
        }
    }

    fun getBoolean(key: RemoteConfigKey): Boolean =
        firebaseRemoteConfig.getBoolean(key.name)

    fun getLong(key: RemoteConfigKey): Long =
        firebaseRemoteConfig.getLong(key.name)

    /**
     * Remote "1.5" gives 1.5f. An unparseable remote value with default 2 gives 2f, and if both
     * fail to parse the result is 0f.
     */
    fun getFloat(key: RemoteConfigKey): Float =
        firebaseRemoteConfig.getString(key.name).toFloatOrNull()
            ?: key.defaultValue.toString().toFloatOrNull() ?: 0f

    /**
     * Parts are not trimmed, so "a, b" gives "a" and " b", and an empty value gives a single empty
     * string.
     */
    fun getArray(key: RemoteConfigKey): List<String> =
        firebaseRemoteConfig.getString(key.name).split(",")

    fun getFlag(key: RemoteConfigFlagKey): Boolean =
        firebaseRemoteConfig.getBoolean(key.name)
    fun getFlag(key: RemoteConfigAdvancedFlagKey): String =
        firebaseRemoteConfig.getString(key.name)

    fun refresh(){
        firebaseRemoteConfig.fetchAndActivate()
    }
}
