/*
 * Shows a dismissible dialog that previews the stories module and explains it with text from
 * remote config. StoriesFeaturePopUp passes the daag string from the dialog state to PopUpContent,
 * which stacks two parts vertically. TopContentPopUp draws the round or square stories module,
 * chosen by a remote flag, over a box image. BottomContentPopUp draws a title and body over a
 * text-box image. In both parts the background image takes its height from the foreground
 * element's constraints, so it follows the content rather than the drawable's own size.
 */
package com.syrivan.stories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.syrivan.R
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey.Companion.AdvancedFlagValues.sun_stories_timeline_daag_top_module_circle
import com.syrivan.configuration.RemoteConfigAdvancedFlagKey.sun_stories_timeline_daag_top_module
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.transparent
import com.syrivan.home.timeline.RoundDaagStories
import com.syrivan.home.timeline.SquareDaagStories
import com.syrivan.home.timeline.TimelineStoryInfo
import com.syrivan.models.AstroSign

import org.threeten.bp.LocalDate

/**
 * Only dialogState.daag is read from the state. onDismiss runs on a dismiss request, and hiding
 * the dialog is left to the caller.
 */
@Composable
fun StoriesFeaturePopUp(
  dialogState: StoriesPopupDialogState,
  onDismiss: () -> Unit,
) {

  // With both flags true, a back press and a tap outside the card both reach onDismissRequest.
  val dialogProperties = DialogProperties(
    dismissOnBackPress = true,
    dismissOnClickOutside = true
  )

  // The whole pop-up content is drawn in the buttons slot of the dialog.
  AlertDialog(
    backgroundColor = transparent,
    onDismissRequest = { onDismiss() },
    buttons = { PopUpContent(dialogState.daag) },
    properties = dialogProperties,
  )
}

@Composable
private fun PopUpContent(
  daag: String,
) {

  Column(
    modifier = Modifier,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    TopContentPopUp(daag = daag)
    // This is the gap between the module and the text box. The top part can be up to 500dp wide
    // and the bottom only 300dp, and the column centres both.
    Dimensions.Spaces.spaceMedium.toVSpace()
    BottomContentPopUp()
  }
}

@Composable
private fun TopContentPopUp(daag: String) {
  ConstraintLayout(
    modifier =
      Modifier
        .widthIn(max = 500.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
  ) {
    // circleDaag names the module in both flag branches, so the background constraints below work
    // for the round and square modules alike.
    val (circleDaag, backgroundImage) = createRefs()
    Image(
      modifier =
        Modifier.constrainAs(backgroundImage) {
          // The image is tied to the module's top and bottom and to the parent's sides, and
          // fillToConstraints makes it take the module's height and the full layout width.
          // FillBounds then stretches the drawable to that box without keeping its aspect ratio.
          top.linkTo(circleDaag.top)
          bottom.linkTo(circleDaag.bottom)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          height = Dimension.fillToConstraints
          width = Dimension.fillToConstraints
        },
      painter = painterResource(R.drawable.ic_popup_box),
      contentDescription = null,
      contentScale = ContentScale.FillBounds,
    )

    // Only the circle value picks the round module; any other value the flag returns falls to the
    // square module.
    when (defaultConfig.getFlag(sun_stories_timeline_daag_top_module)) {
      // The story info has no photos and a season that starts and ends today with a fixed sign.
      // Only `daag` comes from the caller, and tapping the module does nothing.
      sun_stories_timeline_daag_top_module_circle -> RoundDaagStories(
        modifier = Modifier
          .constrainAs(circleDaag) {
            // The wrap-content size plus the bottom padding sets the height the background
            // stretches to, so the box reaches 30dp below the module.
            height = Dimension.wrapContent
            width = Dimension.wrapContent
          }
          .padding(bottom = 30.dp),
        storiesInfo = TimelineStoryInfo(
          stories = emptyList(),
          seasonInfo = SeasonInfo(
            currentSeasonStart = LocalDate.now(),
            nextSeasonStart = LocalDate.now(),
            sign = AstroSign.Aquarius,
          )
        ),
        daag = daag,
        showSquig = false,
        onEvent = {},
      )

      else -> {
        // It takes the same arguments as the round branch, so changing the flag changes only the
        // module's shape.
        SquareDaagStories(
          modifier = Modifier
            .constrainAs(circleDaag) {
              height = Dimension.wrapContent
              width = Dimension.wrapContent
            }
            .padding(bottom = 30.dp),
          storiesInfo = TimelineStoryInfo(
            stories = emptyList(),
            seasonInfo = SeasonInfo(
              currentSeasonStart = LocalDate.now(),
              nextSeasonStart = LocalDate.now(),
              sign = AstroSign.Aquarius,
            )
          ),
          daag = daag,
          showSquig = false,
          onEvent = {},
        )
      }
    }
  }
}

/**
 * This card has no parameters; its title and body come from remote config keys.
 */
@Composable
private fun BottomContentPopUp() {
  ConstraintLayout(
    modifier = Modifier
      .widthIn(max = 300.dp)
      .fillMaxWidth()
      .wrapContentHeight()
  ) {

    // The column drives the size, and the text-box image is pinned to its top and bottom.
    val (column, backgroundImage) = createRefs()

    Image(
      modifier = Modifier
        .constrainAs(backgroundImage) {
          top.linkTo(column.top)
          bottom.linkTo(column.bottom)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          height = Dimension.fillToConstraints
          width = Dimension.fillToConstraints
        },
      painter = painterResource(R.drawable.ic_popup_textbox),
      contentDescription = null,
      contentScale = ContentScale.FillBounds,
    )

    // The 30dp padding is applied after constrainAs, so it counts in the column's measured height.
    // The text-box image therefore extends 30dp above and below the text.
    Column(
      modifier = Modifier
        .constrainAs(column) {
          height = Dimension.wrapContent
          width = Dimension.wrapContent
        }
        .padding(30.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The extra start padding, 24dp here and 20dp for the body, shifts each text right inside
      // the centred column, so the two lines are not exactly centred.
      Text(
        modifier = Modifier
          .padding(start = 24.dp, top = 20.dp),
        text = RemoteConfigKey.sun_stories_tutorial_title.getString(),
        style = NeueCostarTypography.h4
      )

      Text(
        modifier = Modifier
          .padding(start = 20.dp, top = 20.dp),
        text = RemoteConfigKey.sun_stories_tutorial_body.getString(),
        style = NeueCostarTypography.body
      )
    }
  }
}
