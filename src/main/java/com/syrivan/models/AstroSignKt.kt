/*
 * Maps each AstroSign to strings from remote configuration and builds a phrase with the right
 * article for a sign's name. getTraits reads from the RemoteConfig the caller passes in, while
 * getLatestDates reads from the instance returned by getDefaultConfig(). nameWithArticle relies on
 * startsWithVowel to choose between two string-resource formats, each given the enum constant's
 * name.
 */
@file:JvmName("AstroSignKt")

package com.syrivan.models

import android.content.res.Resources
import com.syrivan.R
import com.syrivan.getDefaultConfig
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey

/**
 * This `when` is used as a value and has no else branch, so it compiles only while it covers every
 * AstroSign value; a new sign needs its own traits key here.
 */
fun AstroSign.getTraits(remoteConfig: RemoteConfig): String {
    return when (this) {
        AstroSign.Aries -> remoteConfig.getString(RemoteConfigKey.community_intel_aries_traits)
        AstroSign.Taurus -> remoteConfig.getString(RemoteConfigKey.community_intel_taurus_traits)
        AstroSign.Cancer -> remoteConfig.getString(RemoteConfigKey.community_intel_cancer_traits)
        AstroSign.Gemini -> remoteConfig.getString(RemoteConfigKey.community_intel_gemini_traits)
        AstroSign.Leo -> remoteConfig.getString(RemoteConfigKey.community_intel_leo_traits)
        AstroSign.Virgo -> remoteConfig.getString(RemoteConfigKey.community_intel_virgo_traits)
        AstroSign.Libra -> remoteConfig.getString(RemoteConfigKey.community_intel_libra_traits)
        AstroSign.Scorpio -> remoteConfig.getString(RemoteConfigKey.community_intel_scorpio_traits)
        AstroSign.Sagittarius -> remoteConfig.getString(RemoteConfigKey.community_intel_sagittarius_traits)
        AstroSign.Capricorn -> remoteConfig.getString(RemoteConfigKey.community_intel_capricorn_traits)
        AstroSign.Aquarius -> remoteConfig.getString(RemoteConfigKey.community_intel_aquarius_traits)
        AstroSign.Pisces -> remoteConfig.getString(RemoteConfigKey.community_intel_pisces_traits)
    }
}

fun AstroSign.getLatestDates(res: Resources): String {
    // The inner `when` only picks the sign's universal dates key, and the string comes from this
    // default config, not from the caller's.
    val remoteConfig = getDefaultConfig()
    return remoteConfig.getString(
        when (this) {
            AstroSign.Aries -> RemoteConfigKey.sign_dates_aries_universal
            AstroSign.Taurus -> RemoteConfigKey.sign_dates_taurus_universal
            AstroSign.Cancer -> RemoteConfigKey.sign_dates_cancer_universal
            AstroSign.Gemini -> RemoteConfigKey.sign_dates_gemini_universal
            AstroSign.Leo -> RemoteConfigKey.sign_dates_leo_universal
            AstroSign.Virgo -> RemoteConfigKey.sign_dates_virgo_universal
            AstroSign.Libra -> RemoteConfigKey.sign_dates_libra_universal
            AstroSign.Scorpio -> RemoteConfigKey.sign_dates_scorpio_universal
            AstroSign.Sagittarius -> RemoteConfigKey.sign_dates_sagittarius_universal
            AstroSign.Capricorn -> RemoteConfigKey.sign_dates_capricorn_universal
            AstroSign.Aquarius -> RemoteConfigKey.sign_dates_aquarius_universal
            AstroSign.Pisces -> RemoteConfigKey.sign_dates_pisces_universal
        }
    )
}

/**
 * Returns `true` if the signName starts with a vowel (A, E, I, O, U)
 */
fun AstroSign.startsWithVowel(): Boolean {
    // Only Aries and Aquarius return true, and every other sign falls to else; a new sign whose
    // name starts with a vowel would need its own branch.
    return when (this) {
        AstroSign.Aries -> true
        AstroSign.Aquarius -> true
        else -> false
    }
}

/**
 * For Aries, startsWithVowel is true, so "Aries" goes into sign_an_article_format; for Leo it goes
 * into sign_a_article_format. The wording around the name comes from those resources.
 */
fun AstroSign.nameWithArticle(res: Resources): String {
    return if (startsWithVowel()) {
        res.getString(R.string.sign_an_article_format, this.name)
    } else {
        res.getString(R.string.sign_a_article_format, this.name)
    }
}
