package com.syrivan.root

/** Which toolbar RootActivity shows above a screen. */
enum class ToolbarConfig {
    DEFAULT,
    HIDDEN,
    COMMUNITY_INTEL_SIGN,
    BACK_WITH_TITLE
}
