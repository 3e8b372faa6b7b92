/*
 * Builds the stories module shown on the home timeline: a header or date, the day summary text, a
 * horizontal row of user stories, and buttons for adding a post. TimelineStoryDaagComposable reads
 * a remote config flag to choose between a square layout and a round layout. The round layout puts
 * the current user's own story inside a circular bubble and lists everyone else in the row. User
 * actions do not change any state here; they are passed up through the onEvent callback as
 * TimelineStoryEvent values. calculateSeenOrNew compares a read receipt with a story's creation
 * time to pick the icon status.
 */
package com.syrivan.home.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.defaultAnalytics
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.Dimensions.Spaces.spaceLarge
import com.syrivan.design.Dimensions.Spaces.spaceMedium
import com.syrivan.design.Dimensions.Spaces.spaceRegular
import com.syrivan.design.Dimensions.Spaces.spaceSmall
import com.syrivan.design.Dimensions.Spaces.spaceXL
import com.syrivan.design.Dimensions.Spaces.spaceXS
import com.syrivan.design.Dimensions.Spaces.timelinePadding
import com.syrivan.design.darkGrey
import com.syrivan.design.mediumGrey
import com.syrivan.design.composable.LargeTimelineDayAtAGlance
import com.syrivan.design.composable.SmallCostarTextButton
import com.syrivan.design.composable.SmallCostarTextButtonStyle
import com.syrivan.design.composable.Squig
import com.syrivan.design.composable.getDateRangeString
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toHSpace
import com.syrivan.design.composable.toVSpace
import com.syrivan.stories.SeasonInfo
import com.syrivan.stories.StoryUserInfo
import com.syrivan.stories.UserStoryIcon
import com.syrivan.stories.UserStoryStatus

@Composable
fun TimelineStoryDaagComposable(
    storiesInfo: TimelineStoryInfo,
    daag: String?,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    // Only the combo flag value selects the square layout. Any other value, including an unset or
    // default one, falls through to the round layout. Both layouts draw the squig divider.
    if (defaultConfig.getFlag(RemoteConfigAdvancedFlagKey.sun_stories_timeline_daag_top_module) ==
        RemoteConfigAdvancedFlagKey.Companion.AdvancedFlagValues.sun_stories_timeline_daag_top_module_combo)
    {
        SquareDaagStories(storiesInfo = storiesInfo, daag = daag, showSquig = true, onEvent = onEvent)
    } else {
        RoundDaagStories(storiesInfo = storiesInfo, daag = daag, showSquig = true, onEvent = onEvent)
    }
}

@Composable
fun SquareDaagStories(
    modifier: Modifier = Modifier,
    storiesInfo: TimelineStoryInfo,
    daag: String?,
    showSquig: Boolean,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spaceLarge.toVSpace()
        TodayDate(Modifier.padding(horizontal = timelinePadding))
        // The day summary and the small gap above it are left out when daag is null, so the
        // spacing stays tight around the date.
        daag?.let {
            spaceXS.toVSpace()
            LargeTimelineDayAtAGlance(
                modifier = Modifier.padding(horizontal = timelinePadding),
                daag = it
            )
        }
        spaceRegular.toVSpace()

        // With no stories, a centered add button and the empty text take the row's place.
        // Otherwise the row gets its own add item placed before the stories (showStoryAdd = true).
        if (storiesInfo.stories.isEmpty()) {
            CenteredEmptyStories(Modifier.padding(horizontal = timelinePadding), onEvent)
        } else {
            LoadedStories(storiesInfo.stories, true, onEvent)
        }

        if(showSquig) {
            spaceXL.toVSpace()
            Squig()
        }
    }
}

@Composable
fun RoundDaagStories(
    modifier: Modifier = Modifier,
    storiesInfo: TimelineStoryInfo,
    daag: String?,
    showSquig: Boolean,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    val firstStory = storiesInfo.stories.firstOrNull()
    // This is true only when a first story exists and its userId equals the current user's id. An
    // empty list gives null, and `== true` turns that into false.
    val userFirst = firstStory?.let { it.first.userId == defaultPreferences.currentUserId.toNullable() } == true

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bubble gets the first story only when it belongs to the current user. Otherwise it
        // receives null and shows the stored profile photo with an Empty status.
        CenteredDaagBubble(daag, if (userFirst) firstStory else null, onEvent)

        // && binds tighter than ||, so the row shows for (own story first and at least one other)
        // or (not own first and any story). For example, [me, A, B] shows A and B; [me] shows no
        // row; [A] shows A; [] shows nothing below the bubble.
        if (userFirst && storiesInfo.stories.size > 1 || !userFirst && storiesInfo.stories.isNotEmpty()) {
            spaceLarge.toVSpace()
            LoadedStories(if (userFirst) storiesInfo.stories.drop(1) else storiesInfo.stories, false, onEvent)
        }

        if(showSquig) {
            spaceXL.toVSpace()
            Squig()
        }
    }
}

@Composable
fun CenteredDaagBubble(
    daag: String?,
    myStory: Pair<StoryUserInfo, StoryReadReceipt?>?,
    onEvent: (TimelineStoryEvent) -> Unit) {

    // The bubble fills the available width but never grows past 500dp. Its height comes from the
    // content column.
    ConstraintLayout(
        modifier = Modifier
            .widthIn(min = 0.dp, max = 500.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (clickShield, background) = createRefs()

        // Background image
        Image(
            painter = painterResource(id = R.drawable.daag_circle),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.constrainAs(background) {
                // The circle is centered vertically on the content column and takes that column's
                // height. With a 1:1 ratio, its width equals that height, so the circle's size
                // follows the content rather than the screen width.
                linkTo(clickShield.top, clickShield.bottom)
                linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = 0.dp,
                    endMargin = 0.dp,
                    bias = 0.5f
                )
                width = Dimension.ratio("1:1")
                height = Dimension.fillToConstraints
            }
        )

        // Content column
        Column(
            modifier = Modifier
                .constrainAs(clickShield) {
                    linkTo(top = parent.top, bottom = parent.bottom)
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 0.dp,
                        endMargin = 0.dp,
                        bias = 0.5f
                    )
                    // The 80% width keeps the icon, texts and button inside the circle drawn
                    // behind them.
                    width = Dimension.percent(0.8f) // Fit within circle
                    height = Dimension.wrapContent
                }
                .padding(horizontal = spaceMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if(myStory != null) {
                // Only the user's own story icon responds to taps. The placeholder icon below has
                // a plain Modifier.
                val clickable = Modifier.clickable { storyClicked(onEvent, myStory) }
                UserStoryIcon(clickable, calculateSeenOrNew(myStory.second, myStory.first), myStory.first.profilePhotoUrl)
            } else {
                // If no stored profile photo or signed link is available, an empty string is
                // passed as the photo URL.
                val url = defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()?.let{ it.profilePhotoSignedDownloadLink?.signedS3Url } ?: ""
                UserStoryIcon(Modifier, UserStoryStatus.Empty, url)
            }

            spaceXS.toVSpace()
            TodayDate()
            spaceXS.toVSpace()
            // A null daag is shown as empty text, so the bubble keeps the same layout either way.
            LargeTimelineDayAtAGlance(daag = daag ?: "")
            spaceSmall.toVSpace()
            // The add-post button is always shown in the bubble, whether or not the user already
            // has a story.
            SmallCostarTextButton(
                Modifier,
                text = getString(RemoteConfigKey.sun_stories_timeline_circle_add_post_button_text),
                style = SmallCostarTextButtonStyle.GREY,
                onClick = { addStoryClicked(onEvent) },
            )
        }
    }
}


@Composable
fun TodayDate(modifier: Modifier = Modifier) {
    // The date comes from LocalDate.now() in the system default time zone. The month name is full
    // and written in the default locale, the day has no zero padding, and the year has four
    // digits.
    val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
    Text(
        text = today,
        style = NeueCostarTypography.bodyMono.copy(color = darkGrey),
        modifier = modifier
    )
}

@Composable
fun TimelineStoryComposable(
    storiesInfo: TimelineStoryInfo,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    // Unlike the daag layouts, this one is left-aligned and uses the season header instead of
    // today's date.
    Column(
        modifier = Modifier
            .padding(horizontal = spaceRegular)
            .padding(top = spaceRegular),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // The header is wrapped in a Row whose top alignment matches StoryHeader's own.
            StoryHeader(info = storiesInfo.seasonInfo)
        }
        spaceSmall.toVSpace()

        if (storiesInfo.stories.isEmpty()) {
            EmptyStories(onEvent)
        } else {
            LoadedStories(storiesInfo.stories, true, onEvent)
        }

        spaceSmall.toVSpace()

        // A 0.5dp grey line with 5dp above and below it separates the module from the timeline
        // entries that follow.
        Divider(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .height(0.5f.dp)
                .background(mediumGrey),

        )
    }
}

@Composable
fun CenteredEmptyStories(
    modifier: Modifier,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In this centered empty state the button sits above the text. EmptyStories places the
        // same two elements side by side instead.
        AddStoryButton(onEvent = onEvent)

        spaceSmall.toVSpace()
        Text(
            text = getString(RemoteConfigKey.sun_stories_timeline_empty_text),
            style = NeueCostarTypography.body.copy(color = darkGrey)
        )
    }
}

@Composable
private fun EmptyStories(onEvent: (TimelineStoryEvent) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        AddStoryButton(onEvent = onEvent)

        spaceXS.toHSpace()
        Text(
            text = getString(RemoteConfigKey.sun_stories_timeline_empty_text),
            style = NeueCostarTypography.body.copy(color = mediumGrey, textAlign = TextAlign.Start)
        )
    }
}

@Composable
fun AddStoryButton(
    modifier: Modifier = Modifier,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    Column(
        modifier = modifier
            .clickable {
                // The analytics event is logged before CreateStory is sent, so every tap is
                // recorded even if the handler navigates away.
                defaultAnalytics.logEvent(Event.SunStoriesTimelineAddPost)
                onEvent(TimelineStoryEvent.CreateStory)
            }
            .padding(end = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_story_add),
            contentDescription = null,
            modifier = Modifier.size(70.dp)
        )
        6.dp.toVSpace()
        Text(
            text = getString(RemoteConfigKey.sun_stories_timeline_add_post_button_text),
            style = NeueCostarTypography.body.copy(color = darkGrey)
        )
    }
}

@Composable
private fun LoadedStories(
    stories: List<Pair<StoryUserInfo, StoryReadReceipt?>>,
    showStoryAdd: Boolean,
    onEvent: (TimelineStoryEvent) -> Unit
) {
    // Item order is the leading item, then the optional add item, then one item per story.
    // storyItem receives the whole list together with an index, not a single entry.
    LazyRow {
        item {
            storyLeadingItem()
        }

        if(showStoryAdd) {
            item{
                addStoryItem(onEvent)
            }
        }

        items(stories.size) { index ->
            storyItem(
                stories = stories,
                index = index,
                onEvent = onEvent
            )
        }
    }
}

/**
 * A missing receipt means the user has never viewed the story, so it counts as New.
 */
fun calculateSeenOrNew(lastViewedReceipt: StoryReadReceipt?, info: StoryUserInfo): UserStoryStatus {
    // The comparison is strict. If the latest story was created at exactly readTimestamp, it
    // counts as Seen; one created after it counts as New.
    return if (lastViewedReceipt == null || info.latestStoryCreated.isAfter(lastViewedReceipt.readTimestamp)) {
        UserStoryStatus.New
    } else {
        UserStoryStatus.Seen
    }
}

@Composable
private fun StoryHeader(info: SeasonInfo) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The sign's name is inserted into the remote config title, and the title is upper-cased
        // using the current locale's rules.
        Text(
            text = getString(RemoteConfigKey.sun_stories_timeline_title_android, info.sign.name).toUpperCase(Locale.current),
            style = NeueCostarTypography.bodyMono
        )
        // The season date range runs from the current season's start to the next season's start.
        // Both header texts sit at opposite ends because of SpaceBetween.
        Text(
            text = getDateRangeString(info.currentSeasonStart, info.nextSeasonStart).toUpperCase(Locale.current),
            style = NeueCostarTypography.bodyMono
        )
    }
}
