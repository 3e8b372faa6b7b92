/*
 * Draws a day of Loverscope cards in one scrolling column and turns taps into events for the
 * caller. The public composable filters and spaces the list, LoverscopeDailyContentCard picks a
 * layout per card type, and MultipleChoiceContent picks one per prompt state. No state is kept
 * beyond the scroll position. Whether a prompt is locked, answered or open is already decided in
 * the card data built by LoverscopeApiSource, so these functions only read it and hand user
 * actions back through onEvent.
 */
package com.syrivan.loverscope.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.SmallCostarOutlineTextButton
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.getString
import com.syrivan.home.timeline.DailyContentDivider
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent
import com.syrivan.home.timeline.LoverscopeTimelineEvent

/**
 * A day's Loverscope cards, one under another and parted by dividers. Taps come out as
 * LoverscopeTimelineEvents: open a received love note, write one, answer a question.
 */
@Composable
fun LoverscopeDailyContentCards(
    modifier: Modifier = Modifier,
    content: List<LoverscopeTimelineDailyContent>,
    onEvent: (LoverscopeTimelineEvent) -> Unit
) {
    // verticalScroll comes before padding, so the padding sits inside the scrolling area and
    // scrolls with the cards.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(vertical = Dimensions.Spaces.largePadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A love-note reminder shows only while the user's note is not sent.
        content.filterNot { it is LoverscopeTimelineDailyContent.LoverscopeLoveNoteReminder && it.submittedNote != null }.forEach { card ->
            LoverscopeDailyContentCard(card, onEvent)
            // A divider follows every card shown, the last one included.
            DailyContentDivider()
        }
    }
}

@Composable
private fun LoverscopeDailyContentCard(
    card: LoverscopeTimelineDailyContent,
    onEvent: (LoverscopeTimelineEvent) -> Unit
) {
    // Each branch maps one card type to its layout; only multiple choice, the love-note prompt and
    // a received note can emit events.
    when (card) {
        is LoverscopeTimelineDailyContent.LoverscopeFromTheVoid -> LoverscopeFromTheVoidContent(state = card)
        is LoverscopeTimelineDailyContent.LongForm -> LoverscopeLongFormContent(state = card)
        is LoverscopeTimelineDailyContent.LoverscopeTryAndNotice -> LoverscopeTryAndNoticeContent(state = card)
        is LoverscopeTimelineDailyContent.MultipleChoice -> MultipleChoiceContent(card.state, onEvent)
        is LoverscopeTimelineDailyContent.MultipleChoiceResponse -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A missing answer on either side shows the no-answer text. For example, userResponse
            // null with partnerResponse "Yes" gives the no-answer line for the user and "Yes" for
            // the partner.
            Text(getString(R.string.ls_multiple_choice_you, card.userResponse ?: getString(R.string.ls_no_answer)), style = NeueCostarTypography.h4)
            Text(
                getString(R.string.ls_multiple_choice_partner, card.partnerName, card.partnerResponse ?: getString(R.string.ls_no_answer)),
                style = NeueCostarTypography.h4
            )
        }
        is LoverscopeTimelineDailyContent.LoveNotePrompt -> when {
            // A locked prompt shows neither the question nor a way to answer it.
            card.locked -> LoverscopeLockedContent(getString(R.string.ls_love_note_locked, card.state.partnerName))
            // Checked after locked, so a locked prompt shows as locked even when a note was
            // already submitted.
            card.submittedNote != null -> LoverscopeSubmittedContent(
                emoji = getString(R.string.ls_submitted_emoji),
                description = getString(R.string.ls_love_note_submitted, card.state.partnerName)
            )
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(card.state.question, style = NeueCostarTypography.h4)
                VSpace(Dimensions.Spaces.mediumSpace)
                SmallCostarOutlineTextButton(text = getString(R.string.ls_love_note_write)) {
                    // Sends the whole submission state (partner name, question, id and both
                    // images), so whoever handles the event has everything the submit screen's
                    // arguments hold.
                    onEvent(LoverscopeTimelineEvent.OpenLoveNotePrompt(card.state))
                }
            }
        }
        is LoverscopeTimelineDailyContent.LoverscopeLoveNoteReminder ->
            Text(getString(R.string.ls_love_note_reminder, card.question), style = NeueCostarTypography.body)
        is LoverscopeTimelineDailyContent.LoveNoteReceived.PartnerSubmitted -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(card.question, style = NeueCostarTypography.h4)
            VSpace(Dimensions.Spaces.mediumSpace)
            SmallCostarOutlineTextButton(text = getString(R.string.ls_love_note_read, card.partnerName)) {
                // The event carries this card; the archive screen reads the partner name, question
                // and response from it for the love-note screen.
                onEvent(LoverscopeTimelineEvent.OpenLoveNote(card))
            }
        }
        is LoverscopeTimelineDailyContent.LoveNoteReceived.PartnerDidNotSubmit -> LoverscopePartnerDidNotParticipateContent(
            emptyTitle = card.question,
            displeasedEmoji = getString(R.string.ls_displeased_emoji),
            sadMessage = getString(R.string.ls_love_note_not_written, card.partnerName)
        )
    }
}

/** A question to answer, a wait for the partner's answer, or the options read-only and locked. */
@Composable
private fun MultipleChoiceContent(
    state: MultipleChoicePromptState,
    onEvent: (LoverscopeTimelineEvent) -> Unit
) {
    // Options and the status pieces are spaced by smallSpace.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimensions.Spaces.smallSpace)
    ) {
        when (state) {
            is MultipleChoicePromptState.Prompt -> state.options.forEach { option ->
                SmallCostarOutlineTextButton(text = option) {
                    // The chosen option's own text is sent as the answer, together with the
                    // question id.
                    onEvent(LoverscopeTimelineEvent.SubmitMultipleChoice(state.questionId, option))
                }
            }
            is MultipleChoicePromptState.Answered -> LoverscopeSubmittedContent(
                emoji = getString(R.string.ls_submitted_emoji),
                description = getString(R.string.ls_multiple_choice_answered, state.partnerName)
            )
            is MultipleChoicePromptState.Locked -> {
                // Locked options are shown as plain text with no buttons, so no answer can be
                // sent.
                state.optionsForReadOnly.forEach { option -> Text(option, style = NeueCostarTypography.body) }
                LoverscopeLockedContent(getString(R.string.ls_multiple_choice_locked, state.partnerName))
            }
        }
    }
}
