/*
 * Groups one question and answer with a sign, answer lists and friends.
 */
package com.syrivan.models

data class QuestionPage(
    val question: String,
    val questionValueIds: List<ValueId>,
    val answer: String,
    val answerValueIds: List<ValueId>,
    val sign: AstroSign,
    val userPlanet: Planet?,
    val userAvatarUrl: String?,
    val userAnswers: List<CommunityIntelUserAnswer>,
    val curatedAnswers: List<CommunityIntelCuratedAnswer>,
    val curatedAnswersValueIds: List<ValueId>,
    val friends: List<MinimalUser>,
)
