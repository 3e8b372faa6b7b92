/*
 * Pairs a list of question-answer entries with a list of friends.
 */
package com.syrivan.models

data class SignPage(val questions: List<QuestionAnswer>, val friends: List<MinimalUser>)
