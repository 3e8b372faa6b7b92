package com.syrivan.nye

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite
import kotlin.math.max

@Composable
fun NewYearsEveScreen(
  report: NewYearsEveReport,
  openYa: () -> Unit,
) {
  val id = defaultPreferences.currentUserId.toNullable()
  // With no current user, this is the four-letter string "null", not a Kotlin null, so section 4
  // always gets a non-null value.
  val userIdForHashing = id?.value.toString()
  val bgImage = ImageBitmap.imageResource(R.drawable.nye_stars_bg)
  // Keyed on the bitmap, so the shader brush is rebuilt only when the image changes, not on every
  // recomposition.
  val bgBrush = remember(bgImage) {
    ShaderBrush(
      ImageShader(
        image = bgImage,
        tileModeX = TileMode.Repeated,
        tileModeY = TileMode.Repeated,
      )
    )
  }
  val bgImage2 = ImageBitmap.imageResource(R.drawable.nye_orb_bg)
  // Mirror tiling flips alternate copies, so adjacent tiles meet without a hard seam.
  val bgBrush2 = remember(bgImage2) {
    ShaderBrush(
      ImageShader(
        image = bgImage2,
        tileModeX = TileMode.Mirror,
        tileModeY = TileMode.Mirror,
      )
    )
  }

  // Earlier backgrounds are drawn first, so the layers stack as solid offBlack, then repeated
  // stars, then mirrored orbs on top.
  LazyColumn(
    modifier = Modifier
      .background(
        color = offBlack,
      )
      .background(
        brush = bgBrush,
      )
      .background(
        brush = bgBrush2,
      ),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    item {
      screenSection1(report = report)
    }
    item {
      screenSection2(report = report)
    }
    item {
      screenSection3(report = report)
    }
    item {
      screenSection4(report = report, userIdForHashing = userIdForHashing)
    }
    item {
      screenSection5(report = report)
    }
    item {
      screenSection6(report = report)
    }
    item {
      screenSection7(report = report)
    }
    item {
      screenSection8(openYa = openYa)
    }
  }
}

/**
 * Worked example: a 60-char title and a 10-char body give 2 heading lines and 1 body line, so 10 +
 * 36 + 20 = 66.dp.
 */
private fun calculateCheapGapMathFromLoveItem(loveItem: NewYearsEveItem): Dp {
  // Integer division rounds down, so any text under 50 chars counts as one line, and max() keeps
  // empty text at one line.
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
    Text(
      text = description,
      modifier = Modifier.widthIn(max = Dimensions.Sizes.newYearsTextBlurbMaxWidth),
      style = NeueCostarTypography.h4.copy(
        color = offWhite,
      ),
    )

    Dimensions.Spaces.spaceXS.toVSpace()

    // Only this sign label is uppercased; NyeDetail shows its sign as given.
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
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {
    // The image is drawn before content(), so the content always sits on top, and both are
    // centered by the Box.
    Image(
      painter = painterResource(bgImage),
      contentDescription = null,
      modifier = imgModifier,
      contentScale = scaleOverride,
    )
    content()
  }
}
