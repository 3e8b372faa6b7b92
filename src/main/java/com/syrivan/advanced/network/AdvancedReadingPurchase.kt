/*
 * Models the three kinds of advanced reading that can be bought. Each subclass fixes its own
 * AdvancedReadingPurchaseType, so callers can branch on the sealed subtype or just read type.
 */
package com.syrivan.advanced.network

import com.syrivan.models.UserId

sealed class AdvancedReadingPurchase(
    val type: AdvancedReadingPurchaseType
) {
    data class FriendsReading(
        val friendId: UserId,
        val username: String,
        val displayName: String?
    ) : AdvancedReadingPurchase(AdvancedReadingPurchaseType.Friend)

    data class ManualReading(
        val manualPersonId: UserId,
        val manualPersonName: String
    ) : AdvancedReadingPurchase(AdvancedReadingPurchaseType.Manual)

    /**
     * PersonalReading is a plain class with no fields, so two instances compare by identity, not
     * by value.
     */
    class PersonalReading : AdvancedReadingPurchase(AdvancedReadingPurchaseType.Personal)
}
