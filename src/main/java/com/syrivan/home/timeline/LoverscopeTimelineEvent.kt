/*
 * Each event is a sealed subclass. The object cases carry no data. The data classes carry the
 * values a handler receives, such as a partner's id and name, a question id with its response, or
 * the subscription used to open the archive.
 */
package com.syrivan.home.timeline

import com.syrivan.loverscope.content.LoverscopeLoveNotePromptSubmissionState
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.UserId

/**
 * Events that can occur on the Loverscope timeline.
 */
sealed class LoverscopeTimelineEvent {
    object OpenChoosePartnerPage : LoverscopeTimelineEvent()
    object OpenInfoPage : LoverscopeTimelineEvent()

    /**
     * Takes only the PartnerSubmitted received-note state, so this event cannot be built from any
     * other love-note state.
     */
    data class OpenLoveNote(
        val loveNoteState: LoverscopeTimelineDailyContent.LoveNoteReceived.PartnerSubmitted
    ) : LoverscopeTimelineEvent()

    data class OpenLoveNotePrompt(
        val loveNotePromptState: LoverscopeLoveNotePromptSubmissionState,
    ) : LoverscopeTimelineEvent()

    data class InvitePartner(
        val userId: UserId,
        val friendName: String,
    ) : LoverscopeTimelineEvent()

    data class SubmitMultipleChoice(
        val questionId: Int,
        val response: String,
    ) : LoverscopeTimelineEvent()

    data class OpenArchive(val subscription: LoverscopeSubscription) : LoverscopeTimelineEvent()

    object HideItems : LoverscopeTimelineEvent()
}
