/*
 * Links an account to a social platform by its platform-side id.
 */
package com.syrivan.models

data class SocialAccount(
    val platform: SocialPlatform,
    val platformId: String,
)
