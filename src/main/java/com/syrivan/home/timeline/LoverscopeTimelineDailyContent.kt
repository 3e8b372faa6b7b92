package com.syrivan.home.timeline

import com.syrivan.loverscope.content.LoverscopeLoveNotePromptSubmissionState
import com.syrivan.loverscope.content.MultipleChoicePromptState

/**
 * One card of a day's Loverscope content, as the timeline and the archive show it. Built from the
 * modules of the daily experience (loverscope/network/LoverscopeApiSource).
 */
sealed class LoverscopeTimelineDailyContent {
    data class LoverscopeFromTheVoid(
        val note: String,
        val userImage: String?,
        val partnerImage: String?
    ) : LoverscopeTimelineDailyContent()

    data class LongForm(
        val summary: String,
        val content: String,
        val prompt: String,
        val userImage: String?,
        val partnerImage: String?
    ) : LoverscopeTimelineDailyContent()

    data class LoverscopeTryAndNotice(
        val summary: String,
        val userImage: String?,
        val partnerImage: String?,
        val noticeables: List<String>
    ) : LoverscopeTimelineDailyContent()

    /** A multiple-choice question: to answer, answered and waiting, or locked. */
    data class MultipleChoice(val state: MultipleChoicePromptState) : LoverscopeTimelineDailyContent()

    /** Both answers to a multiple-choice question; either may be missing. */
    data class MultipleChoiceResponse(
        val partnerName: String,
        val userResponse: String?,
        val partnerResponse: String?
    ) : LoverscopeTimelineDailyContent()

    /**
     * The day's love-note question. [submittedNote] is the user's note once written; [locked]
     * holds while the partner has not joined the subscription.
     */
    data class LoveNotePrompt(
        val state: LoverscopeLoveNotePromptSubmissionState,
        val submittedNote: String?,
        val locked: Boolean
    ) : LoverscopeTimelineDailyContent()

    data class LoverscopeLoveNoteReminder(
        val question: String,
        val questionId: Int,
        val submittedNote: String?
    ) : LoverscopeTimelineDailyContent()

    /** The partner's side of a love-note question once the question is closed. */
    sealed class LoveNoteReceived : LoverscopeTimelineDailyContent() {
        data class PartnerSubmitted(
            val partnerName: String,
            val question: String,
            val response: String
        ) : LoveNoteReceived()

        data class PartnerDidNotSubmit(
            val partnerName: String,
            val question: String
        ) : LoveNoteReceived()
    }
}
