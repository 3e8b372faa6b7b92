/*
 * Draws content on a black panel framed by optional 1dp white edge lines. OracleBox stacks one
 * Divider for each enabled edge flag of OracleBoxDirections inside a single Box, then places the
 * content in an inner Box above them. The panel's size therefore comes from the content plus its
 * 1dp padding. PreviewOracleBox renders three variants stacked vertically with small gaps between
 * them.
 */
package com.syrivan.design.oracle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrivan.design.Dimensions
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.white

@Composable
fun OracleBox(
    modifier: Modifier = Modifier,
    outlineDirections: OracleBoxDirections = OracleBoxDirections.all,
    content: @Composable (BoxScope.() -> Unit),
) {
    // Max intrinsic height and width make this Box wrap its children tightly. That gives the
    // fillMaxHeight dividers a bounded height equal to the content's, rather than the whole space
    // available.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .width(IntrinsicSize.Max)
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical edges combine fillMaxHeight with CenterStart or CenterEnd alignment, so each
        // line spans the full box height on its side. In a right-to-left layout, start and end
        // swap sides.
        if (outlineDirections.start) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterStart),
                color = white,
            )
        }

        if (outlineDirections.end) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                color = white,
            )
        }

        // No width is set here, so the horizontal line takes Divider's default full width. Bottom
        // and top are drawn after start and end, so they paint over them where they meet.
        if (outlineDirections.bottom) {
             Divider(
                modifier = Modifier
                    .height(1.dp)
                    .align(Alignment.BottomCenter),
                color = white,
            )
        }

        if (outlineDirections.top) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .align(Alignment.TopCenter),
                color = white,
            )
        }

        // The 1dp padding keeps content inside the outline so the lines stay visible. Drawn last,
        // the content sits above all dividers.
        Box(
            modifier = Modifier
                .padding(1.dp)
                .align(Alignment.Center)
                .wrapContentSize(),
            contentAlignment = Alignment.Center,
            content = content,
        )
    }
}

@Preview
@Composable
fun PreviewOracleBox() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OracleBox {
            Text("test")
        }
        Dimensions.Spaces.spaceXS.toVSpace()
        // Start, end and bottom are enabled explicitly, while top is left to the
        // OracleBoxDirections default.
        OracleBox(
            outlineDirections = OracleBoxDirections(
                start = true, end = true, bottom = true
            )
        ) {
            Text("test")
        }
        Dimensions.Spaces.spaceXS.toVSpace()
        // Longer text checks that the box widens with its content.
        OracleBox {
            Text("some longer text here, to test it out")
        }
    }
}
