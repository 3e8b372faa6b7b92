package com.syrivan.settings

/** The settings row a screen opens the settings at, by its preference key. */
enum class SettingsFocusItem(val preferenceKey: String?) {
    NONE(null),
    PROFILE_PHOTO("profile_photo"),
    PHONE_NUMBER("phone_number"),
    LOVERSCOPE_NOTIFICATIONS("eros_pns")
}
