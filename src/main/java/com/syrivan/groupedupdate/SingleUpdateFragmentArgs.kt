/*
 * Carries the single update screen's three arguments. toBundle writes them under fixed keys and
 * fromBundle reads them back, so the keys in both must stay the same.
 */
package com.syrivan.groupedupdate

import android.os.Bundle
import androidx.navigation.NavArgs
import com.syrivan.models.EntityId
import org.threeten.bp.ZonedDateTime

/** The single update screen's arguments, under the keys its Directions write. */
data class SingleUpdateFragmentArgs(
    val entityId: EntityId,
    val displayableUpdate: DisplayableGroupUpdate,
    val date: ZonedDateTime
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("entityId", entityId)
        putParcelable("displayableUpdate", displayableUpdate)
        putSerializable("date", date)
    }

    companion object {
        /** Throws when a required argument is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleUpdateFragmentArgs {
            // The class loader is set before reading so that the Parcelable arguments, which are
            // this app's own classes, can be unmarshalled.
            bundle.classLoader = SingleUpdateFragmentArgs::class.java.classLoader
            // A missing key reads as null, and requireNotNull turns it into an
            // IllegalArgumentException that names the argument; the date is read back as the
            // Serializable it was stored as.
            @Suppress("DEPRECATION")
            return SingleUpdateFragmentArgs(
                requireNotNull(bundle.getParcelable("entityId")) { "Required argument \"entityId\" is missing" },
                requireNotNull(bundle.getParcelable("displayableUpdate")) { "Required argument \"displayableUpdate\" is missing" },
                requireNotNull(bundle.getSerializable("date") as ZonedDateTime?) { "Required argument \"date\" is missing" }
            )
        }
    }
}
