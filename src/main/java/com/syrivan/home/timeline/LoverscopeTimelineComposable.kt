package com.syrivan.home.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.getString
import com.syrivan.loverscope.content.LoverscopeDailyContentCards

/**
 * The Loverscope card of the home list: before a purchase, the way to its info page; with an
 * active subscription, the partner's invitation, the day's cards and the archive. Taps come out as
 * LoverscopeTimelineEvents.
 */
@Composable
fun LoverscopeTimelineComposable(state: LoverscopeTimelineContentState, onEvent: (LoverscopeTimelineEvent) -> Unit) {
    Column(Modifier.padding(Dimensions.Spaces.spaceMedium)) {
        Text(getString(R.string.loverscope_info_title), style = NeueCostarTypography.h4)
        when (state) {
            LoverscopeTimelineContentState.Prepurchase -> UnderlineTextButton(getString(R.string.home_loverscope_learn_more)) {
                onEvent(LoverscopeTimelineEvent.OpenInfoPage)
            }
            is LoverscopeTimelineContentState.DailyContent -> {
                when (val partner = state.partnerStatus) {
                    is TimelinePartnerSubscriptionStatus.NotYetInvited ->
                        UnderlineTextButton(getString(R.string.home_loverscope_invite, partner.partnerName)) {
                            onEvent(LoverscopeTimelineEvent.InvitePartner(partner.userId, partner.partnerName))
                        }
                    is TimelinePartnerSubscriptionStatus.Invited ->
                        Text(getString(R.string.home_loverscope_invited, partner.partnerName), style = NeueCostarTypography.body)
                    else -> Unit
                }
                // The cards scroll within themselves, so the list row gives them a bounded height.
                LoverscopeDailyContentCards(Modifier.heightIn(max = 2000.dp), state.content, onEvent)
                if (state.archiveAvailable) {
                    UnderlineTextButton(getString(R.string.home_loverscope_archive)) {
                        onEvent(LoverscopeTimelineEvent.OpenArchive(state.subscription))
                    }
                }
            }
        }
    }
}
