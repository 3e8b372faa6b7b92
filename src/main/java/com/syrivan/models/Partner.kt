/*
 * Holds a partner's profile and writes its Parcelable form by hand: writeToParcel emits fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any added,
 * removed or reordered field must therefore change both methods together. Enums travel as their
 * name strings and come back through valueOf.
 */
package com.syrivan.models

import android.os.Parcel
import android.os.Parcelable

data class Partner(
    val displayName: String?,
    val birthedEntityId: EntityId,
    val username: String,
    val userId: UserId,
    val partnerStatus: PartnerStatus,
    val sunSign: AstroSign?,
    val moonSign: AstroSign?,
    val risingSign: AstroSign?,
    val profilePhotoUrl: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        // EntityId and UserId write into the same parcel inline, and their CREATORs read from the
        // current position.
        birthedEntityId.writeToParcel(dest, flags)
        dest.writeString(username)
        userId.writeToParcel(dest, flags)
        // Renaming a constant makes valueOf throw when reading parcels written under the old name.
        dest.writeString(partnerStatus.name)

        // Each optional sign is preceded by a presence flag (0 = absent, 1 = present)
        if (sunSign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(sunSign.name)
        }

        if (moonSign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(moonSign.name)
        }

        if (risingSign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(risingSign.name)
        }

        // writeString accepts null, and readString hands null back for it.
        dest.writeString(profilePhotoUrl)
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            return Partner(
                parcel.readString(),
                EntityId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                UserId.CREATOR.createFromParcel(parcel),
                PartnerStatus.valueOf(parcel.readString()!!),
                parcel.readInt().let { sunSignInt ->
                    if (sunSignInt == 0) {
                        null
                    } else {
                        AstroSign.valueOf(parcel.readString()!!)
                    }
                },
                parcel.readInt().let { moonSignInt ->
                    if (moonSignInt == 0) {
                        null
                    } else {
                        AstroSign.valueOf(parcel.readString()!!)
                    }
                },
                parcel.readInt().let { risingSignInt ->
                    if (risingSignInt == 0) {
                        null
                    } else {
                        AstroSign.valueOf(parcel.readString()!!)
                    }
                },
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every entry null, for Parcelable array reads.
         */
        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
