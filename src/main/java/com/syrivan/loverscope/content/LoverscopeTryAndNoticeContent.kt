/*
 * Renders one daily "try and notice" timeline entry from the state passed in. A header built from
 * the state's summary sits on top, then a spacer, then a constrained row. In the row, the two
 * photos sit at the edges and a column between them holds a small label and the state's
 * noticeables list.
 */
package com.syrivan.loverscope.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.akkuratMono
import com.syrivan.design.composable.LimitedContentListComposable
import com.syrivan.design.composable.UserImage
import com.syrivan.design.composable.VSpace
import com.syrivan.design.composable.getString
import com.syrivan.design.offBlack
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent

@Composable
fun LoverscopeTryAndNoticeContent(
    modifier: Modifier = Modifier,
    state: LoverscopeTimelineDailyContent.LoverscopeTryAndNotice
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Both image slots are passed as null here; the user and partner photos are placed in the
        // row below instead.
        LoverscopeDailyContentHeaderSection(
            header = state.summary,
            userImage = null,
            partnerImage = null,
        )

        VSpace(Dimensions.Spaces.largeSpace)

        // User on the left, partner on the right (lower), the notice text between them
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // All three references are created before any constraints, so the text column can link
            // to partnerImage before that image is declared.
            val (userImage, textColumn, partnerImage) = createRefs()

            UserImage(
                modifier = Modifier.constrainAs(userImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Wrap-content keeps the photo at its own size, so the text column takes
                    // whatever width is left.
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
                photoUrl = state.userImage,
                withBorder = false
            )

            // Offset is applied before constrainAs and only shifts where the column is drawn, by
            // 4dp down; it does not change the measured position the constraints compute.
            Column(
                Modifier
                    .offset(y = 4.dp)
                    .padding(horizontal = Dimensions.Spaces.mediumSpace)
                    .constrainAs(textColumn) {
                        start.linkTo(userImage.end)
                        end.linkTo(partnerImage.start)
                        top.linkTo(parent.top)
                        // Width fills the gap between the two photos. For example, a 360dp row
                        // with two 60dp photos leaves 240dp, and the padding then takes
                        // mediumSpace off each side.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label reuses oldBody2 but overrides its color, size (10sp) and font family.
                Text(
                    text = getString(R.string.ls_notice_partner),
                    style = NeueCostarTypography.oldBody2.copy(
                        color = offBlack,
                        fontSize = 10.sp,
                        fontFamily = akkuratMono
                    ),
                )

                LimitedContentListComposable(
                    items = state.noticeables,
                    textStyle = NeueCostarTypography.h4
                )
            }

            // The 70dp offset only moves the drawn photo, so the row's wrap-content height is not
            // increased by it.
            UserImage(
                modifier = Modifier
                    .offset(y = 70.dp)
                    .constrainAs(partnerImage) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    },
                photoUrl = state.partnerImage,
                withBorder = false
            )
        }
    }
}
