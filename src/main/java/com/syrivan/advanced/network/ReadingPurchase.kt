package com.syrivan.advanced.network

import com.syrivan.models.UserId
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/** A reading the user has bought, as the purchases list names it. */
sealed class ReadingPurchase {
    data class CrushModePurchase(val name: String) : ReadingPurchase()

    data class FriendsReading(
        val friendId: UserId,
        val username: String,
        val displayName: String?
    ) : ReadingPurchase()

    data class ManualReading(
        val manualPersonId: UserId,
        val manualPersonName: String
    ) : ReadingPurchase()

    /** The user's own reading. */
    class PersonalReading : ReadingPurchase()

    companion object {
        /**
         * Reads a purchase by its "type" field: the response keys of AdvancedReadingPurchaseType,
         * and "crush-mode-report" for a crush report.
         */
        fun getAdapterFactory(): PolymorphicJsonAdapterFactory<ReadingPurchase> =
            PolymorphicJsonAdapterFactory.of(ReadingPurchase::class.java, "type")
                .withSubtype(PersonalReading::class.java, AdvancedReadingPurchaseType.Personal.responseKey)
                .withSubtype(FriendsReading::class.java, AdvancedReadingPurchaseType.Friend.responseKey)
                .withSubtype(ManualReading::class.java, AdvancedReadingPurchaseType.Manual.responseKey)
                .withSubtype(CrushModePurchase::class.java, "crush-mode-report")
    }
}
