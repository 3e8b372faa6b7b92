/*
 * Bundles an intel question with our answer, curated answers, their value-id lists and the sign;
 * @Parcelize generates the Parcel writing and reading code.
 */
package com.syrivan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityIntel(
    val question: String,
    val ourAnswer: String,
    val sign: AstroSign,
    val context: IntelQuestionId,
    val prompt: String?,
    val valueIds: List<ValueId>,
    val ourAnswerValueIds: List<ValueId>,
    val curatedAnswers: List<CommunityIntelCuratedAnswer>,
    val curatedAnswersValueIds: List<ValueId>,
) : Parcelable
