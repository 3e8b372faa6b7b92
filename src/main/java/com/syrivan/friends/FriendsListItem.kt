/*
 * Defines the kinds of row a friends list can show, each holding the data its row needs and an
 * integer view type. Most subclasses get viewType by delegating ViewTypeable to their own
 * companion object, so the code can be read from the class without an instance. Only
 * SingleFriendListItem can be written to a Parcel and rebuilt from it.
 */
package com.syrivan.friends

import android.os.Parcel
import android.os.Parcelable
import com.syrivan.models.EntityId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId
import com.syrivan.utils.ViewTypeable

sealed class FriendsListItem : ViewTypeable {
    data class SectionTitle(val title: String?): FriendsListItem(), ViewTypeable by SectionTitle {
        companion object: ViewTypeable {
            /**
             * The view type codes 0x00 to 0x06 are all different across the subclasses, so any new
             * row kind needs a code that is not already taken.
             */
            override val viewType: Int = 0x00
        }
    }

    data class SingleFriendListItem(
        val displayName: String?,
        val userName: String?,
        val mainSigns: MainSigns,
        val birthedEntityId: EntityId,
        val friendId: UserId,
        val removable: Boolean,
        val manuallyAdded: Boolean = false,
        val profilePhotoUrl: String? = null,
    ) : FriendsListItem(), ViewTypeable by SingleFriendListItem, Parcelable {
        companion object : ViewTypeable {
            override val viewType: Int = 0x01

            @JvmField
            val CREATOR: Parcelable.Creator<SingleFriendListItem> = Creator()
        }

        class Creator : Parcelable.Creator<SingleFriendListItem> {
            /**
             * This reads the fields in the same order that writeToParcel writes them. If one side
             * changes without the other, every later read gets the wrong data.
             */
            override fun createFromParcel(parcel: Parcel) = SingleFriendListItem(
                parcel.readString(),
                parcel.readString(),
                MainSigns.CREATOR.createFromParcel(parcel),
                EntityId.CREATOR.createFromParcel(parcel),
                UserId.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
            override fun newArray(size: Int): Array<SingleFriendListItem?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            dest.writeString(userName)
            mainSigns.writeToParcel(dest, flags)
            birthedEntityId.writeToParcel(dest, flags)
            friendId.writeToParcel(dest, flags)
            // compareTo(false) gives 1 for true and 0 for false, and createFromParcel turns that
            // back into a Boolean with != 0.
            dest.writeInt(removable.compareTo(false))
            dest.writeInt(manuallyAdded.compareTo(false))
            dest.writeString(profilePhotoUrl)
        }
    }

    data class QuickAddCarousel(
        val quickAddFriends: List<QuickAddItem>
    ) : FriendsListItem(), ViewTypeable by QuickAddCarousel {
        companion object : ViewTypeable {
            override val viewType: Int = 0x02
        }
    }

    data class FriendsHeader(val title: String? = null)
        : FriendsListItem(), ViewTypeable by FriendsHeader {
        companion object: ViewTypeable {
            override val viewType: Int = 0x03
        }
    }

    data class EmptyState(
        val addFriendsOnClick: () -> Unit,
        val onlyItem: Boolean
    ) : FriendsListItem(),
        ViewTypeable by EmptyState {
        companion object : ViewTypeable {
            override val viewType: Int = 0x04
        }
    }

    /**
     * As a singleton object, this overrides viewType directly instead of delegating to a
     * companion.
     */
    object LoverscopeHeader : FriendsListItem() {
        override val viewType: Int = 0x05
    }

    data class ManualAddHeader(
        val manualClickListener: () -> Unit
    ) : FriendsListItem(), ViewTypeable by ManualAddHeader {
        companion object : ViewTypeable {
            override val viewType: Int = 0x06
        }
    }
}
