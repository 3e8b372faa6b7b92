/*
 * Connects the settings screen's preference widgets to the stored user data instead of a plain
 * key-value store. Getters read the current UserData from preferences.userDataPreference and map a
 * fixed set of keys to its fields. They fall back to the base PreferenceDataStore for other keys
 * or when no user data is stored. Notification switches are saved by copying the stored
 * Notifications with one flag changed, while profile and chart edits go to the SettingsViewModel.
 */
package com.syrivan.preferences

import androidx.preference.PreferenceDataStore
import com.syrivan.housesystems.HouseSystems
import com.syrivan.settings.SettingsViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * preferences is read on every call, so each get and put sees the latest stored user data;
 * viewModel receives the edits not written here directly.
 */
class CostarPreferenceDataStore(
    private val preferences: CostarPreferences, private val viewModel: SettingsViewModel
) : PreferenceDataStore() {

    override fun putBoolean(key: String, value: Boolean) {
        // Writes happen only when user data is stored and its notifications are non-null;
        // otherwise every key, "public_chart" included, is dropped. Unknown keys are ignored
        // rather than passed to super.
        preferences.userDataPreference.get().toNullable()?.let { userData ->
            userData.notifications?.let { notifications ->
                when (key) {
                    "public_chart" -> viewModel.publicChartToggled(value)
                    "eros_pns" -> preferences.updateNotificationPreferences(
                        notifications.copy(
                            loverscope = value,
                        )
                    )
                    "added_you" -> preferences.updateNotificationPreferences(
                        notifications.copy(
                            addedYou = value,
                        )
                    )
                    "added_you_back" -> preferences.updateNotificationPreferences(
                        notifications.copy(
                            addedYouBack = value,
                        )
                    )
                    "daily_digests" -> preferences.updateNotificationPreferences(
                        notifications.copy(
                            dailyDigest = value,
                        )
                    )
                }
            }
        }
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // Returns from inside the let once user data exists, so the final super call runs only
        // when nothing is stored.
        preferences.userDataPreference.get().toNullable()?.let { userData ->
            return when (key) {
                "public_chart" -> userData.allowsViewPublicChart
                "eros_pns" -> userData.notifications.loverscope
                "added_you" -> userData.notifications.addedYou
                "added_you_back" -> userData.notifications.addedYouBack
                "daily_digests" -> userData.notifications.dailyDigest
                else -> super.getBoolean(key, defValue)
            }
        }
        return super.getBoolean(key, defValue)
    }

    override fun putString(key: String?, value: String?) {
        // With no stored user data, every key, unknown ones included, is dropped without reaching
        // super.
        preferences.userDataPreference.get().toNullable()?.let {
            // chart_date must be MM/dd/yyyy and chart_time 24-hour HH:mm, for example "07/04/1990"
            // and "14:05"; the parse calls throw DateTimeParseException on text in any other form.
            when (key) {
                "username" -> viewModel.usernameEntered(value)
                "display_name" -> viewModel.displayNameEntered(value)
                "chart_date" -> viewModel.birthDateSelected(
                    LocalDate.parse(value, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                )
                "chart_time" -> viewModel.birthTimeSelected(
                    LocalTime.parse(value, DateTimeFormatter.ofPattern("HH:mm"))
                )
                "house_system" -> {
                    if (value != null) {
                        // valueOf needs the exact constant name and throws
                        // IllegalArgumentException for any other string.
                        viewModel.houseSystemSelected(HouseSystems.valueOf(value))
                    }
                }
                else -> super.putString(key, value)
            }
        }
    }

    override fun getString(key: String?, defValue: String?): String? {
        // Dates use the same patterns putString parses, so a shown value can be written back.
        // "profile_photo" yields an empty string when no photo link is stored.
        preferences.userDataPreference.get().toNullable()?.let { userData ->
            return when (key) {
                "username" -> userData.userName
                "phone_number" -> userData.userDataManualAuth?.phoneNumber
                "display_name" -> userData.userDisplayName
                "chart_date" -> userData.birthDateLocal?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")).toString()
                "chart_time" -> userData.birthDateLocal?.format(DateTimeFormatter.ofPattern("HH:mm")).toString()
                "chart_place" -> userData.birthPlace
                "profile_photo" -> preferences.userProfilePhotoUrlPreference.get().toNullable()
                    ?.profilePhotoSignedDownloadLink?.signedS3Url ?: ""
                else -> super.getString(key, defValue)
            }
        }
        return super.getString(key, defValue)
    }
}
