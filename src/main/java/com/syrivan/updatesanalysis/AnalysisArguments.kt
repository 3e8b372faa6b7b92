/*
 * Parcelable through Parcelize: a required entity id plus a nullable friend name, id and
 * manual-add flag.
 */
package com.syrivan.updatesanalysis

import android.os.Parcelable
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalysisArguments(
    val birthedEntityId: EntityId,
    val friendCalculatedDisplayableName: String?,
    val friendId: UserId?,
    val friendIsManualAdd: Boolean?,
) : Parcelable
