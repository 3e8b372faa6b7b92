/*
 * Backs each preference with one key in a private SharedPreferences file, built from three
 * factories: JSON through a Moshi adapter for objects, and plain booleans and longs. Every get
 * reads from the file, so these objects cache nothing themselves. Writes use apply, which updates
 * memory at once and saves to disk in the background. The current user and entity ids are derived
 * from the stored user data and are empty when it is absent.
 */
package com.syrivan.preferences

import android.content.Context
import com.syrivan.dialog.BroadcastId
import com.syrivan.models.ACBidData
import com.syrivan.models.ChaosModeId
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.MainSigns
import com.syrivan.models.MediaId
import com.syrivan.models.Notifications
import com.syrivan.models.ProfilePhoto
import com.syrivan.models.SocialCredentials
import com.syrivan.models.UserAstroAnalysis
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.stories.ExpiringMediaId
import com.syrivan.utils.Optional
import com.syrivan.utils.toOptional
import com.f2prateek.rx.local.Preference
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * CostarPreferences kept in the app's SharedPreferences. Objects are stored as JSON through
 * [moshi]; an absent key reads as an empty Optional or the given default.
 */
class CostarSharedPreferences(context: Context, private val moshi: Moshi) : CostarPreferences {

    private val prefs = context.getSharedPreferences("costar_preferences", Context.MODE_PRIVATE)

    private fun <T> json(key: String, type: Type) = object : Preference<Optional<T>> {
        // The Moshi adapter is built once per preference object and reused for every get and set.
        private val adapter = moshi.adapter<T>(type)

        // An absent key yields a null string, which skips parsing and gives an empty Optional. A
        // null result from fromJson is also empty.
        override fun get(): Optional<T> = prefs.getString(key, null)?.let(adapter::fromJson).toOptional()

        override fun set(value: Optional<T>) {
            val editor = prefs.edit()
            // An empty Optional removes the key rather than storing JSON null, so the next get
            // reads it as absent.
            value.toNullable()?.let { editor.putString(key, adapter.toJson(it)) } ?: editor.remove(key)
            editor.apply()
        }
    }

    /**
     * The reified form passes a plain class, which only suits non-generic types. Lists and sets
     * below pass Types.newParameterizedType, because the class alone would lose the element type
     * Moshi needs.
     */
    private inline fun <reified T> json(key: String) = json<T>(key, T::class.java)

    private fun boolean(key: String, default: Boolean) = object : Preference<Boolean> {
        override fun get() = prefs.getBoolean(key, default)
        override fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    private fun long(key: String, default: Long) = object : Preference<Long> {
        override fun get() = prefs.getLong(key, default)
        override fun set(value: Long) = prefs.edit().putLong(key, value).apply()
    }

    /**
     * Read from the stored user data on every access, so it follows any later write of
     * userDataPreference.
     */
    override val currentEntityId: Optional<EntityId>
        get() = userDataPreference.get().toNullable()?.userDataBirthedEntityId.toOptional()

    override val currentUserId: Optional<UserId>
        get() = userDataPreference.get().toNullable()?.userId.toOptional()

    override val userDataPreference = json<UserData>("user_data")

    override val userProfilePhotoUrlPreference = json<ProfilePhoto>("user_profile_photo")

    /**
     * A long that starts at 0 until something is written.
     */
    override val lastWidgetInstallAnalyticSent = long("last_widget_install_analytic_sent", 0L)

    override val userChartCache = json<UserAstroAnalysis>("user_chart_cache")

    override val userSigns = json<MainSigns>("user_signs")

    override val userSocialCredentialsPreference = json<SocialCredentials>("user_social_credentials")

    override val storeRatingSuggestion = boolean("store_rating_suggestion", false)

    override val hideNye2023OnHomeScreen = boolean("hide_nye_2023_on_home_screen", false)

    override val advancedChartUnread = boolean("advanced_chart_unread", false)

    /**
     * The parameterized type tells Moshi to decode each element as ACBidData rather than as a
     * generic map.
     */
    override val advancedChartBidsData =
        json<List<ACBidData>>("advanced_chart_bids_data", Types.newParameterizedType(List::class.java, ACBidData::class.java))

    override val broadcastsSeen =
        json<List<BroadcastId>>("broadcasts_seen", Types.newParameterizedType(List::class.java, BroadcastId::class.java))

    override val seenChaosModeNotes =
        json<Set<ChaosModeId>>("seen_chaos_mode_notes", Types.newParameterizedType(Set::class.java, ChaosModeId::class.java))

    /**
     * Unlike the other booleans here, this one defaults to true.
     */
    override val showErosOnHomeScreen = boolean("show_eros_on_home_screen", true)

    override val loverscopeInvitesSeen = json<List<LoverscopeSubscriptionId>>(
        "loverscope_invites_seen",
        Types.newParameterizedType(List::class.java, LoverscopeSubscriptionId::class.java)
    )

    override val loverscopeHidden = boolean("loverscope_hidden", false)

    override val seenStoriesIntroPopup = boolean("seen_stories_intro_popup", false)

    override val seenStories =
        json<Set<MediaId>>("seen_stories", Types.newParameterizedType(Set::class.java, MediaId::class.java))

    override val seenAndSentViewedToBackendStories = json<Set<ExpiringMediaId>>(
        "seen_and_sent_viewed_to_backend_stories",
        Types.newParameterizedType(Set::class.java, ExpiringMediaId::class.java),
    )

    override val reportedStories =
        json<List<MediaId>>("reported_stories", Types.newParameterizedType(List::class.java, MediaId::class.java))

    override fun clearData() {
        // Removes every key, so JSON preferences read as empty and booleans and longs return to
        // their defaults.
        prefs.edit().clear().apply()
    }

    override fun updateNotificationPreferences(notifications: Notifications) {
        // Does nothing when no user data is stored; otherwise it rewrites the record with only the
        // notifications replaced.
        userDataPreference.get().toNullable()?.let { userData ->
            userDataPreference.set(userData.copy(notifications = notifications).toOptional())
        }
    }
}
