/*
 * Provides two slot layouts: one puts a header and footer around content through a Material
 * Scaffold, the other lines up start and end items in a row with content between them. A preview
 * renders the row layout at three container widths.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun HeaderFooterContent(
    modifier: Modifier = Modifier,
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Transparent background and content colors let whatever lies behind the scaffold show through
    // instead of the Material surface color.
    Scaffold(
        modifier = modifier,
        topBar = top,
        bottomBar = bottom,
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            // Padding by innerPadding keeps the content out from under the top and bottom bars.
            content()
        }
    }
}

@Composable
fun StartEndContent(
    modifier: Modifier = Modifier,
    start: @Composable () -> Unit,
    end: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        start()
        // The two equal weights split the leftover width evenly, which centers content in the gap
        // between start and end, not in the row. For example, in a 200dp row with start 40dp, end
        // 30dp and content 60dp, each spacer gets 35dp, so content is centered at 105dp.
        Spacer(Modifier.weight(1f))
        content()
        Spacer(Modifier.weight(1f))
        end()
    }
}

@Preview
@Composable
private fun PreviewStartEndContent() {
    // Stacks the three cases so the spacing can be compared side by side.
    Column(modifier = Modifier) {
        // Unconstrained width
        Box(Modifier) {
            StartEndContent(
                start = { Text(text = "S") },
                end = { Text(text = "E") },
                content = { Text(text = "Hello, ") },
            )
        }

        // Narrow fixed width
        Box(Modifier.width(80.dp)) {
            StartEndContent(
                start = { Text(text = "S") },
                end = { Text(text = "E") },
                content = { Text(text = "Hi") },
            )
        }

        // Wider fixed width
        Box(Modifier.width(200.dp)) {
            StartEndContent(
                start = { Text(text = "Start") },
                end = { Text(text = "End") },
                content = { Text(text = "Centered Content") },
            )
        }
    }
}
