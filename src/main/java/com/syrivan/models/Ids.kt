/*
 * Wraps each kind of id in its own data class, so ids of different kinds cannot be passed for one
 * another, while equality and hashing follow the wrapped value. Each type writes its single value
 * to a Parcel by hand, and its companion, named CREATOR, reads it back; that name is the static
 * field Android looks up to recreate a Parcelable. Long, Int and String values each use the
 * matching Parcel write and read calls.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

/*
 * Id wrappers. toString() prints the bare value, because Retrofit path parameters use it; the
 * JSON form is the bare value too (serialization/IdAdapter).
 */

data class UserId(val value: Long) : Parcelable {
    /**
     * UserId(5) prints 5, not UserId(value=5) as a data class would by default.
     */
    override fun toString() = "$value"
    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Writes exactly one Long, which createFromParcel must read back as exactly one Long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<UserId> {
        // A fixed id of -1. Because this is a data class, any UserId(-1L) equals it, so
        // comparisons against it work by value.
        val emptyId = UserId(-1L)

        override fun createFromParcel(parcel: Parcel) = UserId(parcel.readLong())
        // Arrays start filled with nulls, hence the nullable element type.
        override fun newArray(size: Int): Array<UserId?> = arrayOfNulls(size)
    }
}

data class EntityId(val value: Int) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    /**
     * EntityId is the only Int-backed id here, so it writes and reads an Int, not a Long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(value)

    companion object CREATOR : Parcelable.Creator<EntityId> {
        // Also -1, like UserId.emptyId, but a different type, so the two are never equal.
        val noId = EntityId(-1)

        override fun createFromParcel(parcel: Parcel) = EntityId(parcel.readInt())
        override fun newArray(size: Int): Array<EntityId?> = arrayOfNulls(size)
    }
}

data class ValueId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<ValueId> {
        override fun createFromParcel(parcel: Parcel) = ValueId(parcel.readLong())
        override fun newArray(size: Int): Array<ValueId?> = arrayOfNulls(size)
    }
}

data class AnswerId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<AnswerId> {
        override fun createFromParcel(parcel: Parcel) = AnswerId(parcel.readLong())
        override fun newArray(size: Int): Array<AnswerId?> = arrayOfNulls(size)
    }
}

data class TransitId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<TransitId> {
        override fun createFromParcel(parcel: Parcel) = TransitId(parcel.readLong())
        override fun newArray(size: Int): Array<TransitId?> = arrayOfNulls(size)
    }
}

data class QuestionId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<QuestionId> {
        override fun createFromParcel(parcel: Parcel) = QuestionId(parcel.readLong())
        override fun newArray(size: Int): Array<QuestionId?> = arrayOfNulls(size)
    }
}

data class LoverscopeSubscriptionId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<LoverscopeSubscriptionId> {
        override fun createFromParcel(parcel: Parcel) = LoverscopeSubscriptionId(parcel.readLong())
        override fun newArray(size: Int): Array<LoverscopeSubscriptionId?> = arrayOfNulls(size)
    }
}

data class ChaosModeId(val value: Long) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    companion object CREATOR : Parcelable.Creator<ChaosModeId> {
        override fun createFromParcel(parcel: Parcel) = ChaosModeId(parcel.readLong())
        override fun newArray(size: Int): Array<ChaosModeId?> = arrayOfNulls(size)
    }
}

data class TransactionId(val value: String) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    /**
     * String ids use writeString. The value is never null, and the !! in createFromParcel throws
     * if a parcel ever held null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value)

    companion object CREATOR : Parcelable.Creator<TransactionId> {
        override fun createFromParcel(parcel: Parcel) = TransactionId(parcel.readString()!!)
        override fun newArray(size: Int): Array<TransactionId?> = arrayOfNulls(size)
    }
}

data class ChatId(val value: String) : Parcelable {
    override fun toString() = "$value"
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value)

    companion object CREATOR : Parcelable.Creator<ChatId> {
        // Compared by value like the other sentinels: any ChatId with the same value equals it.
        val noId = ChatId("")

        override fun createFromParcel(parcel: Parcel) = ChatId(parcel.readString()!!)
        override fun newArray(size: Int): Array<ChatId?> = arrayOfNulls(size)
    }
}
