/*
 * Declares remote-config flag keys, each with a release default and a debug default string, and
 * can flatten them into a map from key name to default.
 */
package com.syrivan.configuration

enum class RemoteConfigAdvancedFlagKey(
    val defaultValue: String,
    val defaultDebugValue: String
) {
    sun_stories_timeline_daag_top_module(
        defaultValue = AdvancedFlagValues.sun_stories_timeline_daag_top_module_base,
        defaultDebugValue = AdvancedFlagValues.sun_stories_timeline_daag_top_module_base
    ),
    ;

    companion object {
        fun toMap(): Map<String, Any> {
            // Keys are the enum constant names and values are the release defaults;
            // defaultDebugValue is not included in the map.
            return values().associate { it.name to it.defaultValue }
        }

        object AdvancedFlagValues {
            val sun_stories_timeline_daag_top_module_base = "Baseline"
            val sun_stories_timeline_daag_top_module_combo = "Combo"
            val sun_stories_timeline_daag_top_module_circle = "Circle"
        }
    }

}
