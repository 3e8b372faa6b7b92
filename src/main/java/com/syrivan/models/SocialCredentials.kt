package com.syrivan.models

/** A social sign-in kept for the user: the platform and its token. */
data class SocialCredentials(
    val platform: SocialPlatform,
    val userId: String,
    val token: String
)

enum class SocialPlatform { Facebook }
