/*
 * Defines a closed set of notification kinds, each pairing a tag string and optional payload with
 * an Android notification channel id and a string resource for that channel's readable name. Every
 * subtype is both a Moshi JSON type and a Parcelable. JSON decoding picks the subtype from the
 * "tag" field through the polymorphic factory in the companion. Parceling writes the tag first and
 * then the payload, and the matching CREATOR must read them back in that same order.
 * getChannelInfo turns any subtype's fixed channel id and name resource into a ChannelInfo, so the
 * channel a notification goes to depends only on its subtype.
 */
package com.syrivan.notifications

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrivan.R
import com.syrivan.push.ChannelInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The channel id and readable-name resource are fixed per subtype through the superclass
 * constructor call. They are never written to a parcel or JSON; a restored object gets them back
 * just by being rebuilt as the same subtype. They are also outside the data classes' equals and
 * hashCode, which cover only tag and contents.
 */
sealed class NotificationInfo(val notificationChannel : String, val readableNameRes : Int) : Parcelable {
    /**
     * Only DefaultAlert calls this no-argument form, so it is the only subtype that lands on the
     * default channel id and name.
     */
    constructor() : this("com.syrivan Default Notification Channel", R.string.notification_channel_readable_default)

    /**
     * The name resource is resolved through the given Context on each call, so the readable name
     * follows that Context's current locale, while the channel id stays constant.
     */
    fun getChannelInfo(context: Context) : ChannelInfo {
        return ChannelInfo(notificationChannel, context.getString(readableNameRes))
    }

    /**
     * DefaultAlert has no payload, so its parcel form is the tag string alone.
     */
    @JsonClass(generateAdapter = true)
    data class DefaultAlert(val tag: String = "DefaultAlert") : NotificationInfo(){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag) }
        companion object CREATOR : Parcelable.Creator<DefaultAlert> {
            /**
             * readString() is followed by !!, so a parcel whose tag slot holds a null string fails
             * here with a NullPointerException instead of building an alert.
             */
            override fun createFromParcel(parcel: Parcel) = DefaultAlert(parcel.readString()!!)
            override fun newArray(size: Int): Array<DefaultAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * This channel id is also used by DailyDigestSilentAlert, so notifications of both kinds share
     * one channel and one readable name.
     */
    @JsonClass(generateAdapter = true)
    data class DailyDigestAlert(val tag: String = "DailyDigestAlert") :
        NotificationInfo("com.syrivan DailyDigestAlert", R.string.notification_channel_readable_daily_digests){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag) }
        companion object CREATOR : Parcelable.Creator<DailyDigestAlert> {
            override fun createFromParcel(parcel: Parcel) = DailyDigestAlert(parcel.readString()!!)
            override fun newArray(size: Int): Array<DailyDigestAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * Shares DailyDigestAlert's channel id and name resource but also carries a
     * ScheduledNotificationInfo payload.
     */
    @JsonClass(generateAdapter = true)
    data class DailyDigestSilentAlert(val tag: String = "DailyDigestSilentAlert", val contents : ScheduledNotificationInfo) :
        NotificationInfo("com.syrivan DailyDigestAlert", R.string.notification_channel_readable_daily_digests){
        override fun describeContents(): Int { return 0 }
        /**
         * The payload is written inline by calling its own writeToParcel, with no class name or
         * null marker in front. Because of that, contents must be non-null here, and the reader
         * must call the payload type's CREATOR right after the tag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<DailyDigestSilentAlert> {
            override fun createFromParcel(parcel: Parcel): DailyDigestSilentAlert {
                // The tag is read before the payload to mirror writeToParcel. Swapping these two
                // reads would misalign every later field in the parcel.
                return DailyDigestSilentAlert(parcel.readString()!!, ScheduledNotificationInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<DailyDigestSilentAlert?> { return arrayOfNulls(size) }
        }
    }

    @JsonClass(generateAdapter = true)
    data class FriendAddedAlert(val tag: String = "FriendAddedAlert") :
        NotificationInfo("com.syrivan FriendAddedAlert", R.string.notification_channel_readable_friend_added){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag) }
        companion object CREATOR : Parcelable.Creator<FriendAddedAlert> {
            override fun createFromParcel(parcel: Parcel) = FriendAddedAlert(parcel.readString()!!)
            override fun newArray(size: Int): Array<FriendAddedAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * Same layout as DailyDigestSilentAlert: the tag is followed by an inline
     * NotificationSourceUserInfo. The channel id and readable name are specific to
     * friend-added-back alerts.
     */
    @JsonClass(generateAdapter = true)
    data class FriendAddedBackAlert(val tag: String = "FriendAddedBackAlert", val contents : NotificationSourceUserInfo) :
        NotificationInfo("com.syrivan FriendAddedBackAlert", R.string.notification_channel_readable_friend_added_back){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<FriendAddedBackAlert> {
            override fun createFromParcel(parcel: Parcel): FriendAddedBackAlert {
                return FriendAddedBackAlert(parcel.readString()!!, NotificationSourceUserInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<FriendAddedBackAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * Carries a NotificationSourceUserInfo inline but posts to the channel whose readable name is
     * the notes resource.
     */
    @JsonClass(generateAdapter = true)
    data class ResurfacedDropANote(val tag: String = "ResurfacedDropANote", val contents : NotificationSourceUserInfo) :
        NotificationInfo("com.syrivan ResurfacedDropANote", R.string.notification_channel_readable_notes){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<ResurfacedDropANote> {
            override fun createFromParcel(parcel: Parcel): ResurfacedDropANote {
                return ResurfacedDropANote(parcel.readString()!!, NotificationSourceUserInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<ResurfacedDropANote?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The default tag "LoverscopeInvitationReminder" differs from the class name. The factory
     * below registers this same label for this class, so changing one without the other breaks
     * JSON round-trips.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeFollowupInvite(val tag: String = "LoverscopeInvitationReminder", val contents : LoverscopeFollowupInviteInfo) :
        NotificationInfo("com.syrivan LoverscopeFollowupInvite", R.string.notification_channel_readable_loverscope_followup_invite){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeFollowupInvite> {
            override fun createFromParcel(parcel: Parcel): LoverscopeFollowupInvite {
                return LoverscopeFollowupInvite(parcel.readString()!!, LoverscopeFollowupInviteInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeFollowupInvite?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The default tag "LoverscopeAccepted" is the JSON label the factory maps to this class. The
     * payload is a LoverscopeAcceptInviteInfo written inline after the tag.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeAcceptInvite(val tag: String = "LoverscopeAccepted", val contents : LoverscopeAcceptInviteInfo) :
        NotificationInfo("com.syrivan LoverscopeAcceptInvite", R.string.notification_channel_readable_loverscope_accept_invite){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeAcceptInvite> {
            override fun createFromParcel(parcel: Parcel): LoverscopeAcceptInvite {
                return LoverscopeAcceptInvite(parcel.readString()!!, LoverscopeAcceptInviteInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeAcceptInvite?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The label "LoverscopeInvitation" maps here. Note that it is a prefix of
     * "LoverscopeInvitationReminder", but Moshi compares labels as whole strings, so the two never
     * collide.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeReceiveInvite(val tag: String = "LoverscopeInvitation", val contents : LoverscopeReceiveInviteInfo) :
        NotificationInfo("com.syrivan LoverscopeReceiveInvite", R.string.notification_channel_readable_loverscope_receive_invite){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeReceiveInvite> {
            override fun createFromParcel(parcel: Parcel): LoverscopeReceiveInvite {
                return LoverscopeReceiveInvite(parcel.readString()!!, LoverscopeReceiveInviteInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeReceiveInvite?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The label is "LoverscopeMultichoiceReminder" with a lowercase "c", unlike the class name,
     * and the factory registration uses the same spelling.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeMultiChoiceReminder(val tag: String = "LoverscopeMultichoiceReminder", val contents : LoverscopeMultiChoiceReminderInfo) :
        NotificationInfo("com.syrivan LoverscopeMultiChoiceReminder", R.string.notification_channel_readable_loverscope_multi_choice_reminder){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeMultiChoiceReminder> {
            override fun createFromParcel(parcel: Parcel): LoverscopeMultiChoiceReminder {
                return LoverscopeMultiChoiceReminder(parcel.readString()!!, LoverscopeMultiChoiceReminderInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeMultiChoiceReminder?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The label is "LoverscopeLovenoteReminder", spelled differently from the class name, and the
     * factory entry uses this exact string.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeLoveNoteReminder(val tag: String = "LoverscopeLovenoteReminder", val contents : LoverscopeLoveNoteReminderInfo) :
        NotificationInfo("com.syrivan LoverscopeLoveNoteReminder", R.string.notification_channel_readable_loverscope_love_note_reminder){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeLoveNoteReminder> {
            override fun createFromParcel(parcel: Parcel): LoverscopeLoveNoteReminder {
                return LoverscopeLoveNoteReminder(parcel.readString()!!, LoverscopeLoveNoteReminderInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeLoveNoteReminder?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The label is "LoverscopeLovenoteReciprocate", and the payload is a
     * LoverscopeLoveNoteReciprocateInfo written inline. The channel is separate from the reminder
     * channel above.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopeLoveNoteReciprocate(val tag: String = "LoverscopeLovenoteReciprocate", val contents : LoverscopeLoveNoteReciprocateInfo) :
        NotificationInfo("com.syrivan LoverscopeLoveNoteReciprocate", R.string.notification_channel_readable_loverscope_love_note_reciprocate){
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopeLoveNoteReciprocate> {
            override fun createFromParcel(parcel: Parcel): LoverscopeLoveNoteReciprocate {
                return LoverscopeLoveNoteReciprocate(parcel.readString()!!, LoverscopeLoveNoteReciprocateInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopeLoveNoteReciprocate?> { return arrayOfNulls(size) }
        }
    }


    /**
     * The class name is spelled "Loverscopy" while its label is "LoverscopeDaily". JSON only ever
     * sees the label, so the class can be renamed without touching stored or received data as long
     * as the factory entry follows.
     */
    @JsonClass(generateAdapter = true)
    data class LoverscopyDailyContentNotification(val tag : String  = "LoverscopeDaily", val contents: LoverscopeDailyContentInfo) : NotificationInfo("com.syrivan LoverscopeDailyContent", R.string.notification_channel_readable_loverscope_daily_content) {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<LoverscopyDailyContentNotification> {
            override fun createFromParcel(parcel: Parcel): LoverscopyDailyContentNotification {
                return LoverscopyDailyContentNotification(parcel.readString()!!, LoverscopeDailyContentInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<LoverscopyDailyContentNotification?> { return arrayOfNulls(size) }
        }
    }

    /**
     * Unlike most payload-carrying subtypes, this one parcels its BidNotificationUserInfo through
     * writeParcelable and readParcelable rather than inline.
     */
    @JsonClass(generateAdapter = true)
    data class AdvancedChartBidAlert(val tag: String = "AdvancedChartBidAlert", val contents : BidNotificationUserInfo) :
        NotificationInfo("com.syrivan AdvancedChartBidAlert", R.string.notification_channel_readable_advanced_chart_bid) {
        override fun describeContents(): Int { return 0 }
        /**
         * writeParcelable records the payload's class name before its fields. That is why
         * createFromParcel must use readParcelable here rather than calling
         * BidNotificationUserInfo.CREATOR directly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); parcel.writeParcelable(contents, flags) }
        companion object CREATOR : Parcelable.Creator<AdvancedChartBidAlert> {
            override fun createFromParcel(parcel: Parcel): AdvancedChartBidAlert {
                // The class loader of BidNotificationUserInfo is used to resolve the recorded
                // class name. The trailing !! turns a null read into a NullPointerException,
                // keeping contents non-null as its type requires.
                return AdvancedChartBidAlert(parcel.readString()!!, parcel.readParcelable(BidNotificationUserInfo::class.java.classLoader)!!)
            }
            override fun newArray(size: Int): Array<AdvancedChartBidAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The tag is followed by an inline NotificationSourceUserInfo and posts to the direct-message
     * channel. Because it is inline, contents must never be null when this object is parceled.
     */
    @JsonClass(generateAdapter = true)
    data class DMAlert(val tag: String = "DMAlert", val contents : NotificationSourceUserInfo) :
        NotificationInfo("com.syrivan DMAlert", R.string.notification_channel_readable_dms) {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<DMAlert> {
            override fun createFromParcel(parcel: Parcel): DMAlert {
                return DMAlert(parcel.readString()!!, NotificationSourceUserInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<DMAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * contents may be null, so it goes through writeParcelable, which records the null.
     */
    @JsonClass(generateAdapter = true)
    data class MessageAlert(val tag: String = "MessageAlert", val contents : NotificationSourceUserInfo?) :
        NotificationInfo("com.syrivan MessageAlert", R.string.notification_channel_readable_messages) {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); parcel.writeParcelable(contents, flags) }
        companion object CREATOR : Parcelable.Creator<MessageAlert> {
            override fun createFromParcel(parcel: Parcel): MessageAlert {
                // There is no !! here, so when writeParcelable recorded a null the alert is
                // rebuilt with null contents. This matches the nullable property type.
                return MessageAlert(parcel.readString()!!, parcel.readParcelable(NotificationSourceUserInfo::class.java.classLoader))
            }
            override fun newArray(size: Int): Array<MessageAlert?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The tag is followed by an inline SolarReturnUserInfo, written and read in that order.
     */
    @JsonClass(generateAdapter = true)
    data class SolarReturnNotification(val tag: String = "SolarReturnNotification", val contents : SolarReturnUserInfo) :
        NotificationInfo("com.syrivan SolarReturnNotification", R.string.notification_channel_readable_solar_return) {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(tag); contents.writeToParcel(parcel, flags) }
        companion object CREATOR : Parcelable.Creator<SolarReturnNotification> {
            override fun createFromParcel(parcel: Parcel): SolarReturnNotification {
                return SolarReturnNotification(parcel.readString()!!, SolarReturnUserInfo.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<SolarReturnNotification?> { return arrayOfNulls(size) }
        }
    }

    /**
     * Kotlin exposes this companion's members on NotificationInfo itself, so callers can reach
     * getAdapterFactory() without naming the companion.
     */
    companion object NotificationInfoAdapterFactory {
        /**
         * Each call builds a new factory, which has an effect only once it is added to a Moshi
         * builder. When reading, it looks up the "tag" value in the object and hands the whole
         * object to the registered subtype's generated adapter. A label that is missing from this
         * list makes Moshi throw a JsonDataException, because no default value or fallback is set.
         * A new subtype therefore needs an entry here as well as its own CREATOR.
         */
        fun getAdapterFactory() : PolymorphicJsonAdapterFactory<NotificationInfo> {
            // The label key "tag" is the same name as every subtype's tag property. The label read
            // from JSON therefore also fills that property, so a decoded object's tag equals its
            // registered label.
            return PolymorphicJsonAdapterFactory.of(NotificationInfo::class.java, "tag")
                .withSubtype(DefaultAlert::class.java, "DefaultAlert")
                .withSubtype(DailyDigestAlert::class.java, "DailyDigestAlert")
                .withSubtype(DailyDigestSilentAlert::class.java, "DailyDigestSilentAlert")
                .withSubtype(FriendAddedAlert::class.java, "FriendAddedAlert")
                .withSubtype(FriendAddedBackAlert::class.java, "FriendAddedBackAlert")
                .withSubtype(ResurfacedDropANote::class.java, "ResurfacedDropANote")

                .withSubtype(LoverscopeFollowupInvite::class.java, "LoverscopeInvitationReminder")
                .withSubtype(LoverscopeAcceptInvite::class.java, "LoverscopeAccepted")
                .withSubtype(LoverscopeReceiveInvite::class.java, "LoverscopeInvitation")
                .withSubtype(LoverscopeMultiChoiceReminder::class.java, "LoverscopeMultichoiceReminder")
                .withSubtype(LoverscopeLoveNoteReminder::class.java, "LoverscopeLovenoteReminder")
                .withSubtype(LoverscopeLoveNoteReciprocate::class.java, "LoverscopeLovenoteReciprocate")

                .withSubtype(LoverscopyDailyContentNotification::class.java, "LoverscopeDaily")
                .withSubtype(AdvancedChartBidAlert::class.java, "AdvancedChartBidAlert")
                .withSubtype(DMAlert::class.java, "DMAlert")
                .withSubtype(MessageAlert::class.java, "MessageAlert")
                .withSubtype(SolarReturnNotification::class.java, "SolarReturnNotification")
        }
    }
}
