/*
 * Renders a friend-requests section: a heading, then, depending on the RequestsState, an inline
 * error with retry, a centered spinner, or a horizontal list of request cards. Data flows down
 * from RequestsSection through RequestsList to RequestItem. User actions flow back up through one
 * reaction callback as RequestsEvent values: Retry, ThinkingAboutRejecting or Selected. Each
 * card's action area reflects that row's own SingleRequestState. No state is held here, so what is
 * shown depends only on the state passed in.
 */
package com.syrivan.messages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.mediumGrey
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.design.composable.SmallCostarOutlineTextButton
import com.syrivan.design.composable.SmallCostarTextButton
import com.syrivan.design.composable.SmallCostarTextButtonStyle
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.getString
import com.syrivan.models.SuggestedFriend
import com.syrivan.utils.getUrlWithoutParameters

@Composable
fun RequestsSection(requestsState: RequestsState, requestsReaction: (RequestsEvent) -> Unit) {
    // The heading is drawn before the when, so the section title stays visible in every state,
    // including error and loading.
    Text(
        text = getString(R.string.conversations_section_requests),
        modifier = Modifier
            .padding(
                start = Dimensions.Spaces.largePadding,
                top = 20.dp,
                bottom = 5.dp
            ),
        style = NeueCostarTypography.overline
    )
    // Any state other than Error, Loading or Loaded draws nothing below the heading.
    when (requestsState) {
        RequestsState.Error -> {
            InlineError {
                requestsReaction(RequestsEvent.Retry)
            }
        }
        RequestsState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.Spaces.largePadding),
                contentAlignment = Alignment.Center
            ) {
                DefaultLoadingProgressCircle()
            }
        }

        is RequestsState.Loaded -> {
            RequestsList(requestsState.content, requestsReaction)

        }
        else -> {
            //no-op
        }
    }

}

/**
 * Each pair couples a suggested friend with its per-row state. An empty list shows the empty-state
 * placeholder instead of an empty row.
 */
@Composable
fun RequestsList(
    requests: List<Pair<SuggestedFriend, SingleRequestState>>,
    reaction: (RequestsEvent) -> Unit
) {
    if (requests.isNotEmpty()) {
        LazyRow(
            modifier = Modifier
                .padding(top = Dimensions.Spaces.largePadding)
        ) {
            // The subtitle is the first cell of the LazyRow, so it scrolls away with the cards
            // rather than staying pinned.
            item {
                InboxSubtitle(
                    R.drawable.add_friend,
                    getString(R.string.conversations_requests_request_copy)
                )
            }
            items(requests) {
                RequestItem(it.first, it.second, reaction)
            }
        }
    } else {
        InlineRequestsEmpty()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RequestItem(
    suggestedFriend: SuggestedFriend,
    state: SingleRequestState,
    reaction: (RequestsEvent) -> Unit
) {
    // A long press asks the caller to consider rejecting this friend, while a plain tap emits no
    // event.
    Column(
        modifier = Modifier
            .padding(end = Dimensions.Spaces.smallPadding)
            .combinedClickable(
                onLongClick = {
                    reaction(RequestsEvent.ThinkingAboutRejecting(suggestedFriend))
                },
                onClick = {

                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null anywhere in the photo chain passes null to UserImage. Otherwise the signed URL is
        // passed with its query parameters removed.
        UserImage(
            Modifier.size(60.dp),
            suggestedFriend.profilePhoto?.profilePhotoSignedDownloadLink?.signedS3Url?.getUrlWithoutParameters(),
            renderFading = true
        )
        // A null display name renders as an empty line, which keeps the card layout the same
        // height.
        Text(
            modifier = Modifier
                .padding(
                    top = Dimensions.Spaces.smallPadding
                ),
            text = suggestedFriend.displayName ?: "",
            style = NeueCostarTypography.body.copy(
                color = black
            )

        )
        // In Material Text, the explicit color argument takes precedence over the style's color,
        // so the handle is drawn in mediumGrey, not black.
        Text(
            text = "@${suggestedFriend.username}",
            style = NeueCostarTypography.body.copy(
                color = black
            ),
            color = mediumGrey,
        )
        when (state) {
            // Rejected and Completed both show the same outlined "added" button, and its click
            // handler emits nothing.
            SingleRequestState.Rejected,
            SingleRequestState.Completed -> {
                SmallCostarOutlineTextButton(
                    text = getString(R.string.conversations_requests_request_added)
                ) {

                }
            }

            // While a row is Loading, the spinner replaces the accept button, so that row cannot
            // emit another Selected.
            SingleRequestState.Loading -> {
                Box(
                    modifier = Modifier.padding(5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    DefaultLoadingProgressCircle()
                }
            }

            SingleRequestState.Available -> {
                SmallCostarTextButton(
                    text = getString(R.string.conversations_requests_request_accept),
                    style = SmallCostarTextButtonStyle.BLACK
                ) {
                    // Accepting emits Selected with this row's friend. What the card shows next
                    // comes only from the state the caller passes back in.
                    reaction(RequestsEvent.Selected(suggestedFriend))
                }
            }
            else -> {
                //no-op
            }
        }

    }
}
