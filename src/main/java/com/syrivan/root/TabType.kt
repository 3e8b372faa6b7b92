package com.syrivan.root

/** The top-level screens of the bottom navigation. */
enum class TabType {
    HOME,
    FRIENDS,
    MESSAGES
}
