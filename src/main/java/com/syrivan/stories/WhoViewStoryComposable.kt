/*
 * Shows who viewed the current story: a header with the eye icon and the view count, a divider,
 * then one row per viewer, capped at 50 rows. WhoViewStoryComposable wraps SheetContent in a
 * ModalBottomSheetLayout, and SheetContent builds a PersonRow for each viewer. No screen state is
 * kept here. Every user action leaves through the single reaction callback as a StoryTouchEvent:
 * ExitViewerList on back press or a long downward drag, ProfileTouch when a photo is tapped, and
 * OpenDms when the message button is tapped.
 */
package com.syrivan.stories

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.SmallCostarOutlineTextButton
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.getString
import com.syrivan.design.darkGrey
import com.syrivan.design.exlightWhite
import com.syrivan.design.mediumGrey
import com.syrivan.design.mediumLightGrey
import com.syrivan.models.UserId

@Composable
fun WhoViewStoryComposable(
    state: List<StoryViewer>,
    viewsOnCurrentStory: Int,
    reaction: (event: StoryTouchEvent) -> Unit
) {
    // While this composable is in composition, the system back press is consumed here and turned
    // into ExitViewerList, so the caller decides how to close the list.
    BackHandler {
        reaction(StoryTouchEvent.ExitViewerList)
    }

    ModalBottomSheetLayout(
        sheetContent = {},
        modifier = Modifier
            .background(exlightWhite)
            .border(1.dp, mediumGrey, RoundedCornerShape(30.dp, 30.dp, 0.dp, 0.dp))
            .pointerInput(Unit) {
                // Sends ExitViewerList once, when a gesture ends after moving down more than 500 px.
                var totalDragY = 0f
                // Positive y is downward, so upward movement subtracts from the total. For
                // example, drags of 300 and 250 px down add up to 550 and exit, but 600 down then
                // 200 up leave 400 and do nothing.
                detectDragGestures(
                    onDragStart = { totalDragY = 0f },
                    onDragEnd = {
                        if (totalDragY > 500f) {
                            // This fires only from onDragEnd, so one gesture sends at most one
                            // exit event, however far it moves.
                            reaction(StoryTouchEvent.ExitViewerList)
                        }
                    }
                ) { _, dragAmount ->
                    totalDragY += dragAmount.y
                }
            },
        sheetElevation = 0.dp
    ) {
        // The viewer list is passed as the layout's main content, and sheetContent is left empty.
        SheetContent(state, viewsOnCurrentStory, reaction)
    }
}

@Composable
fun SheetContent(
    state: List<StoryViewer>,
    viewsOnCurrentStory: Int,
    reaction: (event: StoryTouchEvent) -> Unit,
) {
    // Header, divider and list are stacked top to bottom and start-aligned.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = Dimensions.Spaces.spaceRegular)
                .padding(top = Dimensions.Spaces.spaceRegular),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.ic_views_eye_onlight), contentDescription = null
            )
            // The view count comes from the caller, not from state.size, so it can differ from the
            // number of rows listed below.
            Text(
                viewsOnCurrentStory.toString(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(start = Dimensions.Spaces.spaceRegular),
                style = NeueCostarTypography.body
            )
        }
        Divider(
            modifier = Modifier
            .padding(horizontal = 30.dp)
            .padding(top = 21.dp),
            color = mediumGrey
        )
        // This caps the number of rendered rows, not the view count shown in the header.
        val maxViewers = 50
        LazyColumn (
            modifier = Modifier.padding(Dimensions.Spaces.spaceRegular)
        ) {
            // take(maxViewers).size equals min(state.size, 50), so 80 viewers give indexes 0 to 49
            // and 12 viewers give 0 to 11. state[index] therefore never goes out of range.
            items(state.take(maxViewers).size, itemContent = { index: Int ->
                val storyViewer = state[index]
                PersonRow(
                    username = storyViewer.friendUserName,
                    displayName = storyViewer.friendDisplayName ?: storyViewer.friendUserName,
                    photoUrl = storyViewer.profilePhotoUrl,
                    storyViewer.friendId,
                    reaction
                )
            })
        }
    }
}

@Composable
fun PersonRow(
    username: String,
    displayName: String,
    photoUrl: String,
    userId: UserId,
    reaction: (event: StoryTouchEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 36.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserImage(
            modifier = Modifier
                .clickable {
                    // The analytics event is logged before ProfileTouch is sent, so it is recorded
                    // even if the reaction navigates away.
                    defaultAnalytics.logEvent(Event.SunStoriesViewPhotoSelfViewsFriend)
                    reaction(StoryTouchEvent.ProfileTouch(userId))
                }
                .padding(end = 0.dp),
            photoUrl,
            Dimensions.Sizes.userImageSize
        )
        // An empty displayName hides this Text. It can only be empty when friendDisplayName is "",
        // or when it is null and the username is "".
        if (displayName != "") {
            Text(
                displayName,
                modifier = Modifier.padding(
                    start = 10.dp,
                    end = 0.dp
                ),
                style = NeueCostarTypography.body
            )
        }
        // Without a display name, the username takes the name's place: 10 dp start padding, a
        // wider 120 dp end padding and darkGrey. With one, it sits beside the name in
        // mediumLightGrey with 40 dp end padding.
        Text(
            getString(R.string.preference_username_format, username),
            modifier = Modifier.padding(
                start = if (displayName != "") 0.dp else 10.dp,
                end = if (displayName != "") 40.dp else 120.dp
            ),
            color = if (displayName != "") mediumLightGrey else darkGrey,
            style = NeueCostarTypography.body
        )
        // As with the photo tap, the message event is logged before OpenDms carries the same
        // userId to the caller.
        SmallCostarOutlineTextButton(
            modifier = Modifier.padding(end = 20.dp),
            getString(R.string.message_person),
            onClick = {
                defaultAnalytics.logEvent(Event.SunStoriesViewPhotoSelfViewsMessage)
                reaction(StoryTouchEvent.OpenDms(userId))
            }
        )
    }
}
