package com.syrivan.profile

/** The page that the profile screen opens on. */
enum class ProfilePage {
    Updates,
    Compatibility,
    Messages
}
