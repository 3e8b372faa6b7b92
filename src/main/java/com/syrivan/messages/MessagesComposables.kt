package com.syrivan.messages

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.coStarTypography
import com.syrivan.design.composable.DefaultError
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.mediumGrey

/*
 * The inbox's states (error, empty, inline error and empty sections, the requests subtitle) and
 * the theme of the chat screens.
 */

/** The chat screens' Material theme: the app's typography. */
@Composable
fun MainTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = coStarTypography, content = content)
}

/** The whole inbox failed: the app's error with a try-again button. */
@Composable
fun ErrorScreen(reload: () -> Unit) {
    DefaultError(tryAgainReaction = reload)
}

/** No requests and no conversations: says so and offers the friends list. */
@Composable
fun EmptyScreen(showAllFriends: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimensions.Spaces.enormousPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = getString(R.string.conversations_empty),
            style = NeueCostarTypography.h5,
            textAlign = TextAlign.Center,
        )
        UnderlineTextButton(
            modifier = Modifier.padding(top = Dimensions.Spaces.largeSpace),
            text = getString(R.string.conversations_show_all_friends),
            onClick = showAllFriends,
        )
    }
}

/** A section that failed to load, with a link that tries again. */
@Composable
fun InlineError(retry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.Spaces.largePadding),
        contentAlignment = Alignment.Center,
    ) {
        UnderlineTextButton(text = getString(R.string.something_wrong_try_again), onClick = retry)
    }
}

@Composable
fun InlineConversationsEmpty() {
    InlineEmpty(getString(R.string.conversations_messages_empty))
}

@Composable
fun InlineRequestsEmpty() {
    InlineEmpty(getString(R.string.conversations_requests_empty))
}

@Composable
private fun InlineEmpty(text: String) {
    Text(
        modifier = Modifier.padding(horizontal = Dimensions.Spaces.largePadding, vertical = Dimensions.Spaces.smallPadding),
        text = text,
        color = mediumGrey,
        style = NeueCostarTypography.body,
    )
}

/** The first card of the requests row: an icon over a short line that says what the row holds. */
@Composable
fun InboxSubtitle(@DrawableRes icon: Int, text: String) {
    Column(
        modifier = Modifier
            .width(100.dp)
            .padding(horizontal = Dimensions.Spaces.largePadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(id = icon), contentDescription = null)
        Text(
            modifier = Modifier.padding(top = Dimensions.Spaces.smallPadding),
            text = text,
            style = NeueCostarTypography.caption,
            textAlign = TextAlign.Center,
        )
    }
}
