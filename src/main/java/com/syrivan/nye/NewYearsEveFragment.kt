/*
 * Shows a New Year's Eve report as one scrolling Compose screen, hosted in a fragment that
 * receives the report as a navigation argument. The fragment logs an analytics event when its view
 * is created, when the user presses back and when the purchase button is tapped. Back pops the
 * back stack, and the button navigates to the year-ahead purchase screen with the source
 * "newYearsAd". The screen stacks eight sections in a lazy column, each built by its own
 * composable from one part of the report, over a layered star and orb background.
 */
package com.syrivan.nye

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultPreferences
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.getCutout
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import kotlin.math.max

/**
 * Full-screen host with no toolbar and no bottom navigation; its whole UI is the ComposeView built
 * in onCreateView.
 */
class NewYearsEveFragment : BaseFragment() {

    /**
     * Read lazily from the fragment's arguments through NewYearsEveFragmentArgs.fromBundle, which
     * throws if "report" is missing or null.
     */
    private val args: NewYearsEveFragmentArgs by navArgs()

    override fun hasDarkStatusBar() = true
    override fun hasTransparentStatusBar() = false
    override fun hasBottomNavigation(): Boolean = false
    override val toolbarConfig: ToolbarConfig = ToolbarConfig.HIDDEN

    override fun hasDarkNavBar() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Logged each time onCreateView runs, before any content is composed.
        defaultAnalytics.logEvent(Event.YearAheadNyeView)
        return ComposeView(requireContext()).apply {
            setContent {

                // While this handler is in the composition it takes the system back press, so the
                // exit event is logged before the back stack is popped.
                BackHandler {
                    defaultAnalytics.logEvent(Event.YearAheadNyeExit)
                    findNavController().popBackStack()
                }

                NewYearsEveScreen(
                    args.report,
                    onGoToPurchase = {
                        defaultAnalytics.logEvent(Event.YearAheadNyeButtonTapped)
                        findNavController().safeNavigate(
                            NewYearsEveFragmentDirections
                                .actionNewYearsEveFragmentToYearAheadPurchaseFragment("newYearsAd")
                        )
                    }
                )
            }
        }
    }
}


@Composable
fun NewYearsEveScreen(
  report: NewYearsEveReport,
  onGoToPurchase: () -> Unit,
) {
  val id = defaultPreferences.currentUserId.toNullable()
  // With no current user, this is the four-letter string "null", not a Kotlin null, so loveSection
  // always gets a non-null value.
  val userIdForHashing = id?.value.toString()
  val starsImage = ImageBitmap.imageResource(R.drawable.nye_stars_bg)
  // Keyed on the bitmap, so the shader brush is rebuilt only when the image changes, not on every
  // recomposition.
  val starsBrush = remember(starsImage) {
    ShaderBrush(
      ImageShader(
        image = starsImage,
        tileModeX = TileMode.Repeated,
        tileModeY = TileMode.Repeated,
      )
    )
  }
  val orbImage = ImageBitmap.imageResource(R.drawable.nye_orb_bg)
  val orbBrush = remember(orbImage) {
    ShaderBrush(
      ImageShader(
        image = orbImage,
        tileModeX = TileMode.Mirror,
        tileModeY = TileMode.Mirror,
      )
    )
  }

  // Each background modifier draws over the one before it: solid offBlack first, then the repeated
  // star tile, then the mirrored orb image on top.
  LazyColumn(
    modifier = Modifier
      .background(
        color = offBlack,
      )
      .background(
        brush = starsBrush,
      )
      .background(
        brush = orbBrush,
      ),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Each section is its own lazy item, so it is composed only as it scrolls into view, always in
    // this order.
    item {
      introSection(report = report)
    }
    item {
      forecastSection(report = report)
    }
    item {
      timeSection(report = report)
    }
    item {
      loveSection(report = report, userIdForHashing = userIdForHashing)
    }
    item {
      memoirSection(report = report)
    }
    item {
      memoirRestSection(report = report)
    }
    item {
      bucketListSection(report = report)
    }
    item {
      yearAheadButtonSection(onGoToPurchase = onGoToPurchase)
    }
  }
}

/**
 * Worked example: a 60-character title gives 60 / 25 = 2 heading lines, and a 10-character body
 * gives 0, raised to 1. The gap is 10 + 2 * 18 + 1 * 20 = 66 dp. Integer division floors, so any
 * text under 50 characters counts as one line.
 */
private fun calculateCheapGapMathFromLoveItem(loveItem: NewYearsEveItem): Dp {
  val headingLines = max(1, loveItem.title.length / 25)
  val bodyLines = max(1, loveItem.content.length / 25)
  // estimate the gap from the text lengths instead of measuring the text
  val calculatedGap = 10 + (headingLines * 18) + (bodyLines * 20)
  return calculatedGap.dp
}

@Composable
fun NewYearsEveHeader(
  text: String
) {
  // The circle image is tinted mediumGrey and stretched with FillBounds to the box, whose content
  // is the centred text.
  Box(
    modifier = Modifier.paint(
      painterResource(R.drawable.nye_header_circle_bg),
      colorFilter = ColorFilter.tint(mediumGrey),
      contentScale = ContentScale.FillBounds,
    ),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = text,
      style = NeueCostarTypography.bodyMono.copy(
        color = mediumGrey,
      )
    )
  }
}

@Composable
fun BucketFriend(
  modifier: Modifier = Modifier,
  description: String,
  sign: String,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Width is capped so long descriptions wrap; the sign below is uppercased before display.
    Text(
      text = description,
      modifier = Modifier.widthIn(max = Dimensions.Sizes.newYearsTextBlurbMaxWidth),
      style = NeueCostarTypography.h4.copy(
        color = offWhite,
      ),
    )

    Dimensions.Spaces.spaceXS.toVSpace()

    Text(
      text = sign.uppercase(),
      style = NeueCostarTypography.bodyMono.copy(
        color = mediumGrey,
      ),
    )
  }

}

@Composable
fun NyeDetail(
  modifier: Modifier = Modifier,
  prompt: String,
  result: String,
  sign: String,
) {
  // Stacks prompt, result and sign, with the same extra-small gap between each.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {

    Text(
      text = prompt,
      style = NeueCostarTypography.bodyMono.copy(
        color = mediumGrey,
      ),
    )

    Dimensions.Spaces.spaceXS.toVSpace()

    Text(
      text = result,
      modifier = Modifier.widthIn(max = Dimensions.Sizes.newYearsTextBlurbMaxWidth),
      style = NeueCostarTypography.h5.copy(
        color = offWhite,
      ),
    )

    Dimensions.Spaces.spaceXS.toVSpace()

    Text(
      text = sign,
      style = NeueCostarTypography.bodyMono.copy(
        color = mediumGrey,
      ),
    )
  }
}

@Composable
fun BgBox(
  modifier: Modifier = Modifier,
  imgModifier: Modifier = Modifier,
  scaleOverride: ContentScale = ContentScale.Fit,
  bgImage: Int,
  content: @Composable BoxScope.() -> Unit,
) {
  // The image is drawn first and the content after it, so the content sits on top; both are
  // centred in the box.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {
    Image(
      painter = painterResource(bgImage),
      contentDescription = null,
      modifier = imgModifier,
      contentScale = scaleOverride,
    )
    content()
  }
}

/** Opens the report: its intro heading, text and the words that lead into the year. */
@Composable
fun LazyItemScope.introSection(report: NewYearsEveReport) {
  NyeSection {
    NewYearsEveHeader(text = report.intro.title)
    NyeBodyText(report.intro.content)
    NyeBodyText(report.intro.transition)
  }
}

/** The forecast for the year and the sky behind it. */
@Composable
fun LazyItemScope.forecastSection(report: NewYearsEveReport) {
  NyeSection {
    NyeBodyText(report.forecast.content)
    NyeSignText(report.forecast.astroReason)
  }
}

/** How the year's time was spent: its heading, text and a bar for each label. */
@Composable
fun LazyItemScope.timeSection(report: NewYearsEveReport) {
  NyeSection {
    NewYearsEveHeader(text = report.time.title)
    NyeBodyText(report.time.body)
    // Highest bar value, falling back to 1 for an empty list and never below 1, so the height
    // division below cannot divide by zero.
    val highest = max(1, report.time.bars.maxOfOrNull { it.value } ?: 1)
    Row(horizontalArrangement = Arrangement.spacedBy(Dimensions.Spaces.spaceXS), verticalAlignment = Alignment.Bottom) {
      report.time.bars.forEach { bar ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          // Heights scale so the highest bar is 120 dp. For values 30 and 60, highest is 60 and
          // the first bar is 120 * 30 / 60 = 60 dp, using integer division.
          Spacer(Modifier.width(24.dp).height((120 * bar.value / highest).dp).background(offWhite))
          NyeSignText(bar.xLabel)
        }
      }
    }
  }
}

/**
 * Love in the year: its four items, each given room for its text, around a cutout that the user's
 * id picks.
 */
@Composable
fun LazyItemScope.loveSection(report: NewYearsEveReport, userIdForHashing: String) {
  NyeSection {
    NewYearsEveHeader(text = report.love.title)
    // String.hashCode is deterministic, so the same id string always passes getCutout the same
    // value. Every user with no current id passes the hash of "null".
    Image(
      painter = painterResource(getCutout(userIdForHashing.hashCode().toLong())),
      contentDescription = null,
      modifier = Modifier.size(Dimensions.Sizes.newYearsCutoutSize),
    )
    // Exactly the four fixed items are shown, and each one, including the last, is followed by a
    // gap estimated from its own text length.
    listOf(report.love.item1, report.love.item2, report.love.item3, report.love.item4).forEach { item ->
      NyeDetail(prompt = item.title, result = item.content, sign = item.astroReason)
      Spacer(Modifier.height(calculateCheapGapMathFromLoveItem(item)))
    }
  }
}

/** The memoir's heading and its first item, tilted on the bucket-list art. */
@Composable
fun LazyItemScope.memoirSection(report: NewYearsEveReport) {
  NyeSection {
    NewYearsEveHeader(text = report.memoir.title)
    // Full-width box with the header circle drawn under the content at the default Fit scale.
    BgBox(bgImage = R.drawable.nye_header_circle_bg, modifier = Modifier.fillMaxWidth()) {
      NewYearsEveBucketFriendContent(report)
    }
  }
}

/** The rest of the memoir. */
@Composable
fun LazyItemScope.memoirRestSection(report: NewYearsEveReport) {
  NyeSection {
    // Only item2 and item3 are shown here, in that order.
    listOf(report.memoir.item2, report.memoir.item3).forEach { item ->
      NyeDetail(prompt = item.title, result = item.content, sign = item.astroReason)
    }
  }
}

/** The bucket list for the year ahead. */
@Composable
fun LazyItemScope.bucketListSection(report: NewYearsEveReport) {
  NyeSection {
    NewYearsEveHeader(text = report.bucketList.title)
    // Only each item's content and astroReason are passed on; the item titles are not displayed.
    listOf(report.bucketList.item1, report.bucketList.item2, report.bucketList.item3).forEach { item ->
      BucketFriend(description = item.content, sign = item.astroReason)
    }
  }
}

/** Closes the report with the way on to the year-ahead report. */
@Composable
fun LazyItemScope.yearAheadButtonSection(onGoToPurchase: () -> Unit) {
  NyeSection {
    // The label comes from a string resource, and the click runs the fragment's lambda, which logs
    // the event and navigates.
    CostarWideTextButton(buttonText = stringResource(R.string.nye_open_year_ahead), onClick = onGoToPurchase)
  }
}

/** A section of the report: its parts centred in a column, spaced apart. */
@Composable
private fun NyeSection(content: @Composable () -> Unit) {
  // Full width with large padding, and a regular gap placed only between children, not before the
  // first or after the last.
  Column(
    modifier = Modifier.fillMaxWidth().padding(Dimensions.Spaces.spaceLarge),
    verticalArrangement = Arrangement.spacedBy(Dimensions.Spaces.spaceRegular),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    content()
  }
}

@Composable
private fun NyeBodyText(text: String) {
  // Centred h4 text in offWhite, used for the longer passages of the report.
  Text(
    text = text,
    textAlign = TextAlign.Center,
    style = NeueCostarTypography.h4.copy(color = offWhite),
  )
}

@Composable
private fun NyeSignText(text: String) {
  // Grey monospace text, used for astrological reasons and bar labels.
  Text(text = text, style = NeueCostarTypography.bodyMono.copy(color = mediumGrey))
}
