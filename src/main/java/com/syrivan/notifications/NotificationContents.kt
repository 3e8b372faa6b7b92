/*
 * Parcelable payloads for notification info, each with a hand-written writeToParcel and a CREATOR
 * companion that reads the fields back. NotificationSourceUserInfo hands its two ids to UserId and
 * EntityId, then writes its strings. Each Loverscope type holds only a subscription id and hands
 * both reading and writing to LoverscopeSubscriptionId. No type tag or length is written, so a
 * parcel can be read only by the class that wrote it, and reads must consume exactly what was
 * written.
 */
package com.syrivan.notifications

import android.os.Parcel
import android.os.Parcelable
import com.syrivan.models.EntityId
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.UserId

/*
 * The "contents" of the NotificationInfo subtypes: who or what a notification is about. Each is
 * written to a parcel inline, field by field, and read back by its CREATOR in the same order.
 */

/** The user a notification comes from; enough to open their profile. */
data class NotificationSourceUserInfo(
    val userId: UserId,
    val entityId: EntityId,
    val username: String,
    val displayName: String?
) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor or another special object.
     */
    override fun describeContents() = 0
    /**
     * Writes userId, entityId, username and displayName in that order. createFromParcel reads in
     * the same order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        userId.writeToParcel(out, flags)
        entityId.writeToParcel(out, flags)
        out.writeString(username)
        // displayName may be null; writeString accepts null and readString gives it back as null.
        out.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<NotificationSourceUserInfo> {
        /**
         * Arguments are evaluated left to right, which matches the write order. username was
         * written non-null, so its read is asserted with !!, while displayName stays nullable.
         */
        override fun createFromParcel(parcel: Parcel) = NotificationSourceUserInfo(
            UserId.createFromParcel(parcel), EntityId.createFromParcel(parcel), parcel.readString()!!, parcel.readString()
        )
        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator needs for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<NotificationSourceUserInfo?> = arrayOfNulls(size)
    }
}

/** A notification the app scheduled for itself. */
data class ScheduledNotificationInfo(val title: String?, val body: String?) : Parcelable {
    /**
     * Returns 0 because both fields are plain strings.
     */
    override fun describeContents() = 0
    /**
     * Either string may be null, and null round-trips through writeString and readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<ScheduledNotificationInfo> {
        /**
         * The first readString fills title and the second fills body, matching the write order
         * above.
         */
        override fun createFromParcel(parcel: Parcel) = ScheduledNotificationInfo(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<ScheduledNotificationInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeFollowupInviteInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * The subscription id is all this type writes, so its format is whatever
     * LoverscopeSubscriptionId writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeFollowupInviteInfo> {
        // Reads with LoverscopeSubscriptionId's own creator, which pairs with the delegated write.
        override fun createFromParcel(parcel: Parcel) = LoverscopeFollowupInviteInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeFollowupInviteInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeAcceptInviteInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Delegated write; nothing else goes into the parcel for this type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeAcceptInviteInfo> {
        // Reads only the subscription id, mirroring writeToParcel.
        override fun createFromParcel(parcel: Parcel) = LoverscopeAcceptInviteInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeAcceptInviteInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeReceiveInviteInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Same delegated layout as the other Loverscope contents, so they share one parcel format but
     * not one reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeReceiveInviteInfo> {
        override fun createFromParcel(parcel: Parcel) = LoverscopeReceiveInviteInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeReceiveInviteInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeMultiChoiceReminderInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes only the subscription id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeMultiChoiceReminderInfo> {
        // Pairs with the delegated write above.
        override fun createFromParcel(parcel: Parcel) = LoverscopeMultiChoiceReminderInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeMultiChoiceReminderInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeLoveNoteReminderInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes only the subscription id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeLoveNoteReminderInfo> {
        override fun createFromParcel(parcel: Parcel) = LoverscopeLoveNoteReminderInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeLoveNoteReminderInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeLoveNoteReciprocateInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes only the subscription id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeLoveNoteReciprocateInfo> {
        override fun createFromParcel(parcel: Parcel) = LoverscopeLoveNoteReciprocateInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeLoveNoteReciprocateInfo?> = arrayOfNulls(size)
    }
}

/** Names the Loverscope subscription that the notification is about. */
data class LoverscopeDailyContentInfo(val subscriptionId: LoverscopeSubscriptionId) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes only the subscription id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = subscriptionId.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<LoverscopeDailyContentInfo> {
        // Reads only the subscription id, mirroring writeToParcel.
        override fun createFromParcel(parcel: Parcel) = LoverscopeDailyContentInfo(LoverscopeSubscriptionId.createFromParcel(parcel))
        override fun newArray(size: Int): Array<LoverscopeDailyContentInfo?> = arrayOfNulls(size)
    }
}
