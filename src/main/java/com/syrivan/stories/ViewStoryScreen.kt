/*
 * Renders the full-screen story viewer from the view model's UserStories state and turns taps,
 * drags and dialog buttons into StoryTouchEvent values. ViewStoryScreen collects the state and
 * routes each event to one of two places: a view model call, or the caller's contextActions
 * callback for DMs, profile opens and exit. ViewStoryComposition picks the error, loading or
 * stories layout. The stories layout stacks the image and its header under a bottom action row,
 * then draws whichever dialog state.dialogBox names. Which controls appear depends on
 * state.isSelf: one's own stories show a viewer count and delete, while other users' stories show
 * a DM button and report.
 */
package com.syrivan.stories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.syrivan.R
import com.syrivan.defaultAnalytics
import com.syrivan.analytics.Event
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.black
import com.syrivan.design.offBlack
import com.syrivan.design.white
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarDialog
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toHSpace
import com.syrivan.models.AstroSign
import com.syrivan.models.MainSigns
import com.syrivan.models.Story
import kotlin.math.abs

@Composable
fun ViewStoryScreen(
    model: ViewStoryViewModel = hiltViewModel(),
    contextActions: (ViewStoryContextActions) -> Unit,
) {
    // collectAsState recomposes this screen each time the view model emits a new UserStories
    // value, and the by delegate reads the latest one.
    val state by model.state.collectAsState()

    // Events that leave the screen (DMs, profile, exit) go out through contextActions with the
    // friendId they carry; all others go to the model, whose updated state returns through state
    // above.
    ViewStoryComposition(
        state = state,
        reaction = { event ->
            when (event) {
                StoryTouchEvent.NextImage -> model.nextImage()
                StoryTouchEvent.NextUser -> model.nextUser()
                StoryTouchEvent.PreviousImage -> model.previousImage()
                StoryTouchEvent.PreviousUser -> model.previousUser()
                is StoryTouchEvent.ReportStory -> model.reportStory(event.mediaId)
                // The Initiate events only ask the model to open a confirmation dialog; the report
                // or delete itself runs on the event that carries mediaId, sent from the dialog's
                // confirm button.
                StoryTouchEvent.InitiateReportStory -> model.initiateReportStory()
                StoryTouchEvent.DismissReportStory -> model.dismissDialog()
                StoryTouchEvent.InitiateDeleteStory -> model.initiateDeleteStory()
                is StoryTouchEvent.DeleteStory -> model.deleteStory(event.mediaId)
                StoryTouchEvent.DismissDeleteStory -> model.dismissDialog()
                is StoryTouchEvent.OpenDms -> contextActions(ViewStoryContextActions.OpenDms(event.friendId))
                is StoryTouchEvent.ProfileTouch -> contextActions(ViewStoryContextActions.ProfileTouch(event.friendId))
                is StoryTouchEvent.OpenViewerList -> model.initiateViewerListBox(event.viewerCount, event.viewers)
                // Closing the viewer list uses the same dismissDialog call as the report and
                // delete dialogs, so all three share one way back to no dialog.
                StoryTouchEvent.ExitViewerList -> model.dismissDialog()
                StoryTouchEvent.Exit -> contextActions(ViewStoryContextActions.Exit)
            }
        },
    )
}

@Composable
fun ViewStoryComposition(
    state: UserStories,
    reaction: (StoryTouchEvent) -> Unit,
) {
    // Only the Stories state gets images, actions and dialogs; Error and Loading show just the
    // user header on a black background.
    when (state) {
        is UserStories.Error -> StoryWithError(e = state)
        is UserStories.Stories -> {
            // activeStoryIndex indexes storiesUrls directly, so the state must keep it within 0
            // until the list size. The same story feeds the image, the bottom row and the dialogs'
            // mediaId, so every action targets the image on screen.
            val story = state.storiesUrls[state.activeStoryIndex]
            // The bottom row is placed after the story in this Box, so it is drawn over the image
            // and gets touches in its area first.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(black),
            ) {
                Story(
                    state = state,
                    storyUrl = story.mediaUrl,
                    profileUrl = state.profileUrl,
                    displayName = state.displayName,
                    reaction = reaction,
                )

                BottomActions(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    state = state,
                    story = story,
                    reaction = reaction,
                )
            }

            // Binding dialogBox to a val lets the StoryViewers branch smart-cast to read its
            // fields. The dialog is chosen anew on every recomposition, so it disappears as soon
            // as the model sets the field back to None.
            when (val dialogBox = state.dialogBox) {
                StoriesDialog.Delete -> {
                    // Confirming sends the mediaId of the story that was on screen when this
                    // dialog was composed; dismissing only asks the model to close the dialog.
                    CostarDialog(
                        title = getString(RemoteConfigKey.sun_stories_view_photo_self_delete_title),
                        text = getString(RemoteConfigKey.sun_stories_view_photo_self_delete_body),
                        confirmText = getString(R.string.sun_story_delete_confirm),
                        dismissText = getString(R.string.sun_story_action_cancel),
                        onDismiss = {
                            reaction(StoryTouchEvent.DismissDeleteStory)
                        },
                        onConfirm = {
                            reaction(StoryTouchEvent.DeleteStory(story.mediaId))
                        },
                    )
                }

                StoriesDialog.None -> { /*Do nothing*/
                }

                // Built the same way as the delete dialog, but its confirm sends ReportStory for
                // the story on screen.
                StoriesDialog.Report -> CostarDialog(
                    title = getString(RemoteConfigKey.sun_stories_view_photo_self_report_title),
                    text = getString(RemoteConfigKey.sun_stories_view_photo_self_report_body),
                    confirmText = getString(R.string.sun_story_report_confirm),
                    dismissText = getString(R.string.sun_story_action_cancel),
                    onDismiss = {
                        reaction(StoryTouchEvent.DismissReportStory)
                    },
                    onConfirm = {
                        reaction(StoryTouchEvent.ReportStory(story.mediaId))
                    },
                )

                is StoriesDialog.StoryViewers -> WhoViewStoryComposable(
                    dialogBox.viewerList,
                    dialogBox.viewerCount,
                    reaction,
                )

                else -> { /*Do nothing*/ }
            }
        }

        is UserStories.Loading -> LoadingStory(
            profileUrl = state.profileUrl,
            displayName = state.displayName,
            mainSigns = state.mainSigns,
        )
        else -> { /* Do nothing */ }
    }
}

/**
 * SpaceBetween keeps the isSelf-dependent control at the left and the more-options button at the
 * right edge; the padding is applied before the background, so the 20dp above and below stays
 * uncovered.
 */
@Composable
fun BottomActions(
    modifier: Modifier = Modifier,
    state: UserStories.Stories,
    story: Story,
    reaction: (StoryTouchEvent) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(vertical = 20.dp)
            .background(Color.Black)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!state.isSelf) {
            StoryDMButton(reaction = { reaction(StoryTouchEvent.OpenDms(state.friendId)) })
        } else {
            // Logs the analytics event before requesting the viewer list, and passes the count and
            // viewers of the story on screen rather than anything from state.
            CurrentViews(
                story = story,
                onClick = {
                    defaultAnalytics.logEvent(Event.SunStoriesViewPhotoSelfViewsOpen)
                    reaction(
                        StoryTouchEvent.OpenViewerList(
                            viewerCount = story.viewerCount,
                            viewers = story.viewers,
                        ),
                    )
                },
            )
        }

        // Its action flips on isSelf: it starts a report for another user's story and a delete for
        // one's own.
        MoreOptionsButton(
            modifier = Modifier
                .background(Color.Black)
                .size(32.dp)
                .padding(8.dp),
            reaction = {
                reaction(
                    if (!state.isSelf) {
                        StoryTouchEvent.InitiateReportStory
                    } else {
                        StoryTouchEvent.InitiateDeleteStory
                    },
                )
            },
        )
    }
}

/**
 * Shows the eye icon with the viewer count drawn over its right end, 10dp in from the edge; the
 * whole Box, icon and text, is the click target.
 */
@Composable
private fun CurrentViews(
    story: Story,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_views_eye_ondark),
            contentDescription = null,
        )
        Text(
            text = story.viewerCount.toString(),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp),
            color = white,
        )
    }
}

/**
 * Shows the header from the error's own fields. A null mainSigns makes all three signs null, which
 * hides the sign line, and the error text sits in the centre.
 */
@Composable
private fun StoryWithError(e: UserStories.Error) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
    ) {
        UserInfoComposable(
            profileUrl = e.profileUrl,
            displayName = e.displayName,
            sunSign = e.mainSigns?.sunSign,
            moonSign = e.mainSigns?.moonSign,
            risingSign = e.mainSigns?.risingSign,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = Dimensions.Spaces.spaceXS,
                    top = Dimensions.Spaces.spaceSmall,
                ),
        )

        Text(
            text = getString(R.string.story_error),
            style = NeueCostarTypography.body.copy(color = white),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * contentAlignment centres the spinner while the header overrides it with TopStart. Unlike the
 * error and story layouts, this header has no padding.
 */
@Composable
private fun LoadingStory(
    profileUrl: String,
    displayName: String,
    mainSigns: MainSigns?,
) {
    Box(
        modifier = Modifier
            .background(black)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color.White)

        UserInfoComposable(
            profileUrl = profileUrl,
            displayName = displayName,
            sunSign = mainSigns?.sunSign,
            moonSign = mainSigns?.moonSign,
            risingSign = mainSigns?.risingSign,
            modifier = Modifier
                .align(Alignment.TopStart),
        )
    }
}

/**
 * Stacks the image and the header. The header is always clickable, but only another user's header
 * sends ProfileTouch, so tapping one's own header does nothing.
 */
@Composable
fun Story(
    state: UserStories,
    storyUrl: String,
    profileUrl: String,
    displayName: String,
    reaction: (StoryTouchEvent) -> Unit,
) {
    Box(
        modifier = Modifier.background(black),
        contentAlignment = Alignment.Center,
    ) {
        ViewStoryImage(
            storyUrl = storyUrl,
            reaction = reaction,
        )

        UserInfoComposable(
            profileUrl = profileUrl,
            displayName = displayName,
            sunSign = state.mainSigns?.sunSign,
            moonSign = state.mainSigns?.moonSign,
            risingSign = state.mainSigns?.risingSign,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = Dimensions.Spaces.spaceXS,
                    top = Dimensions.Spaces.spaceSmall,
                ),
            onClick = {
                if (!state.isSelf) {
                    reaction(StoryTouchEvent.ProfileTouch(state.friendId))
                }
            },
        )
    }
}

/**
 * Loads storyUrl asynchronously through Coil and fills the available space. One pointerInput turns
 * drags into Exit, and a second turns taps into paging between the current user's images.
 */
@Composable
fun ViewStoryImage(
    modifier: Modifier = Modifier,
    storyUrl: String,
    reaction: (StoryTouchEvent) -> Unit,
) {
    Image(
        painter = rememberAsyncImagePainter(storyUrl),
        contentDescription = null,
        modifier = modifier
            .pointerInput(Unit) {
                // Accumulated drag distance of the current gesture
                var x = 0f
                var y = 0f

                // x and y sum every step of one drag and reset when it ends. Exit is sent when the
                // total leans right, for example x=30, y=10; when it leans up with |x| under twice
                // |y|, for example x=20, y=-15, since 20 is less than 30; or when the latest step
                // moves down at all.
                detectDragGestures(
                    onDragEnd = {
                        x = 0f
                        y = 0f
                    },
                    onDrag = { _, dragAmount ->
                        y += dragAmount.y
                        x += dragAmount.x

                        if (abs(x) > abs(y) && x > 0) {
                            reaction(StoryTouchEvent.Exit)
                        }

                        if (y < 0 && abs(x) < abs(y * 2)) {
                            reaction(StoryTouchEvent.Exit)
                        }

                        if (dragAmount.y > 0) {
                            reaction(StoryTouchEvent.Exit)
                        }
                    },
                )

                detectDragGestures { _, dragAmount ->
                    if (dragAmount.y > 0) {
                        reaction(StoryTouchEvent.Exit)
                    }
                }
            }
            .pointerInput(Unit) {
                detectTapGestures {
                    when {
                        // A tap at or right of half the width goes to the next image, for example
                        // x=540 on a 1080-wide image; any tap further left goes back.
                        it.x >= 0.5f * this.size.width -> reaction(StoryTouchEvent.NextImage)
                        else -> reaction(StoryTouchEvent.PreviousImage)
                    }
                }
            }
            .fillMaxSize(),
    )
}

/**
 * The header row of profile picture, name and sign line. onClick defaults to an empty lambda, so
 * the row stays clickable even for callers that pass none, but a tap does nothing.
 */
@Composable
private fun UserInfoComposable(
    modifier: Modifier = Modifier,
    profileUrl: String,
    displayName: String,
    sunSign: AstroSign?,
    moonSign: AstroSign?,
    risingSign: AstroSign?,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        UserImage(
            photoUrl = profileUrl,
            size = Dimensions.Sizes.userImageSize,
        )

        Dimensions.Spaces.spaceXS.toHSpace()

        Column {
            Text(
                text = displayName.ifBlank {
                    getString(R.string.You)
                },
                style = NeueCostarTypography.body.copy(
                    color = white,
                    shadow = Shadow(
                        color = offBlack,
                        offset = Offset(
                            x = 1f,
                            y = 1f,
                        ),
                        blurRadius = 1f,
                    ),
                ),
            )

            // The sign line appears only when all three signs are non-null, so a single missing
            // sign hides the whole line. The nested lets act purely as null checks that smart-cast
            // the parameters for .name.
            sunSign?.let {
                moonSign?.let {
                    risingSign?.let {
                        Text(
                            text = getString(
                                R.string.sun_story_main_signs,
                                sunSign.name,
                                moonSign.name,
                                risingSign.name,
                            ),
                            style = NeueCostarTypography.bodyMono.copy(
                                color = white,
                                shadow = Shadow(
                                    color = offBlack,
                                    offset = Offset(
                                        x = 1f,
                                        y = 1f,
                                    ),
                                    blurRadius = 1f,
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }
}
