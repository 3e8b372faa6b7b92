/*
 * Lists on/off feature flags with their default values. toMap turns them into a map from name to
 * default, keyed by the same constant names that RemoteConfig.getFlag reads.
 */
package com.syrivan.configuration

enum class RemoteConfigFlagKey(val defaultValue: Boolean) {
    show_notice(
        defaultValue = false
    ),
    dm_all_features_android(
        defaultValue = false
    ),
    feedback_web_view(
        defaultValue = false
    ),
    socialscope_cta(
        defaultValue = false
    ),
    oracle_enabled_android(
        defaultValue = false
    ),
    timeline_show_manual_friends(
        defaultValue = false
    ),
    /**
     * This is the only flag that defaults to true.
     */
    allow_fb_login_android(
        defaultValue = true
    ),
    fb_addphonenumber_v2(
        defaultValue = false
    ),
    fb_login_v2(
        defaultValue = false
    ),
    show_ya_android(
        defaultValue = false
    ),
    new_year_greeting_timeline(
        defaultValue = false
    ),
    android_crush_mode_enable(
        defaultValue = false
    );

    companion object {
        /**
         * Builds a new map on each call, filled in declaration order. Constant names are unique,
         * so no entry overwrites another.
         */
        fun toMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            enumValues<RemoteConfigFlagKey>().forEach {
                map[it.name] = it.defaultValue
            }
            return map
        }
    }
}
