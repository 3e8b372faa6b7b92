/*
 * Draws a story avatar for a timeline strip: a 70 dp circular user image with a status-dependent
 * ring, and a one-line name beneath it. UserStoryIconWithText places UserStoryIcon and the label
 * in one column; a tap anywhere on it sends TimelineStoryEvent.ViewStory with the given story
 * through onEvent, and the caller decides what happens next.
 */
package com.syrivan.stories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.darkGrey
import com.syrivan.design.mediumLightGrey
import com.syrivan.design.white
import com.syrivan.design.composable.UserImage
import com.syrivan.home.timeline.TimelineStoryEvent

@Composable
fun UserStoryIconWithText(
    story: StoryUserInfo,
    name: String,
    profilePhoto: String,
    status: UserStoryStatus,
    onEvent: (TimelineStoryEvent) -> Unit,
) {
    // absoluteOffset moves the column up 2 dp while drawing but keeps its layout space, so
    // neighbouring items are not pushed. The click covers the image and the name together.
    Column(
        modifier = Modifier
            .padding(end = Dimensions.Spaces.smallPadding)
            .absoluteOffset(y = (-2).dp)
            .clickable { onEvent(TimelineStoryEvent.ViewStory(story)) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserStoryIcon(status = status, profilePhoto = profilePhoto)
        // The name is capped at 60 dp wide and one line, so a long name ends in an ellipsis
        // instead of widening the item past the 70 dp icon.
        Text(
            text = name,
            modifier = Modifier
                .padding(top = 7.dp)
                .widthIn(max = 60.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = NeueCostarTypography.body.copy(color = darkGrey),
        )
    }
}

@Composable
fun UserStoryIcon(
    modifier: Modifier = Modifier,
    status: UserStoryStatus,
    profilePhoto: String,
) {
    // The caller's modifier comes first in the chain, so its settings apply before the fixed 70 dp
    // size and borders.
    UserImage(
        modifier =
            modifier
                .size(70.dp)
                .then(
                    if (status != UserStoryStatus.Empty) {
                        // Each border draws after its content, so the earlier 2 dp coloured stroke
                        // lands on top of the 4 dp white one. The result is a 2 dp coloured edge
                        // with a 2 dp white gap before the photo.
                        Modifier
                            .border(
                                BorderStroke(
                                    width = 2.dp,
                                    color =
                                        if (status == UserStoryStatus.New) {
                                            // New gets a black ring; any other non-Empty status
                                            // gets mediumLightGrey.
                                            black
                                        } else {
                                            mediumLightGrey
                                        },
                                ),
                                shape = CircleShape,
                            ).border(
                                border =
                                    BorderStroke(4.dp, white),
                                shape = CircleShape,
                            )
                    } else {
                        // Empty adds no border, leaving only the size.
                        Modifier
                    },
                ),
        photoUrl = profilePhoto,
    )
}
