/*
 * Bundles credit counts with lists of asked and suggested question strings.
 */
package com.syrivan.models

data class OracleUserDetails(
    val creditsCount: Int,
    val promoCredits: Int,
    val purchasedCredits: Int,
    val questionsAsked: List<String>,
    val suggestedQuestions: List<String>
)
