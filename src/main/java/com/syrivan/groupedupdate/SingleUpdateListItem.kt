/*
 * Models the rows of a single-update list: one update row holding its cutout resource, and transit
 * rows. Each row class delegates ViewTypeable to its companion object, so every instance reports
 * that class's fixed view type.
 */
package com.syrivan.groupedupdate

import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.utils.ViewTypeable

sealed class SingleUpdateListItem : ViewTypeable {
    data class UpdateItem(
        val displayableGroupUpdate: DisplayableGroupUpdate,
        val cutoutResource: Int
    ) : SingleUpdateListItem(), ViewTypeable by UpdateItem {
        /**
         * UpdateItem instances report this value through delegation, and TransitItem uses 1, so
         * the two row kinds never share a view type.
         */
        companion object : ViewTypeable {
            override val viewType: Int = 0
        }
    }

    data class TransitItem(
        val displayableTransit: DisplayableTransit
    ) : SingleUpdateListItem(), ViewTypeable by TransitItem {
        companion object : ViewTypeable {
            override val viewType = 1
        }
    }
}
