/*
 * Defines the closed set of analytics events the app can report. Each event is a subtype of Event
 * that carries a fixed event name and a Bundle of properties, both built once at construction.
 * Events without data are singletons that keep the empty default Bundle. Events with data are data
 * classes: their constructor arguments become Bundle entries through bundleOf, sometimes after
 * conversion to a String, a LongArray or a chosen literal. Because Event is sealed, a when over it
 * can be exhaustive, so adding a subtype forces every such when to handle it.
 */
package com.syrivan.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.syrivan.feedback.FeedbackSentiment
import com.syrivan.housesystems.HouseSystems
import com.syrivan.models.AstroSign
import com.syrivan.models.SuggestedContext
import com.syrivan.models.UGCSource
import com.syrivan.models.UserId

/**
 * Base of every event. eventName is stored exactly as given, with no normalisation, so the mixed
 * naming styles below (snake_case, and CamelCase with double underscores) reach the reader of
 * eventName unchanged. properties defaults to a fresh empty Bundle per instance. For a singleton
 * subtype that one Bundle is reused on every send, so a reader that writes into it changes what
 * later sends of that event carry.
 */
sealed class Event(
    val eventName: String,
    val properties: Bundle = Bundle(),
) {

    /**
     * The four CrushModeConfirm events share one shape: source and type are copied as Strings
     * under "source" and "type", and only the name suffix differs (Tap, Success, Failure, View).
     * Bundle does not override equals, so data-class equality and hashCode come from the
     * constructor values alone. Two instances with the same source and type are equal and also
     * carry matching bundles.
     */
    data class CrushModeConfirmTap(val source: String, val type: String) : Event(
        eventName = "CrushModeConfirm__Tap",
        properties = bundleOf(
            "source" to source,
            "type" to type
        )
    )

    data class CrushModeConfirmSuccess(val source: String, val type: String) : Event(
        eventName = "CrushModeConfirm__Success",
        properties = bundleOf(
            "source" to source,
            "type" to type
        )
    )

    data class CrushModeConfirmFailure(val source: String, val type: String) : Event(
        eventName = "CrushModeConfirm__Failure",
        properties = bundleOf(
            "source" to source,
            "type" to type
        )
    )

    data class CrushModeConfirmView(val source: String, val type: String) : Event(
        eventName = "CrushModeConfirm__View",
        properties = bundleOf(
            "source" to source,
            "type" to type
        )
    )

    /**
     * Carries only "source". The next event adds the friend under "friend_id" as a raw String,
     * whereas later events build the friend entry through AnalyticsFriendId.
     */
    data class CrushModePartnerView(val source: String) : Event(
        eventName = "CrushModePartner__View",
        properties = bundleOf(
            "source" to source
        )
    )

    data class CrushModePartnerFriendTap(val source: String, val friendId: String) : Event(
        eventName = "CrushModePartner__FriendTap",
        properties = bundleOf(
            "source" to source,
            "friend_id" to friendId
        )
    )

    data class CrushModePartnerManualAddTap(val source: String) : Event(
        eventName = "CrushModePartner__ManualAddTap",
        properties = bundleOf(
            "source" to source,
        )
    )

    /**
     * Unlike CrushModePDP__Tap below, this name has no double-underscore separator. A filter on
     * the "CrushModePDP__" prefix therefore matches the tap but not this view.
     */
    data class CrushModePDPView(val source: String) : Event(
        eventName = "CrushModePDPView",
        properties = bundleOf(
            "source" to source,
        )
    )

    data class CrushModePDPTap(val source: String) : Event(
        eventName = "CrushModePDP__Tap",
        properties = bundleOf(
            "source" to source,
        )
    )

    /**
     * Parameterless events are data objects: each is a single instance with the empty default
     * Bundle, and its toString prints the bare object name.
     */
    data object TimelineShortTermCrushModeRead : Event("Timeline_ShortTerm_CrushModeRead")
    data object TimelineSTSCrushModeTap : Event("Timeline_STS_CrushModeTap")
    data object AdvancedChartLinkSelfVenus : Event("adv_chart_self_venus")
    data object AdvancedChartLinkSelfMars : Event("adv_chart_self_mars")

    /**
     * Compile-time String constants reachable as Event.positiveFeedbackRating and
     * Event.negativeFeedbackRating. Const values are inlined where they are used, so changing one
     * only takes effect in callers that are recompiled.
     */
    companion object {
        const val positiveFeedbackRating = "Headbobble"
        const val negativeFeedbackRating = "Sad"
    }
    data class QuickAddFriend(private val context: SuggestedContext) :
        Event(eventName = "quick_add")

    data object ViewUpdatesSelf : Event(eventName = "view_updates_self")
    /**
     * The friend entry comes from friendId.toAnalyticsPair(). Since bundleOf takes Pair<String,
     * Any?> arguments, that call must return such a pair. Its key and value are decided by
     * AnalyticsFriendId, so every event that uses it reports the friend the same way.
     */
    data class ViewUpdatesFriend(val friendId: AnalyticsFriendId) : Event(
        eventName = "view_update_friend",
        properties = bundleOf(friendId.toAnalyticsPair())
    )

    data object ViewUpdates : Event(eventName = "view_updates")
    data object ViewHomeScreen : Event(eventName = "view_homescreen")

    /**
     * amount is stored as a String, not an Int, so an amount of 5 is sent as "5". WidgetInstalled,
     * by contrast, stores its count as an Int.
     */
    data class PaidAdvancedChartOffer(val amount: Int) : Event(
        eventName = "paid_advanced_chart_offer",
        properties = bundleOf("amount" to amount.toString())
    )

    data class PaidFriendAdvancedChartOffer(val amount: Int) : Event(
        eventName = "paid_friend_advanced_chart_offer",
        properties = bundleOf("amount" to amount.toString())
    )

    data object PNOpenResurfaceDropANote : Event("pn_open_resurfaced_dropanote")
    data object PNOpenDailyDigest : Event("pn_open_daily_digest")
    data object PNOpenFriendAdd : Event("pn_open_friend_add")
    data object PNOpenFriendAddedBack : Event("pn_open_friend_added_back")

    /**
     * Only the source's value property reaches the bundle. The source object itself is a private
     * constructor property, yet it still takes part in the generated equals, hashCode and
     * toString.
     */
    data class DropANoteSubmit(private val source: UGCSource) : Event(
        eventName = "dropanote_submit",
        properties = bundleOf("source" to source.value)
    )

    data class DropANoteNavCancel(private val source: UGCSource) : Event(
        eventName = "dropanote_nav_cancel",
        properties = bundleOf("source" to source.value)
    )

    data object DropANoteModalOK : Event(eventName = "dropanote_modal_ok")

    // Search
    data object SearchPerformSearch : Event(eventName = "perform_username_search")
    data object SearchResults : Event(eventName = "username_search_results")
    data object SearchNoResults : Event(eventName = "username_search_no_results")
    data object SearchAddFriend : Event(eventName = "add_from_search")

    // Friend Add
    data object AddFriend : Event(eventName = "add_friend")
    data object AddManuallyCancel : Event(eventName = "add_manually_cancel")
    data object AddManuallySubmit : Event(eventName = "add_manually_submit")
    data object AddManuallyPurchaseContinue : Event(eventName = "add_manually_purchase_continue")
    data object AddManuallyPurchaseCancelled : Event(eventName = "add_manually_purchase_cancelled")
    data object AddManuallyPurchaseSuccess : Event(eventName = "add_manually_purchase_success")
    data object AddManuallyPurchaseNotNow : Event(eventName = "add_manually_purchase_not_now")
    data object AddManuallyPurchaseFailure : Event(eventName = "add_manually_purchase_failure")
    data object AddManuallyPurchaseFinalized :
        Event(eventName = "add_manually_purchase_finalized")
    data object AddManuallyPurchaseNotFinalized :
        Event(eventName = "add_manually_purchase_not_finalized")

    // Charts
    data object EnterAdvancedChart : Event(eventName = "enter_advanced_chart")
    data object AdvancedChartPnOpen : Event(eventName = "pn_open_adv_chart")

    /**
     * friendUserId may be null. In that case the safe call yields null, and bundleOf stores a null
     * under "friend_id" instead of leaving the key out, so readers find the key present with no
     * value. The three events that follow behave the same way.
     */
    data class AdvancedChartLinkFriendVenus(val friendUserId: UserId?) : Event(
        eventName = "adv_chart_friend_venus",
        properties = bundleOf("friend_id" to friendUserId?.value)
    )

    data class AdvancedChartLinkFriendMars(val friendUserId: UserId?) : Event(
        eventName = "adv_chart_friend_mars",
        properties = bundleOf("friend_id" to friendUserId?.value)
    )

    /**
     * Named Venus in code but reported as adv_chart_friend_compatibility_love; the Mars variant
     * below reports as adv_chart_friend_compatibility_sex. Searches by event name must use these
     * strings.
     */
    data class AdvancedChartLinkCompatibilityVenus(val friendUserId: UserId?) : Event(
        eventName = "adv_chart_friend_compatibility_love",
        properties = bundleOf("friend_id" to friendUserId?.value)
    )

    data class AdvancedChartLinkCompatibilityMars(val friendUserId: UserId?) : Event(
        eventName = "adv_chart_friend_compatibility_sex",
        properties = bundleOf("friend_id" to friendUserId?.value)
    )

    data object ViewSettings : Event(eventName = "view_settings")

    // Settings
    data object SettingsDeleteAccount : Event(eventName = "view_settings_delete_account")
    /**
     * The name starts with "settings_" rather than the "view_settings_" used by the delete-account
     * event above, so one prefix does not cover both settings events.
     */
    data object SettingsHouseSystemPickerOpened :
        Event(eventName = "settings_show_house_systems_picker")

    /**
     * The system is sent as whatever serverRepresentation returns, not as the toString of the
     * HouseSystems value.
     */
    data class SettingsHouseSystemSelected(val system: HouseSystems) : Event(
        eventName = "settings_picked_house_system",
        properties = bundleOf("system" to system.serverRepresentation)
    )

    data object BroadcastClose : Event(eventName = "broadcast_close_tap")
    /**
     * The url is stored exactly as passed, under "url", with no trimming or parsing.
     */
    data class BroadcastLinkTap(val url: String) : Event(
        eventName = "broadcast_view_tap",
        properties = bundleOf("url" to url)
    )

    data object OutdateAppUpgrade : Event(eventName = "outdate_app_upgrade")

    /**
     * The arguments are positional: the first is eventName and the second is properties. Here
     * rating is a free String; the advanced chart feedback events instead derive their rating
     * entry from a FeedbackSentiment.
     */
    data class FeedbackModalSubmitTap(val source: String, val rating: String) : Event(
        "Feedback_Modal_SubmitTap",
        bundleOf("source" to source, "rating" to rating)
    )

    /**
     * The trailing comma inside bundleOf is only syntax, so the bundle holds a single "source"
     * entry.
     */
    data class FeedbackModalCancelTap(val source: String) : Event(
        "Feedback_Modal_CancelTap",
        bundleOf("source" to source, )
    )

    // Widget
    data object WidgetOpen : Event("open_app_widget_android")
    /**
     * The key "install_count" differs from the parameter name count. The value is stored as an
     * Int, so 2 is sent as the integer 2, not as "2".
     */
    data class WidgetInstalled(val count: Int) : Event(
        "widget_android_installed",
        bundleOf("install_count" to count)
    )

    // Advanced Chart Feedback
    data object AdvancedChartViewSelfPaid : Event("view_advanced_chart_self_paid")
    data object AdvancedChartViewSelfUnpaid : Event("view_advanced_chart_self_unpaid")
    data object AdvancedChartViewFriendUnpaid : Event("view_advanced_chart_friend_unpaid")
    data object AdvancedChartViewFriendPaid : Event("view_advanced_chart_friend_paid")
    data object AdvancedChartPaymentError : Event("advanced_chart_payment_error")

    /**
     * A singleton that still carries properties. Its bundle with the fixed "screenId" entry is
     * created once, when the object is first initialised, and every later send reuses that same
     * Bundle.
     */
    data object AdvancedChartFeedbackEntrySeenSelf : Event(
        eventName = "AdvChartSelf_Feedback_Read",
        properties = bundleOf("screenId" to "AdvChartSelf")
    )

    /**
     * bundleOf applies pairs in order, and a later pair with an already used key overwrites the
     * earlier one. If toAnalyticsPair() returned the key "screenId", the friend value would
     * replace "AdvChartFriend"; with any other key the bundle holds two entries.
     */
    data class AdvancedChartFeedbackEntrySeenFriend(val friendId: AnalyticsFriendId) : Event(
        eventName = "AdvChartFriend_Feedback_Read",
        properties = bundleOf("screenId" to "AdvChartFriend", friendId.toAnalyticsPair())
    )

    /**
     * feedbackType.toAnalyticsRating() must also return a Pair<String, Any?>. Its key and value
     * come from that extension, not from this class.
     */
    data class AdvancedChartFeedbackTapSelf(
        val feedbackType: FeedbackSentiment
    ) : Event(
        eventName = "AdvChartSelf_Feedback_Tap",
        properties = bundleOf("screenId" to "AdvChartSelf", feedbackType.toAnalyticsRating())
    )

    /**
     * Builds three entries in a fixed order: screenId, then the friend pair, then the rating pair.
     * If two of these share a key, the later one wins.
     */
    data class AdvancedChartFeedbackTapFriend(
        val feedbackType: FeedbackSentiment,
        val friendId: AnalyticsFriendId,
    ) : Event(
        eventName = "AdvChartFriend_Feedback_Tap",
        properties = bundleOf(
            "screenId" to "AdvChartFriend",
            friendId.toAnalyticsPair(),
            feedbackType.toAnalyticsRating()
        )
    )


    data object FacebookLoginAttempted : Event(eventName = "facebook_login_tap")
    /**
     * A new account reports "facebook_authenticate_success" and an existing account reports
     * "facebook_login_success". The Kotlin names therefore do not match the reported strings.
     */
    data object FacebookLoginCompleteWithNewAccount :
        Event(eventName = "facebook_authenticate_success")

    data object FacebookLoginCompleteWithExistingAccount :
        Event(eventName = "facebook_login_success")

    data object FacebookLoginError :
        Event(eventName = "facebook_authenticate_failed")

    // Incremental Signup
    data object IncrementalNumberSubmit :
        Event(eventName = "incremental_phone_number_submit")

    data object IncrementalNumberSubmitValid :
        Event(eventName = "incremental_phone_number_submit_valid")

    /**
     * status is stored verbatim under "status". It is a private property, so it is readable only
     * through the bundle or the generated toString.
     */
    data class IncrementalNumberSubmitSuccess(private val status: String) : Event(
        eventName = "incremental_phone_number_submit_success",
        properties = bundleOf("status" to status)
    )

    data class IncrementalNumberSubmitFail(private val error: String) : Event(
        eventName = "incremental_phone_number_submit_fail",
        properties = bundleOf("error" to error)
    )

    /**
     * The phone number goes into the bundle exactly as passed, under the key "phone_number".
     */
    data class SignUpSkipVerification(private val phoneNumber: String) : Event(
        eventName = "sign_up_skip_verification",
        properties = bundleOf("phone_number" to phoneNumber)
    )

    data object IncrementalDisplayNameSubmit :
        Event(eventName = "incremental_displayname_submit")

    data object IncrementalDisplayNameSubmitPresent :
        Event(eventName = "incremental_displayname_submit_present")

    data object IncrementalDisplayNameSubmitValid :
        Event(eventName = "incremental_displayname_submit_valid")

    data object IncrementalDisplayNameSubmitInvalid :
        Event(eventName = "incremental_displayname_submit_invalid")

    data object IncrementalUsernameSubmit :
        Event(eventName = "incremental_username_submit")

    data object IncrementalUsernameSubmitPresent :
        Event(eventName = "incremental_username_submit_present")

    data object IncrementalUsernameSubmitInvalid :
        Event(eventName = "incremental_username_submit_invalid")

    data object IncrementalUsernameSubmitValid :
        Event(eventName = "incremental_username_submit_valid")

    data object IncrementalConfirmNumberVerified :
        Event(eventName = "verified_phone_number")

    /**
     * Emits the same event name as SignUpSkipVerification, but with an empty bundle. Downstream,
     * only the presence of "phone_number" tells the two apart.
     */
    data object IncrementalSkipConfirmNumberVerified :
        Event(eventName = "sign_up_skip_verification")

    data object IncrementalConfirmNumberChangeNumber :
        Event(eventName = "signup_sms_help_change_phone")

    data object IncrementalConfirmNumberFacebook :
        Event(eventName = "signup_sms_help_facebook_login")

    /**
     * Reported under the bare name "no_code", with no signup or sms prefix.
     */
    data object IncrementalConfirmNumberNeedHelp :
        Event(eventName = "no_code")

    data object ForgotPasswordModal : Event(eventName = "forgot_password_modal")
    data object ForgotPasswordSuccess : Event(eventName = "forgot_password_modal_success")
    data object ForgotPasswordFailure : Event(eventName = "forgot_password_modal_failure")

    /**
     * The error text is stored verbatim under "error"; callers decide its content.
     */
    data class IncrementalPasswordFail(private val error: String) : Event(
        eventName = "incremental_password_fail",
        properties = bundleOf("error" to error)
    )

    data object IncrementalPasswordTryAgain :
        Event(eventName = "incremental_password_try_again")

    data object IncrementalPasswordStartOver :
        Event(eventName = "incremental_password_start_over")

    data object IncrementalPasswordSubmit : Event(eventName = "incremental_password_submit")

    data object IncrementalPasswordInvalid : Event(eventName = "incremental_password_invalid")

    data object IncrementalPasswordPresent : Event(eventName = "incremental_password_present")
    data object IncrementalPasswordValid : Event(eventName = "incremental_password_valid")
    data object IncrementalLoginAttempt : Event(eventName = "login_attempt")

    data object IncrementalLoginInvalid : Event(eventName = "login_attempt_invalid")

    data object HomeAllUpdatesTap : Event(eventName = "home_all_updates_tap")

    /**
     * sign is passed to bundleOf as the AstroSign object itself. It is stored only if AstroSign is
     * a type Bundle accepts, such as Serializable or Parcelable; otherwise bundleOf throws
     * IllegalArgumentException when the event is built. textValueIds becomes a LongArray, so [3,
     * 7] is stored as a long array of 3 and 7, and an empty list still stores an empty array under
     * the key.
     */
    data class IceBreakerAddFriendTap(
        val sign: AstroSign,
        val memeIndex: Int,
        val textValueIds: List<Long>
    ) : Event(
        eventName = "icebreaker_tap_add_friend",
        properties = bundleOf(
            "sign" to sign,
            "meme_index" to memeIndex,
            "text_value_ids" to textValueIds.toLongArray()
        )
    )

    /**
     * Same shape as the add-friend tap, except that the person is sent under "user_id" as
     * userId.value instead of a sign.
     */
    data class IceBreakerFriendTap(
        val userId: UserId,
        val memeIndex: Int,
        val textValueIds: List<Long>
    ) : Event(
        eventName = "icebreaker_tap_friend",
        properties = bundleOf(
            "user_id" to userId.value,
            "meme_index" to memeIndex,
            "text_value_ids" to textValueIds.toLongArray()
        )
    )

    data object FriendCompatibilityCrushModeTap : Event("Friend_Compatibility_CrushModeTap")
    /**
     * From here several events are plain objects rather than data objects. Sending them works the
     * same way, but their toString is the default class-name-and-hash form instead of the bare
     * name.
     */
    object FriendCompatibilityCrushModeRead : Event("Friend_Compatibility_CrushModeRead")
    object DeleteAccountInitial : Event("settings_delete_account_initial")
    object SettingsOverrideTimezoneSuccess : Event("settings_override_timezone_success")
    object SettingsOverrideTimezoneInvestigate : Event("settings_override_timezone_investigate")
    object SettingsOverrideTimezoneAdjust : Event("settings_override_timezone_adjust")
    object SettingsOverrideTimezoneReset : Event("settings_override_timezone_reset")
    object SettingsOverrideTimezoneSendReset : Event("settings_override_timezone_send_reset")
    object DeleteAccountFinal : Event("settings_delete_account_final")

    // Loverscope
    data object LoverscopeSettingsSubscribeTap :
        Event(eventName = "settings_lscope_subscribe_tap")

    data object LoverscopeSettingsCancelTap :
        Event(eventName = "settings_lscope_cancel_tap")

    data object LoverscopeSettingsChangePartnerTap :
        Event(eventName = "settings_lscope_changepartner_tap")

    /**
     * This name has no "lscope_" segment, so grouping Loverscope settings events by the
     * "settings_lscope_" prefix leaves it out.
     */
    data object LoverscopeSettingsRedeemTap :
        Event(eventName = "settings_redeem_tap")

    data object LoverscopeSettingsUnlinkTap :
        Event(eventName = "settings_lscope_unlink_tap")

    data object LoverscopeSettingsUnlinkConfirmTap :
        Event(eventName = "settings_lscope_unlink_confirm_tap")

    data object LoverscopeSettingsUnlinkCancelTap :
        Event(eventName = "settings_lscope_unlink_cancel_tap")

    /**
     * show is stored as a boolean under "setting_to", so true is sent as the boolean true, not as
     * a String.
     */
    data class LoverscopeSettingsShowToggle(val show: Boolean) :
        Event(eventName  = "settings_lscope_show_toggle",
            properties = bundleOf("setting_to" to show))

    data object LoverscopeInviteSendModalInvite :
        Event(eventName = "lscope_invite_send_timeline_send_tap")

    data object LoverscopeInviteSendModalClose :
        Event(eventName = "lscope_invite_send_timeline_close_tap")

    data object LoverscopeInfoContinueTap :
        Event(eventName = "lscope_purchase_info_continue_tap")

    data object LoverscopeInfoCloseTap :
        Event(eventName = "lscope_purchase_info_close_tap")

    data object LoverscopePartnerBackTap :
        Event(eventName = "lscope_purchase_partner_back_tap")

    data object LoverscopePartnerChooseTap :
        Event(eventName = "lscope_purchase_partner_choose_tap")

    data object LoverscopePartnerCloseTap :
        Event(eventName = "lscope_purchase_partner_close_tap")

    data object LoverscopePartnerEmptyBackTap :
        Event(eventName = "lscope_purchase_partner_empty_back_tap")

    data object LoverscopePartnerEmptyAddTap :
        Event(eventName = "lscope_purchase_partner_empty_add_tap")

    data object LoverscopePurchaseBuyContinueTap :
        Event(eventName = "lscope_purchase_buy_continue_tap")

    data object LoverscopePurchaseBuyTermsTap :
        Event(eventName = "lscope_purchase_buy_terms_tap")

    data object LoverscopePurchaseBuyRestoreTap :
        Event(eventName = "lscope_purchase_buy_restore_tap")

    data object LoverscopePurchaseBuyBackTap :
        Event(eventName = "lscope_purchase_buy_back_tap")

    data object LoverscopePurchaseBuySuccess :
        Event(eventName = "lscope_purchase_buy_success")

    /**
     * Each survey question has its own event, and the question number appears only in the name (q1
     * to q5), not as a property.
     */
    data object LoverscopeCancelSurveyQOneTap :
        Event(eventName = "lscope_cancel_survey_q1_tap")

    data object LoverscopeCancelSurveyQTwoTap :
        Event(eventName = "lscope_cancel_survey_q2_tap")

    data object LoverscopeCancelSurveyQThreeTap :
        Event(eventName = "lscope_cancel_survey_q3_tap")

    data object LoverscopeCancelSurveyQFourTap :
        Event(eventName = "lscope_cancel_survey_q4_tap")

    data object LoverscopeCancelSurveyQFiveTap :
        Event(eventName = "lscope_cancel_survey_q5_tap")

    data object LoverscopeCancelSurveyOtherTap :
        Event(eventName = "lscope_cancel_survey_other_tap")

    data object LoverscopeCancelSurveySkipTap :
        Event(eventName = "lscope_cancel_survey_skip_tap")

    data object LoverscopeCancelSurveyCloseTap :
        Event(eventName = "lscope_cancel_survey_close_tap")

    data object LoverscopeCancelSurveySubmitTap :
        Event(eventName = "lscope_cancel_survey_submit_tap")

    data object LoverscopeInviteReceiveModalClose :
        Event(eventName = "lscope_invite_receive_modal_close")

    data object LoverscopeInviteReceiveModalAccept :
        Event(eventName = "lscope_invite_receive_modal_accept")

    data object LoverscopeInviteReceiveTimelineAccept :
        Event(eventName = "lscope_invite_receive_timeline_accept")

    data object LoverscopeInviteReceiveTimelineDecline :
        Event(eventName = "lscope_invite_receive_timeline_decline")

    data object LoverscopeDailyLoveNoteType :
        Event(eventName = "lscope_daily_timeline_lovenote_type")

    data object LoverscopeDailyLoveNoteSubmit :
        Event(eventName = "lscope_daily_timeline_lovenote_submit")

    data object LoverscopeDailyLoveNoteTap :
        Event(eventName = "lscope_daily_timeline_lovenote_tap")

    data object LoverscopeDailyLoveNoteClose :
        Event(eventName = "lscope_daily_timeline_lovenote_close")

    data object LoverscopeDailyLoveNoteReminderTap :
        Event(eventName = "lscope_daily_timeline_lovenoteremind_tap")

    data object LoverscopeDailyLoveNoteResponseTap :
        Event(eventName = "lscope_daily_timeline_lovenote_answertap")

    /**
     * Unlike the other love note events, this name omits "timeline_".
     */
    data object LoverscopeDailyLoveNoteResponseClose :
        Event(eventName = "lscope_daily_lovenote_open_close")

    /**
     * The chosen option is encoded in the name suffix (tap1 to tap3) rather than in the bundle.
     */
    data object LoverscopeDailyMultipleChoiceOneTap :
        Event(eventName = "lscope_daily_timeline_multichoice_tap1")

    data object LoverscopeDailyMultipleChoiceTwoTap :
        Event(eventName = "lscope_daily_timeline_multichoice_tap2")

    data object LoverscopeDailyMultipleChoiceThreeTap :
        Event(eventName = "lscope_daily_timeline_multichoice_tap3")

    data object LoverscopeDailyMultipleChoiceSubmit :
        Event(eventName = "lscope_daily_timeline_multichoice_submit")

    data object LoverscopeArchiveOpen :
        Event(eventName = "lscope_daily_archive_open_tap")

    data object LoverscopeArchiveClose :
        Event(eventName = "lscope_daily_archive_close_tap")

    data object LoverscopeEntryTimelineTap :
        Event(eventName = "lscope_entry_timeline_tap")

    data object LoverscopeEntryTimelineHide :
        Event(eventName = "lscope_entry_timeline_hide")

    data object LoverscopeDailyTimelineInviteTap :
        Event(eventName = "lscope_daily_timeline_invite_tap")

    data object LoverscopeInviteReceiveErrorCloseTap :
        Event(eventName = "lscope_invite_receive_error_close")

    data object LoverscopeInviteReceiveErrorContinueTap :
        Event(eventName = "lscope_invite_receive_error_continue")

    data object LoverscopeInviteReceiveErrorPayerCloseTap :
        Event(eventName = "lscope_invite_payer_error_close")

    data object LoverscopeInviteReceiveErrorPayerContinueTap :
        Event(eventName = "lscope_invite_payer_error_continue")

    data object LoverscopeNotifDailyOpen :
        Event(eventName = "pn_open_lscope_daily")

    /**
     * Notification events use "pn_sent_" when a notification is sent and "pn_open_" when it is
     * opened; both have empty bundles.
     */
    data object LoverscopeNotifLoveNoteReminderSent :
        Event(eventName = "pn_sent_lscope_lovenote_reminder")

    data object LoverscopeNotifLoveNoteReminderOpen :
        Event(eventName = "pn_open_lscope_lovenote_reminder")

    data object LoverscopeNotifInviteAcceptOpen :
        Event(eventName = "pn_open_lscope_invite_accept")

    data object LoverscopeNotifInvitePendingOpen :
        Event(eventName = "pn_open_lscope_invite_pending")

    data object LoverscopeNotifInvitePendingReminderOpen :
        Event(eventName = "pn_open_lscope_invite_pending_remind")

    data object LoverscopeNotifLoveNoteReciprocateOpen :
        Event(eventName = "pn_open_lscope_lovenote_reciprocate")

    data object LoverscopeNotifLoveNoteReciprocateSent :
        Event(eventName = "pn_sent_lscope_lovenote_reciprocate")

    data object LoverscopeNotifMultiChoiceReminderSent :
        Event(eventName = "pn_sent_lscope_multichoice_reminder")

    data object LoverscopeNotifMultiChoiceReminderOpen :
        Event(eventName = "pn_open_lscope_multichoice_reminder")

    /**
     * The friend entry is built the same way as in the other AnalyticsFriendId events.
     */
    data class ViewCompatibility(val friendId: AnalyticsFriendId) : Event(
        eventName = "view_compatibility",
        properties = bundleOf(friendId.toAnalyticsPair())
    )

    /**
     * duration is stored as a long under "duration". The unit is whatever the caller measured, and
     * nothing here converts it.
     */
    data class TimelineReadFriendModule(private val duration: Long) : Event(
        eventName = "timeline_read_friend_module",
        properties = bundleOf("duration" to duration)
    )

    data object TimelineFriendModuleAddTap : Event(
        eventName = "timeline_friend_module_add_tap"
    )

    /**
     * friendUserId is non-null here, unlike the advanced chart link events above, so callers must
     * always supply a UserId.
     */
    data class TimelineFriendModuleAdvancedChartTap(val friendUserId: UserId) : Event(
        eventName = "timeline_friend_advanced_chart_tap",
        properties = bundleOf("friend_id" to friendUserId.value)
    )

    data class TimelineFriendModuleProfileTap(val friendUserId: UserId) : Event(
        eventName = "timeline_friend_profile_tap",
        properties = bundleOf("friend_id" to friendUserId.value)
    )

    /**
     * Reported as "timeline_friend_module_message_tap", so that string, not a view-profile name,
     * is what shows up downstream.
     */
    data class TimelineFriendModuleViewProfileTap(val friendUserId: UserId) : Event(
        eventName = "timeline_friend_module_message_tap",
        properties = bundleOf("friend_id" to friendUserId.value)
    )

    /**
     * Same duration pattern as the friend module read: a caller-supplied long under "duration".
     */
    data class TimelineSpecialFriendsRead(private val duration: Long) : Event(
        eventName = "timeline_special_friends_read",
        properties = bundleOf("duration" to duration)
    )

    data class TimelineLoverscopeRead(private val duration: Long) : Event(
        eventName = "timeline_lscope_entry_feature_read",
        properties = bundleOf("duration" to duration)
    )

    data class TimelineDailySummaryRead(private val duration: Long) : Event(
        eventName = "timeline_daily_summary_read",
        properties = bundleOf("duration" to duration)
    )

    data class TimelineChartHighlightRead(private val duration: Long) : Event(
        eventName = "timeline_chart_highlight_read",
        properties = bundleOf("duration" to duration)
    )

    data class TimelineShortTermRead(private val duration: Long) : Event(
        eventName = "timeline_short_term_read",
        properties = bundleOf("duration" to duration)
    )

    // Profile / Chart
    data object ViewChartSelf : Event("view_chart_self")

    /**
     * The chart view of a friend reports through the same AnalyticsFriendId pair as the
     * compatibility and friend-list events.
     */
    data class ViewChartFriend(val friendId: AnalyticsFriendId) : Event(
        eventName = "view_chart_friend",
        properties = bundleOf(friendId.toAnalyticsPair())
    )

    data class FriendListTapFriend(val friendId: AnalyticsFriendId) : Event(
        eventName = "tap_friend",
        properties = bundleOf(friendId.toAnalyticsPair())
    )

    /**
     * source is a free String stored under "source"; this event defines no fixed set of values for
     * it.
     */
    data class FeedbackOpen(val source: String) : Event(
        eventName = "feedback_open_tap",
        properties = bundleOf("source" to source)
    )

    // Year Ahead
    data object YearAheadUpdatesTapped : Event("You_Updates__YearAheadTap")
    data object YearAheadUpdatesEntryTapped : Event("ya_self_updates_entry_tapped")
    data object YearAheadPdpExit : Event("YearAheadPDP__CancelTap")
    /**
     * source is stored verbatim. The buy tap below instead carries the price as a String under
     * "price".
     */
    data class YearAheadPdpView(val source: String) : Event(
        "YearAheadPDP__View",
        bundleOf("source" to source)
    )
    /**
     * price is a String, so it is sent exactly as formatted by the caller, with no parsing into a
     * number.
     */
    data class YearAheadPdpBuyTap(val price: String) : Event(
        "YearAheadPDP__Tap",
        bundleOf("price" to price)
    )
    data object YearAheadPdpBuySuccess : Event("YearAheadPDP__Success")
    data object YearAheadPdpBuyError : Event("YearAheadPDP__Error")

    /**
     * The New Year timeline and greeting events carry no properties; each step is identified by
     * its name alone.
     */
    data object YearAheadNyeTimelineHide : Event("Timeline_NewYears_DismissTap")
    data object YearAheadNyeTimelineView : Event("Timeline_NewYears_View")
    data object YearAheadNyeTimelineTap : Event("Timeline_NewYears_Tap")
    data object YearAheadNyeView : Event("NewYears_Greeting_Read")
    data object YearAheadNyeButtonTapped : Event("NewYears_Greeting_CTA_Tap")
    data object YearAheadNyeExit : Event("NewYears_Greeting_CancelTap")

    // Sun stories
    data object SunStoriesTimelineAddPost : Event("SunStories_Timeline_AddPostTap")
    data object SunStoriesTimelineTapSelf : Event("SunStories_Timeline_SelfTap")
    /**
     * The friend is sent under "friend_id" as the String from userId.value.
     */
    data class SunStoriesTimelineTapFriend(val userId: UserId) : Event(
        eventName = "SunStories_Timeline_FriendTap",
        properties = bundleOf("friend_id" to userId.value)
    )
    data object SunStoriesViewPhotoSelfViewsOpen : Event("SunStories_ViewPhoto_Self_ViewsTap")
    data object SunStoriesViewPhotoSelfViewsFriend : Event("SunStories_ViewPhoto_Self_Views_FriendTap")
    data object SunStoriesViewPhotoSelfViewsMessage : Event("SunStories_ViewPhoto_Self_Views_MessageTap")

    // Silent Daily Digest
    data object CreateSilentDailyDigest : Event("create_silent_daily_digest")
    /**
     * The error text is stored verbatim under "error".
     */
    data class CreateSilentDailyDigestFail(private val error: String) : Event(
        eventName = "create_silent_daily_digest_fail",
        properties = bundleOf("error" to error)
    )

    // Recovery
    data object RecoverySkipEverythingTap : Event(
        eventName = "Recovery_AddPhoneNumber_SkipAllTap",
        properties = bundleOf("screenId" to "AddPhoneNumber")

    )
    /**
     * Most Recovery_AddPhoneNumber events carry "screenId" set to "AddPhoneNumber" as a literal in
     * their bundle.
     */
    data object RecoveryAddPhoneNumberView : Event(
        eventName = "Recovery_AddPhoneNumber_View",
        properties = bundleOf("screenId" to "AddPhoneNumber")
    )
    /**
     * Unlike its neighbours, this event sets no screenId and sends the default empty bundle.
     */
    data object RecoveryAddPhoneNumberSubmitTap : Event(
        eventName = "Recovery_AddPhoneNumber_NextTap"
    )
    data object RecoveryAddPhoneNumberSuccess : Event(
        eventName = "Recovery_AddPhoneNumber_Success",
        properties = bundleOf("screenId" to "AddPhoneNumber")
    )
    /**
     * The boolean picks the error literal. For example, isNetworkError = true gives "error" =
     * "network", and false gives "invalid_phone_number"; both also set "screenId" =
     * "AddPhoneNumber".
     */
    data class RecoveryAddPhoneNumberError(
        val isNetworkError: Boolean
    ) : Event(
        eventName = "Recovery_AddPhoneNumber_Error",
        properties = bundleOf(
            "error" to if (isNetworkError) "network" else "invalid_phone_number",
            "screenId" to "AddPhoneNumber"
        )
    )

    /**
     * The trailing comma after the name is only syntax, so properties keeps its default empty
     * Bundle.
     */
    data object RecoveryLogoutStartTap : Event(
        eventName = "Recovery_AddPhoneNumber_LogoutTap",
    )
    data object RecoveryLogoutCancelTap : Event(
        eventName = "Recovery_AddPhoneNumber_LogoutCancel",
    )
    data object RecoveryLogoutConfirmTap : Event(
        eventName = "Recovery_AddPhoneNumber_LogoutConfirm",
    )
    data object RecoveryVerifyPhoneNumberResendTap : Event(
        eventName = "Recovery_VerifyPhoneNumber_ResendTap",
    )
    data object RecoveryVerifyPhoneNumberSkipTap : Event(
        eventName = "Recovery_VerifyPhoneNumber_SkipTap",
    )
    data object RecoveryVerifyPhoneNumberVerifyTap : Event(
        eventName = "Recovery_VerifyPhoneNumber_VerifyTap",
    )
    data object RecoveryConfirmationModalEditTap : Event(
        eventName = "Recovery_ConfirmationModal_EditTap"
    )
    data object RecoveryConfirmationModalConfirmTap : Event(
        eventName = "Recovery_ConfirmationModal_ConfirmTap"
    )
    data object RecoveryVerifyPhoneNumberView : Event(
        eventName = "Recovery_VerifyPhoneNumber_View"
    )
    data object RecoveryVerifyPhoneNumberSuccess : Event(
        eventName = "Recovery_VerifyPhoneNumber_Success"
    )
    /**
     * Maps true to "network" and false to "invalid_code". Unlike the add-number error, it sets no
     * screenId.
     */
    data class RecoveryVerifyPhoneNumberError(val isNetworkError: Boolean) : Event(
        eventName = "Recovery_VerifyPhoneNumber_Error",
        properties = bundleOf(
            "error" to if (isNetworkError) "network" else "invalid_code"
        )
    )

    // Facebook Support Dialog
    data object FacebookSupportDialogOpenTap : Event(
        eventName = "Login_FacebookRecovery_Tap"
    )
    /**
     * The support dialog events carry only a name. Their names start with
     * "Login_FacebookRecovery", not with the Kotlin prefix.
     */
    data object FacebookSupportDialogCloseTap : Event(
        eventName = "Login_FacebookRecoveryModal_CloseTap"
    )
    data object FacebookSupportDialogContactSupportTap : Event(
        eventName = "Login_FacebookRecoveryModal_ContactTap"
    )

    // Facebook Account Recovery
    data object FacebookRecoveryFormSubmitSuccess : Event(
        eventName = "FBRecovery_Form_Submit_Success"
    )
    /**
     * The phone success and not-found events use a "Login_FBRecovery_" prefix, while the
     * account-found events use a bare "FBRecovery_" prefix.
     */
    data object FacebookRecoveryPhoneSuccess : Event(
        eventName = "Login_FBRecovery_PhoneNumber_Success"
    )
    data object FacebookRecoveryAccountFoundResend : Event(
        eventName = "FBRecovery_AccountFound_Resend"
    )
    data object FacebookRecoveryAccountFoundContinue : Event(
        eventName = "FBRecovery_AccountFound_Continue"
    )
    /**
     * A missing account is reported as "Login_FBRecovery_PhoneNumber_Denied", so "Denied", not
     * "NotFound", is the name to search for.
     */
    data object FacebookRecoveryAccountNotFound : Event(
        eventName = "Login_FBRecovery_PhoneNumber_Denied"
    )
    data object FacebookRecoveryFormCloseTap : Event(
        eventName = "Login_FBRecoveryModal_CloseTap"
    )
}
