package com.syrivan.profile

/** The pages of a person's profile; a profile opens on one of them. */
enum class ProfilePage { Updates, Compatibility, Messages, Chart }
