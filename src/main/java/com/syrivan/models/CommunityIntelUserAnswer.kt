/*
 * Holds an AnswerId together with its answer text.
 */
package com.syrivan.models

data class CommunityIntelUserAnswer(val id: AnswerId, val answer: String)
