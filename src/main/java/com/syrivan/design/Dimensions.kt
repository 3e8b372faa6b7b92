package com.syrivan.design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimensions {

    object Corners {
        val largeRoundedCorner = 10.dp
        /**
         * This is an alias, so changing largeRoundedCorner also reshapes bottom sheet corners.
         */
        val bottomSheetRoundedCorner = largeRoundedCorner
    }

    object Sizes {
        val yearAheadCalendarDataColumnCheatSize = 80.dp
        val defaultIconSize = 20.dp

        val miniUserImageSize = 32.dp
        val userImageSize = 44.dp
        val largeUserImageSize = 80.dp
        val hugeUserImageSize = 200.dp

        val feedbackContentArea = 160.dp

        /**
         * This is in sp, not dp, so it scales with the user's font size setting.
         */
        val emojiImageFontValue = 24.sp

        val yearAheadCutoutSize = 120.dp

        val newYearsCutoutSize = 100.dp

        val newYearsTextBlurbMaxWidth = 200.dp

        val cameraButtonsGroupSize = 320.dp
        val smallCameraButtonSize = 48.dp
        val largeCameraButtonSize = 90.dp
    }

    object Spaces {

        val tinySpace = 6.dp
        val smallSpace = 10.dp
        val mediumSpace = 16.dp
        val largeSpace = 22.dp
        val enormousSpace = 40.dp
        val entirelyTooLargeSpace = 60.dp

        val smallPadding = 10.dp
        val mediumPadding = 16.dp
        val largePadding = 20.dp
        val enormousPadding = 40.dp


        val spaceXS = 10.dp
        val spaceSmall = 20.dp
        val spaceRegular = 30.dp
        val spaceMedium = 40.dp
        val spaceMediumLarge = 50.dp
        val spaceLarge = 60.dp
        val spaceXL = 70.dp

        /**
         * Aliases resolve through chains, e.g. bottomSheetPadding to
         * loverscopeTimelineContentPadding to enormousPadding gives 40.dp, so editing a base value
         * moves every alias built on it.
         */
        val defaultScreenPadding = mediumPadding
        val timelinePadding = largePadding
        val loverscopeTimelineContentPadding = enormousPadding
        val timelineSpace = entirelyTooLargeSpace
        val dialogPadding = timelinePadding
        val bottomSheetPadding = loverscopeTimelineContentPadding

        val changePhoneNumberScreenSidePadding = spaceSmall

        val changePhoneNumberSmallScreenSidePadding = spaceRegular

        /**
         * This resolves to spaceRegular, 30.dp, through the phone number small-screen padding.
         */
        val yearAheadScreenPadding = changePhoneNumberSmallScreenSidePadding
    }
}
