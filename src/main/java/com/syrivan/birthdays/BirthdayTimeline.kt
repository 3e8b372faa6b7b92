/*
 * Renders a birthday timeline from a content state. It shows an inline error whose retry emits
 * Retry, a centered progress circle while loading, or, once loaded, a column with one card per
 * birthday, each followed by spacers and a decorative squiggle. Each card reports taps through the
 * same event callback as a ProfileClicked event carrying the person's ids and names, so the caller
 * owns the state and reacts to the events.
 */
package com.syrivan.birthdays

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrivan.defaultConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.DefaultLoadingProgressCircle
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.Squig
import com.syrivan.design.composable.getString
import com.syrivan.messages.InlineError
import com.syrivan.utils.getDisplayableName

@Composable
fun BirthdayTimeLineScreen(
    birthdayState: BirthdayTimelineContentState,
    birthdayReaction: (BirthdayTimelineEvent) -> Unit,
) {
    // Error and Loading are compared by equality while Loaded is type-checked because it carries
    // content; any other state renders nothing.
    if (birthdayState == BirthdayTimelineContentState.Error) {
        InlineError(
            retry = {
                birthdayReaction(BirthdayTimelineEvent.Retry)
            }
        )
    } else if (birthdayState == BirthdayTimelineContentState.Loading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.Spaces.largePadding),
            contentAlignment = Alignment.Center,
        ) {
            DefaultLoadingProgressCircle()
        }
    } else if (birthdayState is BirthdayTimelineContentState.Loaded) {
        BirthdayTimeLineItem(birthdayState.content, birthdayReaction)
    }
}

@Composable
fun BirthdayTimeLineItem(
    items: List<BirthdayContent>,
    reaction: (BirthdayTimelineEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty list yields an empty column; every item, including the last, is followed by a
        // squiggle framed by two timeline spaces.
        items.forEach {
            SolarReturnBox(it, reaction)
            VSpace(Dimensions.Spaces.timelineSpace)
            // The squiggle's argument comes from the item's hashCode widened to Long, so it stays
            // the same as long as that hash does.
            Squig(it.hashCode().toLong())
            VSpace(Dimensions.Spaces.timelineSpace)
        }
    }
}

@Composable
fun SolarReturnBox(
    item: BirthdayContent,
    reaction: (BirthdayTimelineEvent) -> Unit,
) {
    // Tapping anywhere on the card and pressing the button below send the same ProfileClicked
    // event with identical arguments.
    Column(
        modifier = Modifier.clickable {
            reaction(
                BirthdayTimelineEvent.ProfileClicked(
                    item.userId,
                    item.birthdayEntityId,
                    item.userName,
                    item.displayName
                )
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is a remote config string filled with the name getDisplayableName picks from
        // the display name and user name.
        Text(
            text = getString(
                RemoteConfigKey.timeline_birthday_title_android,
                getDisplayableName(item.displayName, item.userName)
            ),
            style = NeueCostarTypography.h2,
        )
        VSpace(Dimensions.Spaces.largeSpace)
        // The avatar is fixed at 60 dp and drawn with an alpha outline.
        UserImage(
            modifier = Modifier.size(60.dp),
            photoUrl = item.profilePhotoUrl,
            useAlphaOutline = true,
        )
        VSpace(Dimensions.Spaces.largeSpace)
        Text(
            text = item.summary,
            style = NeueCostarTypography.body,
        )
        VSpace(Dimensions.Spaces.largeSpace)
        CostarTextButton(
            text = defaultConfig.getString(RemoteConfigKey.timeline_birthday_text_android),
            onClick = {
                reaction(
                    BirthdayTimelineEvent.ProfileClicked(
                        item.userId,
                        item.birthdayEntityId,
                        item.userName,
                        item.displayName
                    )
                )
            },
        )
    }
}
