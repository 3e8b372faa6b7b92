/*
 * Describes a chosen person; when not given, userId defaults to UserId(0L), signs to null and
 * manuallyAdded to false.
 */
package com.syrivan.home

import com.syrivan.models.EntityId
import com.syrivan.models.MainSigns
import com.syrivan.models.UserId

data class SelectedPerson(
    val username: String?,
    val displayName: String?,
    val id: EntityId,
    val userId: UserId = UserId(0L),
    val signs: MainSigns? = null,
    val manuallyAdded: Boolean = false,
)
