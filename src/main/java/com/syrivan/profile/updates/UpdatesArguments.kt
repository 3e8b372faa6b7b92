/*
 * Carries the updates screen's arguments as a Parcelable: writeToParcel stores the two flags as
 * ints and then the two ids, and Creator reads them back in the same order, so both methods must
 * change together.
 */
package com.syrivan.profile.updates

import android.os.Parcel
import android.os.Parcelable
import com.syrivan.models.EntityId
import com.syrivan.models.UserId

data class UpdatesArguments(
    val friendMode: Boolean,
    val manualAddFriend: Boolean,
    val birthedEntityId: EntityId,
    val userId: UserId,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatesArguments> = Creator()
    }

    class Creator : Parcelable.Creator<UpdatesArguments> {
        /**
         * A nonzero int reads as true, matching the 1 or 0 written for each flag.
         */
        override fun createFromParcel(parcel: Parcel) = UpdatesArguments(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            EntityId.CREATOR.createFromParcel(parcel),
            UserId.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<UpdatesArguments?> = Array(size) { null }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (friendMode) 1 else 0)
        parcel.writeInt(if (manualAddFriend) 1 else 0)
        birthedEntityId.writeToParcel(parcel, flags)
        userId.writeToParcel(parcel, flags)
    }
}
