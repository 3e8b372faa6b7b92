/*
 * Four stateless Compose sections for a daily content screen: a header with optional paired
 * images, a locked state, a state for when the partner did not take part, and a submitted state.
 * Each is a horizontally centered Column of text, emoji and spacers. Callers pass every string
 * already resolved, except the lock emoji, which is read from resources.
 */
package com.syrivan.loverscope.content

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.akkuratMono
import com.syrivan.design.darkGrey
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack
import com.syrivan.design.composable.OverlappingUserImagesComposable
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.getString

@Composable
fun LoverscopeDailyContentHeaderSection(
    header: String,
    userImage: String?,
    partnerImage: String?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = header,
            style = NeueCostarTypography.h3,
        )

        // The images and their spacer appear only when both image strings are non-null; if either
        // is missing, just the header text is drawn, with no gap left below it.
        if (userImage != null && partnerImage != null) {
            VSpace(Dimensions.Spaces.largeSpace)
            OverlappingUserImagesComposable(
                userImage = userImage,
                partnerImage = partnerImage
            )
        }
    }
}

@Composable
fun LoverscopeLockedContent(
    unlockMessage: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The emoji comes from string resources rather than a parameter, so every locked view
        // shows the same glyph.
        Text(
            text = getString(R.string.lock_emoji),
            fontSize = Dimensions.Sizes.emojiImageFontValue,
        )
        VSpace(Dimensions.Spaces.smallSpace)
        Text(
            text = unlockMessage,
            style = NeueCostarTypography.body.copy(color = darkGrey)
        )
    }
}

/**
 * This is the only section here that takes a modifier, applied to its outer Column so callers can
 * size or place it.
 */
@Composable
fun LoverscopePartnerDidNotParticipateContent(
    modifier: Modifier = Modifier,
    emptyTitle: String,
    displeasedEmoji: String,
    sadMessage: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title keeps the oldBody2 size but switches its font to akkuratMono.
        Text(
            text = emptyTitle,
            style = NeueCostarTypography.oldBody2.copy(
                color = offBlack,
                fontFamily = akkuratMono
            ),
        )
        // A large gap separates the title from the emoji, and a medium gap separates the emoji
        // from the message below it.
        VSpace(Dimensions.Spaces.largeSpace)
        Text(
            text = displeasedEmoji,
            fontSize = Dimensions.Sizes.emojiImageFontValue,
        )
        VSpace(Dimensions.Spaces.mediumSpace)
        Text(
            text = sadMessage,
            style = NeueCostarTypography.oldBody2.copy(
                color = mediumGrey
            ),
        )
    }
}

@Composable
fun LoverscopeSubmittedContent(
    emoji: String,
    description: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = emoji,
            fontSize = Dimensions.Sizes.emojiImageFontValue,
        )
        VSpace(Dimensions.Spaces.mediumSpace)
        Text(
            text = description,
            style = NeueCostarTypography.body.copy(color = darkGrey)
        )
    }
}
