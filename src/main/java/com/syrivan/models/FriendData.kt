/*
 * Immutable friend profile record, made Parcelable by the Parcelize plugin so Android can pass it
 * between components.
 */
package com.syrivan.models

import android.os.Parcelable
import com.syrivan.friends.UserType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FriendData (
    val userId: UserId,
    val username: String,
    val userType: UserType?,
    val displayName:  String?,
    val phoneNumberHash: String,
    val addedBack: Boolean,
    val sunSign: AstroSign,
    val risingSign: AstroSign,
    val moonSign: AstroSign,
    val dmsEnabled: Boolean,
    val birthedEntityId: EntityId,
    val profilePhotoUrl: String?,
    val isProfilePublic: Boolean,
    val chatUuid: ChatId?  // Conversation UUID for messaging between friends
) : Parcelable {
    /**
     * True only for UserType.ManualAdd; a null or any other userType gives false.
     */
    fun isDefinitelyManualAdd(): Boolean {
        return userType == UserType.ManualAdd
    }
}
