/*
 * Builds the rows for one group update and publishes them once, at construction, through
 * listItemsLiveData. The update row comes first, paired with the first cutout matched for the
 * current entity id. One transit row per transit follows, in list order.
 */
package com.syrivan.groupedupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syrivan.models.FeedbackState
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.correspondingCutouts

class SingleUpdateViewModel constructor(
    private val displayableGroupUpdate: DisplayableGroupUpdate,
    val preferences: CostarPreferences
) : ViewModel() {
    var feedbackState: FeedbackState? = null
    val listItemsLiveData = MutableLiveData<List<SingleUpdateListItem>>()

    private val listItems: List<SingleUpdateListItem>
        get() {
            // The double-bang throws when no current entity id is available. The later call to
            // first() throws when no cutout matches, which fails construction.
            val id = preferences.currentEntityId.toNullable()!!
            return listOf(
                SingleUpdateListItem.UpdateItem(
                    displayableGroupUpdate,
                    listOf(displayableGroupUpdate).correspondingCutouts(id.toString())
                        .first()
                )
            ) + displayableGroupUpdate.transits.map { SingleUpdateListItem.TransitItem(it) }
        }

    init {
        listItemsLiveData.postValue(listItems)
    }
}
