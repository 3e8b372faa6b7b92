package com.syrivan.design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimensions {

    object Corners {
        val LargeRoundedCorner = 10.dp
        /**
         * This is an alias, so changing LargeRoundedCorner also reshapes bottom sheet corners.
         */
        val BottomSheetRoundedCorner = LargeRoundedCorner
    }

    object Sizes {
        val YearAheadCalendarDataColumnCheatSize = 80.dp
        val defaultIconSize = 20.dp

        val MiniUserImageSize = 32.dp
        val UserImageSize = 44.dp
        val LargeUserImageSize = 80.dp
        val HugeUserImageSize = 200.dp

        val FeedbackContentArea = 160.dp

        /**
         * This is in sp, not dp, so it scales with the user's font size setting.
         */
        val EmojiImageFontValue = 24.sp

        val YearAheadCutoutSize = 120.dp

        val NewYearsCutoutSize = 100.dp

        val NewYearsTextBlurbMaxWidth = 200.dp

        val CameraButtonsGroupSize = 320.dp
        val SmallCameraButtonSize = 48.dp
        val LargeCameraButtonSize = 90.dp
    }

    object Spaces {

        val TinySpace = 6.dp
        val SmallSpace = 10.dp
        val MediumSpace = 16.dp
        val LargeSpace = 22.dp
        val EnormousSpace = 40.dp
        val EntirelyTooLargeSpace = 60.dp

        val SmallPadding = 10.dp
        val MediumPadding = 16.dp
        val LargePadding = 20.dp
        val EnormousPadding = 40.dp


        val SpaceXS = 10.dp
        val SpaceSmall = 20.dp
        val SpaceRegular = 30.dp
        val SpaceMedium = 40.dp
        val SpaceMediumLarge = 50.dp
        val SpaceLarge = 60.dp
        val SpaceXL = 70.dp

        /**
         * Aliases resolve through chains, e.g. BottomSheetPadding to
         * LoverscopeTimelineContentPadding to EnormousPadding gives 40.dp, so editing a base value
         * moves every alias built on it.
         */
        val DefaultScreenPadding = MediumPadding
        val TimelinePadding = LargePadding
        val LoverscopeTimelineContentPadding = EnormousPadding
        val TimelineSpace = EntirelyTooLargeSpace
        val DialogPadding = TimelinePadding
        val BottomSheetPadding = LoverscopeTimelineContentPadding

        val ChangePhoneNumberScreenSidePadding = SpaceSmall

        val ChangePhoneNumberSmallScreenSidePadding = SpaceRegular

        /**
         * This resolves to SpaceRegular, 30.dp, through the phone number small-screen padding.
         */
        val YearAheadScreenPadding = ChangePhoneNumberSmallScreenSidePadding
    }
}
